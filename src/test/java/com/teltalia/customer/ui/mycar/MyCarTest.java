/*
 * Drives the my-car screens end to end against the stub server. One test registers and logs in a
 * new user, adds a car through the form, and checks the list, the local MyCarStore and the mine
 * tab's car row. The other adds a car on the server before login, waits until it appears in
 * MyCarStore, then edits and deletes it through the detail screen. Each test uses its own phone
 * number, so the two do not clash on the shared server.
 */
package com.teltalia.customer.ui.mycar;

import static com.teltalia.customer.TestSupport.call;
import static com.teltalia.customer.TestSupport.click;
import static com.teltalia.customer.TestSupport.logIn;
import static com.teltalia.customer.TestSupport.next;
import static com.teltalia.customer.TestSupport.register;
import static com.teltalia.customer.TestSupport.visibleText;
import static com.teltalia.customer.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.teltalia.customer.R;
import com.teltalia.customer.TestSupport;
import com.teltalia.customer.ui.MainActivityTeltalia;
import com.yx.ikantu.net.ApiClient;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** My cars from the Mine tab: the list, adding, updating and deleting, and the Mine tab's car row. */
@RunWith(RobolectricTestRunner.class)
public class MyCarTest {
	/**
	 * Set by each test to its main screen; openFromMineTab and mineCarRow read it, so it must be
	 * set before either is called.
	 */
	private ActivityController<MainActivityTeltalia> main;

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	private static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	private MyCarMainActivity openFromMineTab() {
		main.get().findViewById(R.id.sitem_my_car).performClick();
		MyCarMainActivity list = next(main.get(), MyCarMainActivity.class);
		// The list counts as ready once it has an adapter, or, when there are no cars, once its
		// empty view is shown.
		waitUntil(() -> list.carListView.getAdapter() != null || list.carListView.getEmptyView().isShown());
		return list;
	}

	/** The Mine tab's car row after coming back to the main screen. */
	private String mineCarRow() {
		// Pausing and resuming brings the main screen back to the foreground, so its resume work
		// runs again before the tab is read.
		main.pause().resume();
		main.get().findViewById(R.id.ll_mine).performClick();
		// Runs main-looper work due within two seconds so the tab's car row has its text.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		return visibleText(main.get().findViewById(R.id.sitem_my_car));
	}

	@Test
	public void addsACarFromTheMineTab() {
		main = TestSupport.startMain();
		register("13900001001", "secret");
		logIn("13900001001");
		MyCarMainActivity list = openFromMineTab();
		assertTrue(visibleText(list.getWindow().getDecorView()).contains("还没有添加车辆"));

		click(list.getWindow().getDecorView(), "添加");
		// Tapping add finishes the list; the form is the activity that the list started.
		assertTrue(list.isFinishing());
		MyCarActivity form = next(list, MyCarActivity.class);
		form.findViewById(R.id.mycar_prefix_text).performClick();
		AdapterView<?> prefixes = (AdapterView<?>) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.gv_car_licence_picker);
		// Picks position 14 in the prefix grid shown in the popup; the checks below expect that
		// prefix to be 浙. The plate is typed in lower case and is expected back as K12345.
		prefixes.performItemClick(null, 14, 14);
		type(form, R.id.mycar_plate_edit, "k12345");
		type(form, R.id.mycar_engine_edit, "E7731256");
		type(form, R.id.mycar_chassis_edit, "LSVAB2180E2123456");
		type(form, R.id.mycar_name_edit, "A6");
		form.findViewById(R.id.mycar_save_button).performClick();
		waitUntil(form::isFinishing);

		// Saving finishes the form and starts a fresh list, which must show the one car with its
		// plate and name on two lines.
		MyCarMainActivity shown = next(form, MyCarMainActivity.class);
		waitUntil(() -> shown.carListView.getAdapter() != null);
		assertEquals(1, shown.carCount);
		assertTrue(visibleText(shown.carListView).contains("浙K12345\nA6"));
		assertEquals("LSVAB2180E2123456", MyCarStore.getAllCars().get(0).getChejia());
		assertTrue(mineCarRow().contains("A6  浙K12345"));
	}

	@Test
	public void updatesAndDeletesACarListedAfterLogin() {
		main = TestSupport.startMain();
		register("13900001002", "secret");
		// The car is created on the server before login, so it can only reach MyCarStore after
		// logging in.
		call(h -> ApiClient.getInstance().addCar("京N88888", "K24A1234567", "LHGCM56608A012345", "雅阁", h));
		logIn("13900001002");
		waitUntil(() -> MyCarStore.getAllCars().size() == 1);

		// The list screen is built directly here instead of being opened from the mine tab.
		ActivityController<MyCarMainActivity> list = Robolectric.buildActivity(MyCarMainActivity.class).setup();
		ListView rows = list.get().carListView;
		waitUntil(() -> rows.getAdapter() != null);
		rows.performItemClick(null, 0, 0);
		MyCarDetailActivity detail = next(list.get(), MyCarDetailActivity.class);
		// visibleText ends each view's text with a newline, so the prefix and plate joined give
		// 京\nN88888\n.
		assertEquals("京\nN88888\n", visibleText(detail.findViewById(R.id.mycar_prefix_text)) + visibleText(detail.findViewById(R.id.mycar_plate_edit)));
		assertEquals("K24A1234567\n", visibleText(detail.findViewById(R.id.mycar_engine_edit)));
		type(detail, R.id.mycar_name_edit, "雅阁 2.4");
		detail.findViewById(R.id.mycar_save_button).performClick();
		waitUntil(detail::isFinishing);
		assertEquals("雅阁 2.4", MyCarStore.getAllCars().get(0).getCarname());
		// Takes the list through stop, restart and resume so it shows the saved name; the same
		// cycle follows the delete.
		list.pause().stop().restart().start().resume();
		waitUntil(() -> rows.getAdapter() != null);
		assertTrue(visibleText(rows).contains("京N88888\n雅阁 2.4"));

		rows.performItemClick(null, 0, 0);
		MyCarDetailActivity again = next(list.get(), MyCarDetailActivity.class);
		again.findViewById(R.id.mycar_delete_button).performClick();
		waitUntil(again::isFinishing);
		assertEquals(0, MyCarStore.getAllCars().size());
		list.pause().stop().restart().start().resume();
		waitUntil(() -> list.get().carCount == 0 && rows.getEmptyView().isShown());
		// With no car, the row keeps only its label and arrow, so removing both leaves an empty
		// string.
		assertEquals("", mineCarRow().replace("我的车辆", "").replace(">", "").trim());
	}
}
