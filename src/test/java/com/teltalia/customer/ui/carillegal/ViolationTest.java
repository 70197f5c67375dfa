/*
 * Tests the violation query flow. The form, WeiZhangActivity, is built through an
 * ActivityController, and show waits until its list and captcha image are ready. Fields are filled
 * by type and pick, and submit follows the started intent to WeiZhangSearchResultActivity. The
 * captcha answer comes from StubServer.verifyCode for the current uid, so every test first waits
 * for that uid. The tests cover opening the form from the home grid with a saved car, the order of
 * the form's checks, the listed records and totals, and the empty and wrong-code results.
 */
package com.teltalia.customer.ui.carillegal;

import static com.teltalia.customer.TestSupport.visibleText;
import static com.teltalia.customer.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teltalia.customer.R;
import com.teltalia.customer.TestSupport;
import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.ui.MainActivityTeltalia;
import com.teltalia.customer.ui.mycar.MyCarStore;
import com.yx.ikantu.net.ApiClient;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The violation form (WeiZhangActivity) and its result screen against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ViolationTest {
	/**
	 * Kept so that a test can drive the form's lifecycle later, as the restart in the submit test
	 * does.
	 */
	private ActivityController<WeiZhangActivity> controller;
	private WeiZhangActivity form;

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@Before
	public void start() {
		waitUntil(() -> AppPreferences.getUid() != null);
	}

	/**
	 * Sets both fields, then waits until weizhangList has entries and the captcha image has a
	 * drawable, so later picks and code reads see a ready form.
	 */
	private void show(ActivityController<WeiZhangActivity> c) {
		controller = c;
		form = c.setup().get();
		waitUntil(() -> form.weizhangList.size() > 0 && image().getDrawable() != null);
	}

	private ImageView image() {
		return (ImageView) form.findViewById(R.id.iv_verifycode);
	}

	private String text(int id) {
		return ((TextView) form.findViewById(id)).getText().toString();
	}

	private String hint(int id) {
		return ((TextView) form.findViewById(id)).getHint().toString();
	}

	private void type(int id, String text) {
		((TextView) form.findViewById(id)).setText(text);
	}

	/** Taps a field, then the entry with this label in the popup it opened. */
	private void pick(int field, String label) {
		form.findViewById(field).performClick();
		View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// The popup's content is expected to be a group whose first child is the list of entries.
		AdapterView<?> list = (AdapterView<?>) ((ViewGroup) content).getChildAt(0);
		// Entries are matched by String.valueOf of each adapter item. A label that is not found
		// fails the test with an AssertionError that names it.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (label.equals(String.valueOf(list.getAdapter().getItem(i)))) {
				list.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError(label + " not offered");
	}

	private String code() {
		// Returns the code the stub server expects for this uid. Reading it again after a refresh
		// gives the new code.
		return StubServer.verifyCode(AppPreferences.getUid());
	}

	/** Submits the form and opens the result screen it starts; waits until its loading dialog closes. */
	private WeiZhangSearchResultActivity submit() {
		form.findViewById(R.id.query_btn).performClick();
		// The loading dialog stays up while the query runs. Waiting for it to close makes sure the
		// result screen's text is final before the test reads it.
		WeiZhangSearchResultActivity result = TestSupport.next(form, WeiZhangSearchResultActivity.class);
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		return result;
	}

	@Test
	public void formFromHomeEntryWithPickersAndSavedCar() {
		ActivityController<MainActivityTeltalia> main = TestSupport.startMain();
		// The car is added between registering and logging in. The wait below ends once MyCarStore
		// holds that one car, so the car picker has exactly one entry.
		TestSupport.register("13900001003", "secret");
		TestSupport.call(h -> ApiClient.getInstance().addCar("鲁B66666", "HR16123456", "LGTX63L79NO006132", "轩逸", h));
		TestSupport.logIn("13900001003");
		waitUntil(() -> MyCarStore.getAllCars().size() == 1);

		GridView grid = (GridView) main.get().findViewById(R.id.funsGrid);
		waitUntil(() -> TestSupport.find(grid, "违章查询") != null);
		View entry = TestSupport.find(grid, "违章查询");
		// Taps the grid cell at its position, then builds the form from the started intent, as if
		// the system had opened it.
		grid.performItemClick(entry, grid.getPositionForView(entry), 0);
		Intent intent = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(WeiZhangActivity.class.getName(), intent.getComponent().getClassName());
		show(Robolectric.buildActivity(WeiZhangActivity.class, intent));
		// The stored violation city list must hold 6 entries once the form is ready.
		assertEquals(6, WeizhangRepository.getAllWeizhang().size());
		assertTrue(visibleText(form.getWindow().getDecorView()).contains("违章查询"));

		String firstCode = code();
		Drawable firstImage = image().getDrawable();
		form.findViewById(R.id.btn_refresh).performClick();
		// Compares drawables by identity, so a refresh must set a new drawable object.
		waitUntil(() -> image().getDrawable() != firstImage);
		assertNotSame(firstCode, code()); // a new code was drawn

		// Picking a province fills in its first city and that city's id. The city decides whether
		// the engine or the frame number is required, and the hints swap between the two cities
		// picked here.
		pick(R.id.tv_province_name, "山东");
		assertEquals("威海", text(R.id.tv_city_name));
		assertEquals("SD_WH", text(R.id.tv_city_id));
		assertEquals("必填", hint(R.id.et_chejia_num));
		assertEquals("选填", hint(R.id.et_fadongji_num));
		pick(R.id.tv_city_name, "青岛");
		assertEquals("SD_QD", text(R.id.tv_city_id));
		assertEquals("选填", hint(R.id.et_chejia_num));
		assertEquals("必填", hint(R.id.et_fadongji_num));
		pick(R.id.tv_chepai_prefix, "粤");
		assertEquals("粤", text(R.id.tv_chepai_prefix));

		assertTrue(form.findViewById(R.id.car_select).isEnabled());
		// Picking a saved car splits its plate into prefix and number, and copies the engine and
		// frame numbers into their fields.
		pick(R.id.car_select, "轩逸  鲁B66666");
		assertEquals("鲁", text(R.id.tv_chepai_prefix));
		assertEquals("B66666", text(R.id.et_chepai_num));
		assertEquals("HR16123456", text(R.id.et_fadongji_num));
		assertEquals("LGTX63L79NO006132", text(R.id.et_chejia_num));
	}

	@Test
	public void submitChecksTheFormThenOpensTheResultAndKeepsTheInput() {
		show(Robolectric.buildActivity(WeiZhangActivity.class));
		// Each step types a plate and submits, and expects the toast of the first check that
		// fails: first an empty plate, then a missing frame number.
		String[][] steps = {{"", "请输入正确的车牌号"}, {"N88888", "请输入车架号"}};
		for (String[] step : steps) {
			type(R.id.et_chepai_num, step[0]);
			form.findViewById(R.id.query_btn).performClick();
			assertEquals(step[1], ShadowToast.getTextOfLatestToast());
		}
		// With the frame number given, the captcha check fails next. After the city switch the
		// engine number is required, and that check fails before the captcha check.
		pick(R.id.tv_province_name, "山东");
		type(R.id.et_chejia_num, "012345");
		form.findViewById(R.id.query_btn).performClick();
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		pick(R.id.tv_city_name, "青岛");
		form.findViewById(R.id.query_btn).performClick();
		assertEquals("请输入发动机号", ShadowToast.getTextOfLatestToast());
		// None of the failed submits started an activity.
		assertNull(shadowOf(form).getNextStartedActivity());

		// With the engine number and the code filled in, the submit starts the result screen. Its
		// extras joined must read prefix, plate and city id, as in 京 + N88888 + BJ.
		pick(R.id.tv_province_name, "北京");
		type(R.id.et_fadongji_num, "1234567");
		type(R.id.et_verifycode, code());
		form.findViewById(R.id.query_btn).performClick();
		Intent next = shadowOf(form).getNextStartedActivity();
		assertEquals(WeiZhangSearchResultActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("京N88888BJ", next.getStringExtra("city_pai") + next.getStringExtra("pai") + next.getStringExtra("city_id"));

		// Clears two fields and restarts the form. The values shown afterwards must be the ones
		// submitted, not the cleared text.
		type(R.id.et_chepai_num, "");
		type(R.id.et_fadongji_num, "");
		controller.pause().stop().restart().start().resume();
		assertEquals("N88888", text(R.id.et_chepai_num));
		assertEquals("1234567", text(R.id.et_fadongji_num));
		assertEquals("北京", text(R.id.tv_province_name));
	}

	@Test
	public void resultListsTheRecordsWithTotals() {
		show(Robolectric.buildActivity(WeiZhangActivity.class));
		type(R.id.et_chepai_num, "N88888");
		type(R.id.et_chejia_num, "012345");
		type(R.id.et_fadongji_num, "1234567");
		type(R.id.et_verifycode, code());
		WeiZhangSearchResultActivity result = submit();
		ListView rows = (ListView) result.findViewById(R.id.result_lv);
		// Footer rows are subtracted, so only the two records are counted. The totals line is
		// expected to show 400 元 and 3 分.
		assertEquals(2, rows.getAdapter().getCount() - rows.getFooterViewsCount());
		String screen = visibleText(result.getWindow().getDecorView());
		assertTrue(screen, screen.contains("京\nN88888\n北京\n北京"));
		assertTrue(screen, screen.contains("北京市东城区东直门内大街\n机动车违反禁令标志指示\n3分\n200元"));
		assertTrue(screen, screen.contains("400 元") && screen.contains("3 分"));
	}

	@Test
	public void noRecordShowsTheDatedTextAndAWrongCodeTheErrorText() {
		show(Robolectric.buildActivity(WeiZhangActivity.class));
		type(R.id.et_chepai_num, "A00000");
		type(R.id.et_chejia_num, "1");
		type(R.id.et_fadongji_num, "1");
		type(R.id.et_verifycode, code());
		WeiZhangSearchResultActivity result = submit();
		// The no-record text carries today's date in this pattern, so the expected text is built
		// when the test runs.
		String today = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
		assertTrue(visibleText(result.getWindow().getDecorView()).contains("截至" + today + "，没有违章记录"));

		// Appending a digit makes the code wrong. The same form is submitted again, and a second
		// result screen must show the error text.
		type(R.id.et_verifycode, code() + "9");
		result = submit();
		assertTrue(visibleText(result.getWindow().getDecorView()).contains("未能查到违章记录，请稍后重试"));
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
	}
}
