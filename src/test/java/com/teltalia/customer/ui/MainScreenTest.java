/*
 * Robolectric tests of the main activity against the stub server. They cover startup side effects,
 * tab switching, badges that follow a server poll, pressing back twice, a singleTask relaunch with
 * a tab index, login and logout through the mine tab, location, and ErrorActivity. main() waits
 * for the uid and for the logged-out profile refusal. network() swaps the shadow connectivity
 * state and broadcasts the change. idle(ms) moves the looper clock forward. The stub server is
 * started once for the class.
 */
package com.teltalia.customer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.teltalia.customer.CrashHandler;
import com.teltalia.customer.R;
import com.teltalia.customer.TestSupport;
import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.db.PromotionItemDao;
import com.teltalia.customer.db.ext.YxDatabaseSession;
import com.teltalia.customer.ui.login.CheLoginActivity;
import com.teltalia.customer.ui.mine.MyAccountDbHelper;
import com.teltalia.customer.ui.setting.WifiEnableSetting;
import com.yx.ikantu.net.ApiClient;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The main screen: start, tabs, badges, back key, tab links, login and logout, location. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	private static MainActivityTeltalia main() {
		return TestSupport.startMain().get();
	}

	private static void network(int type) {
		Application app = RuntimeEnvironment.getApplication();
		// A negative type means no active network at all, so the app sees itself as offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(type < 0 ? null
				: ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
		// The broadcast makes the app's receivers read the new state, and idleMainLooper delivers
		// it.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		ShadowLooper.idleMainLooper();
	}

	private static void idle(long ms) {
		// Unlike TestSupport.idle, this moves the looper clock forward, so posts delayed by up to
		// ms also run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void appStartKeepsUserAgentCrashHandlerAndNetworkState() {
		assertTrue(AppPreferences.getUserAgent().contains(" teltalia "));
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
		network(ConnectivityManager.TYPE_MOBILE);
		// A mobile network makes loading wait, and wifi lets it go ahead.
		assertTrue(WifiEnableSetting.getInstance().shouldDeferLoading());
		network(ConnectivityManager.TYPE_WIFI);
		assertFalse(WifiEnableSetting.getInstance().shouldDeferLoading());
	}

	@Test
	public void aCrashIsLoggedBeforeThePreviousHandlerRuns() {
		List<String> logged = new ArrayList<String>();
		// This handler copies the crash log lines at the moment it is called. A non-empty list
		// therefore proves that CrashHandler logged before it passed the crash on.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
			for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
				if (item.msg.startsWith("#exception#")) {
					logged.add(item.msg);
				}
			}
		});
		// install records the lambda above as the previous default handler, which is the one
		// uncaughtException calls after logging.
		CrashHandler.getInstance().install();
		CrashHandler.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
		assertEquals(1, logged.size());
		assertTrue(logged.get(0).contains("boom"));
	}

	@Test
	public void tabsSwitchShowTheSelectedOneAndTellThePages() {
		PromotionItemDao promotions = YxDatabaseSession.getInstance(RuntimeEnvironment.getApplication()).getPromotionItemDao();
		MainActivityTeltalia main = main();
		ViewPager pager = (ViewPager) main.findViewById(R.id.vc_sub_viewpager);
		View home = main.findViewById(R.id.ll_home), mine = main.findViewById(R.id.ll_mine);
		assertTrue(home.isSelected());
		mine.performClick();
		// Item 3 is the mine page and item 2 is the promotion page.
		assertEquals(3, pager.getCurrentItem());
		assertTrue(mine.isSelected());
		assertFalse(home.isSelected());
		// The promotion page, told of the selection, reloads: offline and empty, it says so.
		TestSupport.waitUntil(() -> promotions.count() > 0);
		promotions.deleteAll();
		network(-1);
		// Resetting clears older toasts, so the latest toast must come from the promotion click.
		ShadowToast.reset();
		main.findViewById(R.id.ll_promotion).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertEquals(main.getString(R.string.check_network_setting), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void badgesFollowThePollAndATapHidesThem() {
		MainActivityTeltalia main = main();
		View home = main.findViewById(R.id.img_home), promotion = main.findViewById(R.id.img_promotion),
				mine = main.findViewById(R.id.img_mine);
		// The badges appear only once the poll's answer arrives: home and promotion are shown and
		// mine is not.
		TestSupport.waitUntil(() -> home.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, promotion.getVisibility());
		assertEquals(View.INVISIBLE, mine.getVisibility());
		main.findViewById(R.id.ll_search).performClick();
		// Tapping search leaves the promotion badge alone. Each tab's badge hides only when its
		// own tab is tapped.
		assertEquals(View.VISIBLE, promotion.getVisibility());
		main.findViewById(R.id.ll_promotion).performClick();
		assertEquals(View.INVISIBLE, promotion.getVisibility());
		assertEquals(View.VISIBLE, home.getVisibility());
		main.findViewById(R.id.ll_home).performClick();
		assertEquals(View.INVISIBLE, home.getVisibility());
	}

	@Test
	public void backTwiceWithinFiveSecondsLeaves() {
		// Built directly, without startMain, because no server reply matters for the back key.
		MainActivityTeltalia main = Robolectric.buildActivity(MainActivityTeltalia.class).setup().get();
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		// A long-press back down is consumed. The up that follows is still the first press and
		// shows the toast.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent.changeFlags(
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK), KeyEvent.FLAG_LONG_PRESS)));
		main.onKeyUp(KeyEvent.KEYCODE_BACK, up);
		assertEquals(main.getString(R.string.log_back_press_msg), ShadowToast.getTextOfLatestToast());
		// Moving the last press 6 s back puts it past the 5 s window, so the next up counts as a
		// first press again and only shows the toast.
		main.lastBackPressTime -= 6000;
		ShadowToast.reset();
		main.onKeyUp(KeyEvent.KEYCODE_BACK, up);
		assertFalse(main.isFinishing());
		assertEquals(main.getString(R.string.log_back_press_msg), ShadowToast.getTextOfLatestToast());
		// This up comes within the window of the previous one, so the screen finishes.
		main.onKeyUp(KeyEvent.KEYCODE_BACK, up);
		assertTrue(main.isFinishing());
	}

	@Test
	public void startWithAnIndexBringsTheRunningScreenToThatTab() throws Exception {
		ActivityController<MainActivityTeltalia> c = Robolectric.buildActivity(MainActivityTeltalia.class).setup();
		MainActivityTeltalia.start(c.get(), 3);
		Intent intent = shadowOf(c.get()).getNextStartedActivity();
		ActivityInfo info = c.get().getPackageManager().getActivityInfo(intent.getComponent(), 0);
		// The manifest's singleTask mode means the system hands the intent to the running screen,
		// which newIntent below does.
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
		c.newIntent(intent);
		// 200 ms of looper time lets the tab switch that the new intent caused finish.
		idle(200);
		assertTrue(c.get().findViewById(R.id.ll_mine).isSelected());
	}

	@Test
	public void loginAndLogoutReachTheMineTab() {
		MainActivityTeltalia main = main();
		TestSupport.register("13700000007", "pass77");
		// The server-side logout means the login has to go through the screens. The car added here
		// must then show on the mine tab.
		TestSupport.call(h -> ApiClient.getInstance().addCar("鲁B77777", "F7", "C7", "A6", h));
		TestSupport.call(h -> ApiClient.getInstance().logout(h));

		main.findViewById(R.id.ll_mine).performClick();
		// When logged out, the user info area starts the login screen.
		main.findViewById(R.id.llayout_user_info).performClick();
		CheLoginActivity login = TestSupport.next(main, CheLoginActivity.class);
		((EditText) login.findViewById(R.id.login_name_edit)).setText("13700000007");
		((EditText) login.findViewById(R.id.login_password_edit)).setText("pass77");
		login.findViewById(R.id.login_submit_button).performClick();
		View screen = main.getWindow().getDecorView();
		// The phone shows masked, and the car shows its model and plate.
		TestSupport.waitUntil(() -> TestSupport.visibleText(screen).contains("137****0007")
				&& TestSupport.visibleText(screen).contains("A6  鲁B77777"));
		assertFalse(MyAccountDbHelper.loadAccounts().isEmpty());

		main.findViewById(R.id.button_logout).performClick();
		// Logout asks for confirmation first, and only confirming clears the account.
		TestSupport.clickInDialog("确定");
		TestSupport.waitUntil(() -> TestSupport.visibleText(screen).contains(main.getString(R.string.default_nick_name)));
		assertTrue(MyAccountDbHelper.loadAccounts().isEmpty());
	}

	@Test
	public void theFirstFixIsKeptAsGpsLocation() {
		Application app = RuntimeEnvironment.getApplication();
		// The permissions are granted before the screen starts, so it can ask for location updates
		// when it starts.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		Robolectric.buildActivity(MainActivityTeltalia.class).setup();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(36.07);
		fix.setLongitude(120.38);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		ShadowLooper.idleMainLooper();
		// It is stored as "longitude,latitude": 120.38 first, then 36.07.
		assertEquals("120.38,36.07", AppPreferences.getGpsLocation());
	}

	@Test
	public void errorActivityShowsTheReason() {
		ErrorActivity.launch("服务暂不可用");
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class, intent).setup().get();
		// The reason is shown in a dialog, and the activity stays open behind it.
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertTrue(TestSupport.visibleText(dialog).contains("服务暂不可用"));
		assertFalse(error.isFinishing());
	}
}
