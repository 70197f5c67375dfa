/*
 * Checks how UriManager turns links into started activities. open passes a link to the manager and
 * returns the next intent Robolectric recorded, or null when nothing started. screen reduces an
 * intent to its short class name, or to its action when the intent has no component. The first
 * test clicks every row of UriTestActivity and checks the screen and one extra per row. The second
 * covers the login flag, the title-and-address form and links that open nothing. The third fetches
 * the service pages built from the uid.
 */
package com.teltalia.customer.uri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.teltalia.customer.TestSupport;
import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.ui.buy.BuyActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Links: each che:// host to its screen, the login gate, web addresses, and what opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class UriManagerTest {

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	/**
	 * Written in full because the class lies outside the app package, so getShortClassName returns
	 * the whole name for it.
	 */
	private static final String W = "com.yx.h5.YxWebviewActivity";

	private static Intent open(Activity from, String url) {
		UriManager.getInstance().open(from, url);
		return shadowOf(from).getNextStartedActivity();
	}

	private static String screen(Intent intent) {
		// A null component means an implicit intent, such as dialing, so its action stands in for
		// the screen.
		return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getShortClassName();
	}

	@Test
	public void theTestListOpensEverySampleLink() {
		UriTestActivity list = Robolectric.buildActivity(UriTestActivity.class).setup().get();
		ListView view = list.getListView();
		// Each entry gives, in list order, the expected screen, an extra key and that extra's
		// expected value; null means the extra must be absent. Both the raw and the
		// percent-encoded forms of an address are expected to come through unchanged.
		String[][] expected = {
				{W, "url", "http://h5.example/h5page/test.html"},
				{W, "title", "新页的新浪"},
				{".ui.amap.AmapMapViewActivity", "description", "xxx"},
				{".ui.shop.ShopCommentActivity", "companyid", "xxxxxx"},
				{".ui.search.SearchResultActivity", "category", "xxx"},
				{".ui.buy.BuyActivity", "orderid", "xxxxx"},
				{".ui.carillegal.WeiZhangActivity", "title", null},
				{".ui.amap.RescueActivity", "phone", "xxxxx"},
				{W, "url", "http://news.sina.com.cn/c/2015-02-16/001831525062.shtml?from=测试页面"},
				{".ui.login.CheLoginActivity", "url", null},
				{W, "title", "新页的新浪"},
				{W, "title", "新页的新浪"},
				{".ui.login.CheLoginActivity", "url", null},
				{Intent.ACTION_DIAL, "phone", "+86水电费332301283性收费09"},
				{Intent.ACTION_DIAL, "phone", "+86水电费332301283性收费09"},
				{W, "url", "http://news.sina.com.cn/c/2015-02-16/001831525062.shtml?from=%E6%B5%8B%E8%AF%95%E9%A1%B5%E9%9D%A2"},
				{W, "url", "http://www.baidu.com"},
				{W, "url", "https://www.baidu.com"}};
		assertEquals(expected.length, view.getCount());
		for (int i = 0; i < expected.length; i++) {
			// A null view still reaches the list's item click handler for position i.
			view.performItemClick(null, i, i);
			Intent intent = shadowOf(list).getNextStartedActivity();
			assertEquals("row " + i, expected[i][0], screen(intent));
			assertEquals("row " + i, expected[i][2], intent.getStringExtra(expected[i][1]));
		}
	}

	@Test
	public void loginGateWebAddressesAndUnknownLinks() {
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		// While logged out, login=true goes to the login screen and login=false skips the gate.
		// After setLoggedIn(true), even login=TRUE reaches the target.
		assertEquals(".ui.login.CheLoginActivity", screen(open(from, "che://weizhang?login=true&title=查询违章")));
		assertEquals(".ui.carillegal.WeiZhangActivity", screen(open(from, "che://weizhang?login=false")));
		AppPreferences.setLoggedIn(true);
		assertEquals(".ui.carillegal.WeiZhangActivity", screen(open(from, "che://weizhang?login=TRUE")));

		// The two-argument form passes title and address as extras, and the address is kept as
		// given, escapes included.
		UriManager.getInstance().open(from, "用户协议", "http://app.service.example/agreement.html?a=1&b=%2F");
		Intent web = shadowOf(from).getNextStartedActivity();
		assertEquals("http://app.service.example/agreement.html?a=1&b=%2F", web.getStringExtra("url"));
		assertEquals("用户协议", web.getStringExtra("title"));

		// An unknown che host, the tel and ftp schemes, plain text and null all start nothing.
		for (String nothing : new String[] {"che://nothing?title=x", "tel:10086", "ftp://h5.example/a", "plain text", null}) {
			assertNull(nothing, open(from, nothing));
		}
	}

	@Test
	public void insureAndChejianWithoutUrlOpenTheServicePageOfTheUid() throws Exception {
		TestSupport.waitUntil(() -> AppPreferences.getUid() != null);
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		String[][] pages = {{"che://insure?title=保险业务", "车险服务"}, {"che://chejian?title=预约车检", "预约车检"}};
		for (String[] page : pages) {
			// Without a url parameter these links build a service page address ending in ?uid=
			// plus the current uid. That page is then fetched and must answer 200 with a heading
			// naming the service.
			String url = open(from, page[0]).getStringExtra("url");
			assertTrue(url, url.endsWith("?uid=" + AppPreferences.getUid()));
			HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
			assertEquals(200, http.getResponseCode());
			try (InputStream in = http.getInputStream()) {
				assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>" + page[1]));
			}
		}
		// A buy link with an orderid opens BuyActivity, and its window is shown.
		assertTrue(TestSupport.open(from, "che://buy?title=买单&orderid=o1", BuyActivity.class).getWindow().getDecorView().isShown());
	}
}
