/*
 * Starts the app's activities under Robolectric against the shared test server and checks the base
 * screens only through what they show and do. TestSupport.visibleText gives a screen's visible
 * strings joined by newlines in order, so startsWith checks the back label first and then the
 * title. TestSupport.click taps the view carrying a given text, and TestSupport.next returns the
 * activity that the given one started. Loads from the server are asynchronous, so every check of
 * loaded content waits through TestSupport.waitUntil.
 */
package com.yx.ui.base.widgets;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
		// Every screen here needs the uid that the app gets at start-up.
		TestSupport.waitUntil(() -> AppPreferences.getUid() != null);
	}

	@Test
	public void titleBarBackFinishesItsActivity() {
		Activity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
		String text = TestSupport.visibleText(account.getWindow().getDecorView());
		// The title bar lists the back label first and then the screen title.
		assertTrue(text, text.startsWith("返回\n账户设置\n"));

		TestSupport.click(account.getWindow().getDecorView(), "返回");
		// isFinishing right after the click shows that the back label finishes its own activity.
		assertTrue(account.isFinishing());
	}

	@Test
	public void homeCityOpensTheCityListPage() {
		Activity main = Robolectric.buildActivity(MainActivityTeltalia.class).setup().get();
		// The city name comes from the server, so the test waits until the home screen shows it
		// first.
		TestSupport.waitUntil(() -> TestSupport.visibleText(main.getWindow().getDecorView()).startsWith("威海\n"));
		TestSupport.click(main.getWindow().getDecorView(), "威海");

		// The tap starts a new activity; next fetches it so its content can be checked.
		FragmentContainerActivity page = TestSupport.next(main, FragmentContainerActivity.class);
		View screen = page.getWindow().getDecorView();
		// Seeing another city means the city list has loaded.
		TestSupport.waitUntil(() -> TestSupport.visibleText(screen).contains("青岛"));
		assertTrue(TestSupport.visibleText(screen).startsWith("返回\n切换城市\n"));
		// The hosted page sits in android.R.id.content, so finding CityListFragment there shows
		// that the host received the right fragment.
		assertTrue(page.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof CityListFragment);

		TestSupport.click(screen, "返回");
		assertTrue(page.isFinishing());
	}

	/** A tab's page hears its selection: the promotions page reloads its emptied list. */
	@Test
	public void selectingATabReachesItsPage() {
		Activity main = Robolectric.buildActivity(MainActivityTeltalia.class).setup().get();
		PromotionItemDao promotions = YxDatabaseSession.getInstance(YxApplication.getInstance()).getPromotionItemDao();
		TestSupport.waitUntil(() -> promotions.count() > 0);
		// The table is emptied only after the first load, so a count above 0 later can come only
		// from a new load.
		promotions.deleteAll();

		// Selecting the promotions tab must make its page load the list again.
		main.findViewById(R.id.ll_promotion).performClick();
		TestSupport.waitUntil(() -> promotions.count() > 0);
	}
}
