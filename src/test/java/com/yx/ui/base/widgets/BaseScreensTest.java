package com.yx.ui.base.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.teltalia.customer.R;
import com.teltalia.customer.TestSupport;
import com.teltalia.customer.YxApplication;
import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.db.PromotionItemDao;
import com.teltalia.customer.db.ext.YxDatabaseSession;
import com.teltalia.customer.ui.MainActivityTeltalia;
import com.teltalia.customer.ui.citylist.CityListFragment;
import com.teltalia.customer.ui.mine.AccountActivity;
import com.yx.ui.base.FragmentContainerActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The title bars, hosted pages and pager hooks of the base screens, through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@Before
	public void started() {
		TestSupport.waitUntil(() -> AppPreferences.getUid() != null);
	}

	/** Clicks the title bar item showing the text. */
	private static void clickTitleItem(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		((View) found.get(0).getParent()).performClick();
	}

	@Test
	public void titleBarBackFinishesItsActivity() {
		Activity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
		String text = TestSupport.visibleText(account.getWindow().getDecorView());
		assertTrue(text, text.startsWith("返回\n账户设置\n"));

		clickTitleItem(account, "返回");
		assertTrue(account.isFinishing());
	}

	@Test
	public void homeCityOpensTheCityListPage() {
		Activity main = Robolectric.buildActivity(MainActivityTeltalia.class).setup().get();
		TestSupport.waitUntil(() -> TestSupport.visibleText(main.getWindow().getDecorView()).startsWith("威海\n"));
		clickTitleItem(main, "威海");

		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(FragmentContainerActivity.class.getName(), started.getComponent().getClassName());
		FragmentContainerActivity page = Robolectric.buildActivity(FragmentContainerActivity.class, started).setup().get();
		View screen = page.getWindow().getDecorView();
		TestSupport.waitUntil(() -> TestSupport.visibleText(screen).contains("青岛"));
		assertTrue(TestSupport.visibleText(screen).startsWith("返回\n切换城市\n"));
		assertTrue(page.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof CityListFragment);

		clickTitleItem(page, "返回");
		assertTrue(page.isFinishing());
	}

	/** A tab's page hears its selection: the promotions page reloads its emptied list. */
	@Test
	public void selectingATabReachesItsPage() {
		Activity main = Robolectric.buildActivity(MainActivityTeltalia.class).setup().get();
		PromotionItemDao promotions = YxDatabaseSession.getInstance(YxApplication.getInstance()).getPromotionItemDao();
		TestSupport.waitUntil(() -> promotions.count() > 0);
		promotions.deleteAll();

		main.findViewById(R.id.ll_promotion).performClick();
		TestSupport.waitUntil(() -> promotions.count() > 0);
	}
}
