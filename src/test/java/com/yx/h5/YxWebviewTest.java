/*
 * Tests YxWebviewActivity and its JavaScript bridge without running page scripts. call plays the
 * page: it builds the message from method, types and args and hands it to the screen's
 * WebChromeClient as a prompt with default text teltalia. It then parses the answer written into
 * the JsPromptResult. heard reads the callback side: later answers arrive as a loaded
 * javascript:teltalia.callback URL, whose bracketed JSON array is cut out and its first element
 * returned. Dialogs are driven through press and the main looper, and the After method resets the
 * paid answer to false.
 */
package com.yx.h5;

import static com.teltalia.customer.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.alipay.sdk.app.ag;
import com.teltalia.customer.R;
import com.teltalia.customer.TestSupport;
import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.ui.login.CheLoginActivity;
import com.teltalia.customer.uri.UriManager;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * In-app web pages. The page's side is played by calling window.teltalia as the injected script
 * does: a prompt to the page's JsChromeClient; what the page's callbacks hear is read from the
 * javascript: URL the bridge then loads.
 */
@RunWith(RobolectricTestRunner.class)
public class YxWebviewTest {
	private static final String PAGE = "http://h5.example/a";
	/**
	 * The wap link carries the title shown on the screen and the address loaded into the WebView.
	 */
	private static final String WAP = "che://wap?title=洗车预约&url=" + PAGE;

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@After
	public void unpaid() {
		ag.answerPaidForTest(false);
	}

	/** Opens the link from a screen of the app. */
	private static YxWebviewActivity open(String link) {
		// Each call starts from a newly built host activity.
		return TestSupport.open(Robolectric.buildActivity(Activity.class).setup().get(), link, YxWebviewActivity.class);
	}

	private static WebView web(Activity a) {
		return (WebView) a.findViewById(R.id.webview);
	}

	/** The answer {code, result} to the page's call teltalia.method(args); F args are callback numbers. */
	private static JSONObject call(Activity a, String method, String types, Object... args) throws JSONException {
		// types has one letter per argument, in order. For example, "NSF" with 2, "later", 0
		// passes a number, a string and callback 0.
		JSONObject message = new JSONObject().put("method", method).put("types", types)
				.put("args", new JSONArray(new ArrayList<Object>(Arrays.asList(args))));
		// The result's listener does nothing; only the string stored in the result is read.
		JsPromptResult result = new JsPromptResult(r -> { });
		WebView view = web(a);
		// The client must report the prompt as handled, otherwise the result would hold no answer
		// to parse.
		assertTrue(shadowOf(view).getWebChromeClient().onJsPrompt(view, PAGE, message.toString(), "teltalia", result));
		return new JSONObject(result.getStringResult());
	}

	/** What the page's callback last heard: its first argument, or null. */
	private static Object heard(Activity a) {
		String url = shadowOf(web(a)).getLastLoadedUrl();
		try {
			// Any other last URL, such as the page itself, counts as nothing heard. The slice runs
			// from the first [ to the last ], so nested arrays and objects stay whole; a bracketed
			// part of ["later"] yields "later".
			return url.startsWith("javascript:teltalia.callback(")
					? new JSONArray(url.substring(url.indexOf('['), url.lastIndexOf(']') + 1)).get(0) : null;
		} catch (JSONException e) {
			// A callback URL whose array fails to parse fails the test and shows that URL.
			throw new AssertionError(url, e);
		}
	}

