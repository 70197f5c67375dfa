/*
 * Checks the promotions tab against the stub server. Once per class, promotions(12) tops the
 * server's list up to twelve entries, so the first page holds ten and one pull-up brings the last
 * two. One test pages, refreshes and opens a row's web page. The other opens the tab while online
 * so the rows get cached, then removes the network and stops the server, and expects the same ten
 * rows with a toast. Afterwards server() is called again to restart the server and top the
 * promotions up again.
 */
package com.teltalia.customer.ui.promotion;

import static com.teltalia.customer.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.teltalia.customer.R;
import com.teltalia.customer.TestSupport;
import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.ui.MainActivityTeltalia;
import com.yx.h5.YxWebviewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The promotions tab against the stub server: pages of ten, cached in PromotionItem. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTabTest {

	private Activity main;

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
		promotions(12);
	}

	/** Fills the server's promotions up to n, each opening its own web page. */
	public static void promotions(int n) {
		// Adds to the JSON array the server serves, keeping entries already in the data file and
		// creating only indexes all.size() to n-1. For example, if the file holds 3, then p3 to
		// p11 are added, and a second call adds nothing.
		JsonArray all = StubServer.data().getAsJsonArray("promotions");
		for (int i = all.size(); i < n; i++) {
			JsonObject p = new JsonObject();
			p.addProperty("id", "p" + i);
			p.addProperty("title", "活动" + i);
			p.addProperty("img", "http://app.service.example/img/promotion/p" + i + ".png");
			p.addProperty("link", "che://wap?title=活动" + i + "&url=http://h5.example/p" + i);
			all.add(p);
		}
	}

	private PullToRefreshListView openTab() {
		// The tab asks for its first page when created: after the app has its uid.
		waitUntil(() -> AppPreferences.getUid() != null);
		// Each call builds a new main activity; the field keeps the latest one so its started
		// intents can be read.
		main = Robolectric.buildActivity(MainActivityTeltalia.class).setup().get();
		main.findViewById(R.id.ll_promotion).performClick();
		return (PullToRefreshListView) main.findViewById(R.id.fragmentpromotions_listview);
	}

	/** Rows shown, the pull header left out. */
	private static int rows(PullToRefreshListView ptr) {
		ListView list = ptr.getRefreshableView();
		// getCount includes the header view that the pull-to-refresh list adds, so the header
		// count is subtracted.
		return list.getCount() - list.getHeaderViewsCount();
	}

	/** The row on screen showing the title, or null. */
	private static View row(ListView list, String title) {
		// Only children on screen are searched, so the caller has to scroll the row into view
		// first.
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView t = (TextView) list.getChildAt(i).findViewById(R.id.promotion_list_item_title);
			if (t != null && title.contentEquals(t.getText())) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	@Test
	public void listsPagesRefreshesLoadsMoreUntilTheLastAndOpensARow() {
		PullToRefreshListView ptr = openTab();
		waitUntil(() -> rows(ptr) == 10 && !ptr.isRefreshing());
		waitUntil(() -> TestSupport.visibleText(ptr).contains("洗车周末特惠"));
		// Child 1 is the first row after the header; its image must finish loading before the
		// modes are checked.
		ImageView image = (ImageView) ptr.getRefreshableView().getChildAt(1).findViewById(R.id.promotion_item_image);
		waitUntil(() -> image.getDrawable() != null);
		// Both pull directions are enabled while more pages remain.
		assertEquals(Mode.BOTH, ptr.getMode());

		assertTrue(ptr.pullFromStart());
		waitUntil(() -> !ptr.isRefreshing());
		// A pull-down reloads the first page instead of appending to it, so there are still ten
		// rows.
		assertEquals(10, rows(ptr));

		assertTrue(ptr.pullFromEnd());
		waitUntil(() -> !ptr.isRefreshing());
		// A pull-up appends the second page: the 10 rows plus the last 2 make 12.
		assertEquals(12, rows(ptr));
		// The last page: no more pull-up.
		assertEquals(Mode.PULL_FROM_START, ptr.getMode());
		assertFalse(ptr.pullFromEnd());

		ListView list = ptr.getRefreshableView();
		// Scrolls to the last item so the row for 活动11 gets laid out.
		list.setSelection(list.getCount() - 1);
		waitUntil(() -> row(list, "活动11") != null);
		View row = row(list, "活动11");
		list.performItemClick(row, list.getPositionForView(row), 0);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(YxWebviewActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("http://h5.example/p11", next.getStringExtra("url"));
	}

	@Test
	public void offlineShowsTheCachedRows() {
		PullToRefreshListView online = openTab();
		waitUntil(() -> rows(online) == 10 && !online.isRefreshing());

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the app sees itself as offline, and with the server stopped any
		// request that still goes out fails.
		shadowOf(cm).setActiveNetworkInfo(null);
		StubServer.stop();
		try {
			PullToRefreshListView ptr = openTab();
			// Offline, the new tab shows a toast and fills itself with the ten rows cached by the
			// first tab.
			waitUntil(() -> ShadowToast.getTextOfLatestToast() != null && rows(ptr) == 10);
			assertTrue(TestSupport.visibleText(ptr).contains("洗车周末特惠"));
			// A pull-down still starts, but offline it only shows the network toast and leaves the
			// ten cached rows.
			assertTrue(ptr.pullFromStart());
			assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
			waitUntil(() -> !ptr.isRefreshing());
			assertEquals(10, rows(ptr));
		} finally {
			// Restarts the server and refills its promotions for later tests, even if an assertion
			// failed.
			server();
		}
	}
}
