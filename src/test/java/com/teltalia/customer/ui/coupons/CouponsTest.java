/*
 * Checks the coupon list reached from the Mine tab. openCoupons seeds the stub data with 12
 * promotions and gives a new user the ids of the first n. It then taps the coupon item, follows
 * the login screen that tap starts, registers and logs in, and taps again to reach the list. The
 * tests page through the pull-to-refresh list, whose mode shows whether more pages remain, and
 * read the rows cached in the CouponsItem table.
 */
package com.teltalia.customer.ui.coupons;

import static com.teltalia.customer.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.teltalia.customer.R;
import com.teltalia.customer.TestSupport;
import com.teltalia.customer.db.ext.YxDatabaseSession;
import com.teltalia.customer.ui.login.CheLoginActivity;
import com.teltalia.customer.ui.promotion.PromotionTabTest;
import com.yx.h5.YxWebviewActivity;
import com.yx.ui.base.FragmentContainerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** My coupons, from the Mine tab: the user's coupons in pages of ten, cached in CouponsItem. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	/** Opens my coupons from the Mine tab for a new user holding the first n of 12 promotions. */
	private static Activity openCoupons(int n, String phone) {
		// The new user's coupon list is replaced on every call, so each test sets its own count
		// before the main screen starts.
		PromotionTabTest.promotions(12);
		JsonArray promotions = StubServer.data().getAsJsonArray("promotions");
		JsonArray coupons = new JsonArray();
		for (int i = 0; i < n; i++) {
			coupons.add(promotions.get(i).getAsJsonObject().get("id"));
		}
		StubServer.data().getAsJsonObject("newuser").add("coupons", coupons);

		Activity main = TestSupport.startMain().get();
		main.findViewById(R.id.ll_mine).performClick();
		main.findViewById(R.id.sitem_my_gift).performClick();
		// Without a login, the first tap only starts the login screen. The second tap, after
		// logging in, opens the list.
		assertEquals(CheLoginActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		TestSupport.register(phone, "pw1234");
		TestSupport.logIn(phone);
		main.findViewById(R.id.sitem_my_gift).performClick();
		return TestSupport.next(main, FragmentContainerActivity.class);
	}

	/**
	 * Header views are subtracted from the adapter count.
	 */
	private static int rows(PullToRefreshListView ptr) {
		ListView list = ptr.getRefreshableView();
		return list.getCount() - list.getHeaderViewsCount();
	}

	@Test
	public void listsPagesLoadsMoreUntilTheLastAndOpensARow() {
		Activity screen = openCoupons(12, "13900000010");
		PullToRefreshListView ptr = (PullToRefreshListView) screen.findViewById(R.id.content_home);
		waitUntil(() -> rows(ptr) == 10 && !ptr.isRefreshing());
		View decor = screen.getWindow().getDecorView();
		waitUntil(() -> TestSupport.visibleText(decor).contains("洗车周末特惠"));
		assertTrue(TestSupport.visibleText(decor).contains("我的礼券"));
		// Mode BOTH means both pulls are allowed while a further page may exist.
		assertEquals(Mode.BOTH, ptr.getMode());

		// Pulling from the end loads the second page: 10 + 2 = 12 rows, all cached. That page
		// holds fewer than ten, so the mode drops to start-only and a further pull from the end is
		// refused.
		assertTrue(ptr.pullFromEnd());
		waitUntil(() -> !ptr.isRefreshing());
		assertEquals(12, rows(ptr));
		assertEquals(12, YxDatabaseSession.getInstance(screen).getCouponsItemDao().loadAll().size());
		assertEquals(Mode.PULL_FROM_START, ptr.getMode());
		assertFalse(ptr.pullFromEnd());

		// Pulling from the start reloads only the first page, back to 10 rows.
		assertTrue(ptr.pullFromStart());
		waitUntil(() -> !ptr.isRefreshing());
		assertEquals(10, rows(ptr));

		ListView list = ptr.getRefreshableView();
		// Scrolls so that the row at position 6 is the first child, which getChildAt(0) then
		// returns.
		list.setSelection(6);
		waitUntil(() -> list.getFirstVisiblePosition() == 6);
		View row = list.getChildAt(0);
		assertEquals("活动5", ((TextView) row.findViewById(R.id.item_coupons_tv_title)).getText().toString());
		list.performItemClick(row, 6, 0);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(YxWebviewActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("http://h5.example/p5", next.getStringExtra("url"));
	}

	@Test
	public void noCouponsShowsTheEmptyView() {
		Activity screen = openCoupons(0, "13900000011");
		FragmentCoupons coupons = (FragmentCoupons) ((FragmentActivity) screen).getSupportFragmentManager()
				.findFragmentByTag("FragmentCoupons");
		// hasMore turns false once the empty first page has loaded, which ends the wait.
		waitUntil(() -> !coupons.hasMore);
		View empty = screen.findViewById(R.id.fragment_empty_view);
		assertTrue(empty.isShown());
		assertEquals("还没有优惠券\n", TestSupport.visibleText(empty));
		ImageView image = (ImageView) empty.findViewById(R.id.item_empty_image);
		// The empty image is checked by the resource it was created from.
		assertEquals(R.drawable.img_no_coupon, shadowOf(image.getDrawable()).getCreatedFromResId());
	}
}