	private static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private static void press(int button) {
		dialog().getButton(button).performClick();
		// Idling the main looper lets work posted by the click run before the test reads the
		// outcome.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pageLoadsWithTheAppsAgentAndTitleAndBackWalksItsHistory() {
		YxWebviewActivity a = open(WAP);
		WebView view = web(a);
		assertEquals(PAGE, shadowOf(view).getLastLoadedUrl());
		// The user agent carries " teltalia " and is the same string the WebView was given.
		assertTrue(AppPreferences.getUserAgent().contains(" teltalia "));
		assertEquals(AppPreferences.getUserAgent(), view.getSettings().getUserAgentString());
		assertTrue(TestSupport.visibleText(a.getWindow().getDecorView()).contains("洗车预约"));

		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		// A plain http link through UriManager also opens this screen, with the address as the url
		// extra.
		UriManager.getInstance().open(from, "http://h5.example/b?x=1");
		Intent fromHttp = shadowOf(from).getNextStartedActivity();
		assertEquals(YxWebviewActivity.class.getName(), fromHttp.getComponent().getClassName());
		assertEquals("http://h5.example/b?x=1", fromHttp.getStringExtra("url"));

		// A link in the page: app links open the app's screen, web links stay in the page.
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "che://login"));
		assertEquals(CheLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://h5.example/b"));

		shadowOf(view).pushEntryToHistory(PAGE);
		shadowOf(view).pushEntryToHistory("http://h5.example/b");
		// With two history entries, the first back press goes back inside the page and keeps the
		// screen. The second press has no earlier page left and finishes the screen.
		a.onBackPressed();
		assertEquals(1, shadowOf(view).getGoBackInvocations());
		assertFalse(a.isFinishing());
		a.onBackPressed();
		assertTrue(a.isFinishing());
	}

	@Test
	public void bridgeAnswersThePage() throws Exception {
		// The permission and subscriber id are set before opening, so getIMSI can return that id.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
				.setSubscriberId("460001234567890");
		YxWebviewActivity a = open(WAP);
		assertEquals("460001234567890", call(a, "getIMSI", "").getString("result"));
		assertEquals(Build.VERSION.SDK_INT, call(a, "getOsSdk", "").getInt("result"));
		// overloadMethod is chosen by the type letter: N returns the number and S returns the
		// string.
		assertEquals(7, call(a, "overloadMethod", "N", 7).getInt("result"));
		assertEquals("seven", call(a, "overloadMethod", "S", "seven").getString("result"));
		// 2^40 is beyond int range, so this checks that a long survives the round trip.
		assertEquals(1L << 40, call(a, "passLongType", "N", 1L << 40).getLong("result"));
		JSONObject json = new JSONObject().put("k", "v");
		assertEquals("k: v", call(a, "passJson2Java", "O", json).getString("result"));
		assertEquals("v", call(a, "retBackPassJson", "O", json).getJSONObject("result").getString("k"));
		assertEquals("mine str", call(a, "retJavaObject", "").getJSONArray("result").getJSONObject(0).getString("strField"));

		call(a, "toast", "S", "你好");
		assertEquals("你好", ShadowToast.getTextOfLatestToast());
		call(a, "alert", "B", true);
		assertEquals("true", shadowOf(dialog()).getMessage().toString());
		press(DialogInterface.BUTTON_POSITIVE);
		assertFalse(dialog().isShowing());
		// testLossTime is given the current time and shows a dialog holding a whole number; only
		// the digits are checked, not the value.
		call(a, "testLossTime", "N", System.currentTimeMillis());
		assertTrue(shadowOf(dialog()).getMessage().toString().matches("\\d+"));

		// The callback is due after 2 seconds: at 1900 ms nothing has been heard, and after
		// another 200 ms it has.
		call(a, "delayJsCallBack", "NSF", 2, "later", 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(heard(a));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals("later", heard(a));

		TestSupport.register("13900000020", "pw1234");
		TestSupport.logIn("13900000020");
		// While logged in, login answers callback 1 at once, with error false and the phone number
		// as data.
		call(a, "login", "OF", new JSONObject(), 1);
		JSONObject login = (JSONObject) heard(a);
		assertFalse(login.getBoolean("error"));
		assertEquals("13900000020", login.getString("data"));

		call(a, "datepick", "OF", new JSONObject(), 2);
		// The date dialog appears only after the looper idles; confirming it reports today's date
		// as yyyy-MM-dd.
		shadowOf(Looper.getMainLooper()).idle();
		press(DialogInterface.BUTTON_POSITIVE);
		JSONObject date = (JSONObject) heard(a);
		assertFalse(date.getBoolean("error"));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), date.getString("data"));
	}

	@Test
	public void bridgeClosesTheScreenOrOpensALink() throws Exception {
		YxWebviewActivity a = open(WAP);
		// jumpto opens the link as UriManager would, here the login screen.
		call(a, "jumpto", "S", "che://login");
		assertEquals(CheLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		shadowOf(web(a)).pushEntryToHistory(PAGE);
		shadowOf(web(a)).pushEntryToHistory("http://h5.example/b");
		// After dontgoback, back finishes the screen without going back, even though the page has
		// history.
		call(a, "dontgoback", "");
		a.onBackPressed();
		assertEquals(0, shadowOf(web(a)).getGoBackInvocations());
		assertTrue(a.isFinishing());

		// Each of these methods finishes a freshly opened screen once the main looper runs.
		for (String method : new String[] {"close", "goBack", "quit"}) {
			YxWebviewActivity b = open(WAP);
			call(b, method, "");
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(method, b.isFinishing());
		}
	}

	@Test
	public void loginWhileLoggedOutOpensTheLoginScreen() throws Exception {
		YxWebviewActivity a = open(WAP);
		// While logged out, login opens the login screen and leaves the callback unanswered.
		call(a, "login", "OF", new JSONObject(), 0);
		assertEquals(CheLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertNull(heard(a));
	}

	@Test
	public void cancelledDatePickAnswersCancelled() throws Exception {
		YxWebviewActivity a = open(WAP);
		call(a, "datepick", "OF", new JSONObject(), 0);
		shadowOf(Looper.getMainLooper()).idle();
		// Cancelling the date dialog answers error true and includes no data key.
		press(DialogInterface.BUTTON_NEGATIVE);
		JSONObject date = (JSONObject) heard(a);
		assertTrue(date.getBoolean("error"));
		assertFalse(date.has("data"));
	}

	@Test
	public void imageUploadSendsThePictureAndAnswersThePage() throws Exception {
		TestSupport.register("13900000021", "pw1234");
		TestSupport.logIn("13900000021");
		YxWebviewActivity a = open(WAP);
		// The service and serviceid given here must come back in the upload answer's data.
		call(a, "imageupload", "OF", new JSONObject().put("type", "car").put("service", "rescue").put("serviceid", "7"), 0);
		TestSupport.clickInDialog("从相册中选择");
		IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// Returning the picked image's content URI starts a crop request. Its result carries a 150
		// by 150 bitmap under "data", which is what gets uploaded.
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
		shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
		// The upload goes through the server, so the answer is awaited rather than read at once.
		waitUntil(() -> heard(a) != null);
		JSONObject upload = (JSONObject) heard(a);
		assertEquals("上传成功", upload.getString("msg"));
		JSONObject data = upload.getJSONObject("data");
		assertEquals("rescue", data.getString("service"));
		assertEquals("7", data.getString("serviceid"));
	}

	@Test
	public void paidPaymentIsHeardAsPaid() throws Exception {
		// Set before the call so the payment reports paid.
		ag.answerPaidForTest(true);
		YxWebviewActivity a = open(WAP);
		call(a, "alipay", "OF", new JSONObject().put("sign", "order=1"), 0);
		waitUntil(() -> heard(a) != null);
		JSONObject pay = (JSONObject) heard(a);
		assertFalse(pay.getBoolean("error"));
		assertEquals("0", pay.getString("code"));
		assertEquals("支付成功", pay.getString("msg"));
	}

	@Test
	public void unpaidPaymentIsHeardAsFailed() throws Exception {
		YxWebviewActivity a = open(WAP);
		// Without the paid answer, the payment is heard with error true.
		call(a, "alipay", "OF", new JSONObject().put("sign", "order=1"), 0);
		waitUntil(() -> heard(a) != null);
		JSONObject pay = (JSONObject) heard(a);
		assertTrue(pay.getBoolean("error"));
		assertEquals("支付失败", pay.getString("msg"));
	}

	@Test
	public void testPageButtonsReachTheBridge() throws Exception {
		YxWebviewTestActivity t = Robolectric.buildActivity(YxWebviewTestActivity.class).setup().get();
		assertEquals("file:///android_asset/yx_js_test.html", shadowOf(t.webView).getLastLoadedUrl());
		// The asset is read from the source tree to confirm that its showMsg function and toast
		// call exist, since the WebView here runs no scripts.
		String page = new String(Files.readAllBytes(Paths.get("src/main/assets/yx_js_test.html")), "UTF-8");
		assertTrue(page.contains("function showMsg()") && page.contains("teltalia.toast('toast')"));
		call(t, "toast", "S", "toast");
		assertEquals("toast", ShadowToast.getTextOfLatestToast());
		t.findViewById(R.id.button1).performClick();
		// button1 loads javascript:showMsg() into the page.
		assertEquals("javascript:showMsg()", shadowOf(t.webView).getLastLoadedUrl());
	}
}
