/*
 * Drives the main activity's home tab under Robolectric against the stub server, which is started
 * once per class. Each test checks what reaches the screen, the preferences and HomePageStore, and
 * which activity each tap starts. Each test builds its own MainActivityTeltalia once the app holds
 * a uid, then reads visible text or the next started intent through the helpers main, screen and
 * next. The stub server data can be edited mid-test, as the first test does, so a later fetch
 * returns the changed content. Taps are checked one at a time because each read of the next
 * started activity consumes it.
 */
package com.teltalia.customer.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.teltalia.customer.R;
import com.teltalia.customer.TestSupport;
import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.db.Citys;
import com.teltalia.customer.ui.MainActivityTeltalia;
import com.teltalia.customer.ui.citylist.CityListFragment;
import com.yx.ui.base.FragmentContainerActivity;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The home tab: its data from the server, title bar, banner, entries and bottom entry. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	/**
	 * Waits for a uid in preferences before building the activity. setup then runs create, start
	 * and resume, so the tab starts loading with a user already in place.
	 */
	private static MainActivityTeltalia main() {
		TestSupport.waitUntil(() -> AppPreferences.getUid() != null);
		return Robolectric.buildActivity(MainActivityTeltalia.class).setup().get();
	}

	private static String screen(Activity activity) {
		return TestSupport.visibleText(activity.getWindow().getDecorView());
	}

	/** The component of the activity the given one started last, or null. */
	private static String next(Activity from) {
		// Robolectric hands out each started intent once, so a second call returns the following
		// one or null. getShortClassName drops the app package and gives
		// ".ui.qrcode.QrcodeScanActivity", while a class outside the package keeps its full name,
		// as the web view activity below does.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getShortClassName();
	}

	@Test
	public void userActiveAndHomeDataReachTheShownTab() {
		MainActivityTeltalia main = main();
		// The entry text appears only once the home data has been fetched and bound to the tab.
		TestSupport.waitUntil(() -> screen(main).contains("年检代办"));
		assertEquals("威海", AppPreferences.getSelectedCityName());
		assertEquals(11, HomePageStore.getAll().size());

		TestSupport.register("13700000008", "pass88");
		// Renames the first entry in the stub server's home data, so seeing the new title on
		// screen proves that the second fetch reached the tab.
		JsonObject wash = StubServer.data().getAsJsonObject("home").getAsJsonArray("funs").get(0).getAsJsonObject();
		wash.addProperty("title", "精致洗车");
		HomePageProvider.getInstance().requestUserActive();
		TestSupport.waitUntil(() -> screen(main).contains("精致洗车"));
		// The login name is stored masked, 137****0008 for 13700000008, while the login id keeps
		// the full number.
		assertEquals("137****0008", AppPreferences.getUserinfoLoginName());
		assertEquals("13700000008", AppPreferences.getUserinfoLoginId());
		// The store still holds eleven rows after the second fetch, so the new data replaces the
		// old rows instead of adding to them.
		assertEquals(11, HomePageStore.getAll().size());
	}

	@Test
	public void titleBarPicksACityAndOpensTheScanner() {
		TestSupport.waitUntil(() -> AppPreferences.getUid() != null);
		// The controller is kept so the main activity can be paused and resumed after the city is
		// picked.
		ActivityController<MainActivityTeltalia> c = Robolectric.buildActivity(MainActivityTeltalia.class).setup();
		MainActivityTeltalia main = c.get();
		TestSupport.click(main.getWindow().getDecorView(), "威海");
		Intent intent = shadowOf(main).getNextStartedActivity();
		// Tapping the city name starts the generic fragment container and names the city list
		// fragment in the fragment_class extra. The container is then built from that same intent.
		assertEquals(CityListFragment.class.getName(), intent.getStringExtra("fragment_class"));
		FragmentContainerActivity cities = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
		TestSupport.waitUntil(() -> screen(cities).contains("青岛"));
		ListView list = (ListView) cities.findViewById(R.id.cityListView);
		// Finds the row by its Citys item rather than by a fixed position, then clicks the child
		// at the same index.
		for (int i = 0; i < list.getCount(); i++) {
			if ("青岛".equals(((Citys) list.getItemAtPosition(i)).getCity_name())) {
				list.performItemClick(list.getChildAt(i), i, i);
				break;
			}
		}
		assertTrue(cities.isFinishing());
		// The title shows the picked city only after this pause and resume pass, which replays the
		// main activity's return to the foreground.
		c.pause().resume();
		assertTrue(screen(main).contains("青岛"));

		clickIcon(main.getWindow().getDecorView(), R.drawable.yx_title_icon_qrcode);
		assertEquals(".ui.qrcode.QrcodeScanActivity", next(main));
	}

	/**
	 * Walks the view tree depth first and clicks the parent of every shown ImageView whose
	 * drawable Robolectric records as created from the given resource. The walk carries on after a
	 * match, so every matching icon gets a click.
	 */
	private static void clickIcon(View v, int drawable) {
		if (v instanceof ImageView && v.isShown() && ((ImageView) v).getDrawable() != null
				&& shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == drawable) {
			((View) v.getParent()).performClick();
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			clickIcon(((ViewGroup) v).getChildAt(i), drawable);
		}
	}

	@Test
	public void bannerEntriesAndBottomEntryOpenTheirLinks() {
		MainActivityTeltalia main = main();
		TestSupport.waitUntil(() -> screen(main).contains("年检代办"));
		// The ViewPager is the first child of the banner container, and three pages are expected.
		ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.bannerId)).getChildAt(0);
		assertEquals(3, banner.getAdapter().getCount());
		// Idling the main looper for 5100 ms moves the banner on by one page, from item 0 to item
		// 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
		assertEquals(1, banner.getCurrentItem());
		// Clicks the page whose content description is the promotion's; this must start an
		// activity carrying promotid 2001.
		for (int i = 0; i < banner.getChildCount(); i++) {
			if ("威海车主洗车特惠".equals(banner.getChildAt(i).getContentDescription())) {
				banner.getChildAt(i).performClick();
			}
		}
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals("2001", intent.getStringExtra("promotid"));

		GridView grid = (GridView) main.findViewById(R.id.funsGrid);
		// The expected activity for each of the first six grid positions, in order; position 3
		// leads to the login screen.
		String[] opened = {".ui.search.SearchResultActivity", ".ui.search.SearchResultActivity",
				".ui.search.SearchResultActivity", ".ui.login.CheLoginActivity", ".ui.amap.RescueActivity",
				".ui.search.SearchResultActivity"};
		for (int i = 0; i < 6; i++) {
			grid.performItemClick(grid.getChildAt(i), i, i);
			assertEquals(opened[i], next(main));
		}
		main.findViewById(R.id.funextContainer).performClick();
		assertEquals("com.yx.h5.YxWebviewActivity", next(main));

		// With no active network, taps on a grid entry and on the bottom entry start nothing.
		// ShadowToast is reset first, so the count of two covers exactly those two taps, one toast
		// each.
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ShadowToast.reset();
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		main.findViewById(R.id.funextContainer).performClick();
		assertNull(next(main));
		assertEquals("网络错误,请检查网络连接！", ShadowToast.getTextOfLatestToast());
		assertEquals(2, ShadowToast.shownToastCount());
	}
}
