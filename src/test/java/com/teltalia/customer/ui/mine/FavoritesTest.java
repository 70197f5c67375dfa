/*
 * Checks the favourites screen. The server pages favourites, and the screen mirrors each loaded
 * page into the Favorites table. Item clicks open a shop, and swipe deletes act on both the list
 * and the server. open seeds favourites through the API in the MineUser start hook, opens the
 * screen from the mine tab and waits until the adapter and the table agree. rows and favourites
 * read the local count and the server's list for the checks.
 */
package com.teltalia.customer.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.JsonArray;
import com.teltalia.customer.R;
import com.teltalia.customer.TestSupport;
import com.teltalia.customer.YxApplication;
import com.teltalia.customer.db.ext.YxDatabaseSession;
import com.teltalia.customer.ui.MainActivityTeltalia;
import com.teltalia.customer.ui.shop.ShopCommentActivity;
import com.yx.ikantu.net.ApiClient;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** My favourites: pages from the server kept in the Favorites table, opening and deleting rows. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
	@Rule
	public final ExternalResource reset = MineUser.reset();

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	/** The favourites screen of a user who favoured the first count shops (the last one first). */
	private static MyFavoriteActivity open(int count) {
		// The hook runs addFavorite for shops 0 to count-1 of the stub data in order, so the
		// newest favourite is the last of those shops.
		MainActivityTeltalia main = MineUser.start(true, () -> {
			JsonArray shops = StubServer.data().getAsJsonArray("shops");
			for (int i = 0; i < count; i++) {
				String id = shops.get(i).getAsJsonObject().get("id").getAsString();
				TestSupport.call(h -> ApiClient.getInstance().addFavorite(id, h));
			}
		});
		MineUser.mineTab(main).findViewById(R.id.sitem_my_favor).performClick();
		MyFavoriteActivity screen = TestSupport.next(main, MyFavoriteActivity.class);
		// The first page holds at most ten rows, so open(12) waits for 10 and open(1) waits for 1.
		TestSupport.waitUntil(() -> screen.adapter.getCount() == Math.min(count, 10) && rows() == Math.min(count, 10));
		return screen;
	}

	private static long rows() {
		return YxDatabaseSession.getInstance(YxApplication.getInstance()).getFavoritesDao().count();
	}

	private static String favourites() {
		return TestSupport.call(h -> ApiClient.getInstance().listFavorites("0", h));
	}

	@Test
	public void pagesOpensAndSwipeDeletes() {
		MyFavoriteActivity screen = open(12);
		String text = TestSupport.visibleText(screen.getWindow().getDecorView());
		String last = StubServer.data().getAsJsonArray("shops").get(11).getAsJsonObject().get("title").getAsString();
		assertTrue(text, text.contains("我的收藏") && text.contains(last));

		// The pull from the end fetches the remaining two, 10 plus 2 making 12; with nothing left,
		// a second pull returns false.
		assertTrue(screen.pullToRefreshListView.pullFromEnd());
		TestSupport.waitUntil(() -> screen.adapter.getCount() == 12 && rows() == 12);
		assertFalse(screen.pullToRefreshListView.pullFromEnd());

		SwipeMenuListView list = screen.pullToRefreshListView.getRefreshableView();
		// List position 1 and menu index 0 both reach the first row, the newest favourite, as the
		// asserted ids show. The click opens that shop's comment screen.
		list.performItemClick(null, 1, 1);
		Intent shop = shadowOf(screen).getNextStartedActivity();
		assertEquals(ShopCommentActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("1012", shop.getStringExtra("companyid"));

		list.openMenu(0);
		assertTrue(list.clickMenuItem(0));
		// Deleting removes the row from the adapter, the table and the server, which leaves 1011
		// first and a total of 11.
		TestSupport.waitUntil(() -> screen.adapter.getCount() == 11);
		assertEquals("1011", screen.adapter.getFavorite(0).getId());
		assertEquals(11, rows());
		assertTrue(favourites().contains("\"total\":11"));
	}

	@Test
	public void deletingTheLastFavouriteLeavesTheEmptyList() {
		MyFavoriteActivity screen = open(1);
		View empty = screen.findViewById(R.id.favorite_empty_layout);
		// The empty layout stays hidden while a favourite is listed and appears once the last one
		// is deleted.
		assertFalse(empty.isShown());
		SwipeMenuListView list = screen.pullToRefreshListView.getRefreshableView();
		list.openMenu(0);
		list.clickMenuItem(0);
		TestSupport.waitUntil(() -> screen.adapter.getCount() == 0);
		assertEquals(0, rows());
		assertTrue(favourites().contains("\"total\":0"));
		assertTrue(empty.isShown());
		assertTrue(TestSupport.visibleText(empty).contains("还没有收藏的商家"));
	}
}
