/*
 * Hosts a YxWebView page taken from the url and title extras, and carries out the bridge requests
 * that need an activity. Each request kind keeps its own pending callback: datePickCallback for
 * the date dialog and jsCallback for image upload, while pay callbacks travel inside the handler
 * messages. PayTask runs on its own thread and reports back through handler. The upload result
 * arrives in onEvent, whose event bus registration runs from onStart to onStop. The back button
 * walks web history unless skipNextBack has set the one-shot flag.
 */
package com.yx.h5;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;

import com.avast.android.dialogs.fragment.DatePickerDialogFragment;
import com.avast.android.dialogs.iface.IDateDialogListener;
import com.avast.android.dialogs.iface.ISimpleDialogCancelListener;
import com.teltalia.customer.R;
import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.core.event.EventBus;
import com.teltalia.customer.core.event.UploadResultEvent;
import com.yx.h5.bean.JsResultDatePicker;
import com.yx.h5.bean.JsResultImgUpload;
import com.yx.ui.base.widgets.CustomTitleActivity;
import com.yx.ui.base.widgets.TitleBarBuilder;
import com.yx.ui.base.widgets.TitleBarIcon;
import com.yx.util.AppLog;
import com.yx.util.ImageUploadHelper;
import com.yx.util.marker.SubscribeEvent;

import java.text.SimpleDateFormat;
import java.util.Date;

import lib.js.bridge.JsCallback;
import lib.js.bridge.JsCallbackException;

public class YxWebviewActivity extends CustomTitleActivity implements ISimpleDialogCancelListener,
		IDateDialogListener {

	private YxWebView webView = null;
	private String url = null;
	private String title = null;

	private final String defaultTitle = "示例应用";
	private boolean skipBackHistory = false;
	private View loadingView = null;

	private JsCallback datePickCallback = null;

	private final static int datePickType = 1;
	private final static int datePickRequest = 1;

	/**
	 * Bundle key shared by buildResultBundle and extractResult, so PayTask and PayResultHandler
	 * read and write the result string in the same place.
	 */
	private final String resultKey = "key_result";

	Bundle buildResultBundle(String result) {
		Bundle bui = new Bundle();
		bui.putString(resultKey, result);
		return bui;
	}

	/**
	 * 解析payTask中传入的bundle内容。
	 */
	String extractResult(Bundle bui) {
		// A null bundle or a missing key gives null, which PayResultHandler then passes to
		// PayResult.
		String result = null;
		if (bui != null) {
			result = bui.getString(resultKey);
		}
		return result;
	}

	private void readIntent() {
		Intent intent = getIntent();
		// url can be null, in which case setupWebView loads nothing; a missing title falls back to
		// defaultTitle.
		url = intent.getStringExtra("url");
		title = intent.getStringExtra("title");
		if (title == null) {
			title = defaultTitle;
		}
	}

	private void findLoadingView() {
		loadingView = findViewById(R.id.loadingTv);
	}

	private void setupWebView() {
		webView = (YxWebView) findViewById(R.id.webview);
		// JavaScript must be on for both the page and the bridge. setActivity lets bridge methods
		// reach this activity through getActivity.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new YxWebViewClient(this));
		webView.setWebChromeClient(new JsChromeClient("teltalia", YxJsBridge.class));
		webView.setActivity(this);
		if (url != null) {
			webView.loadUrl(url);
		}

	}

	private void setupTitleBar() {
		setTitleBar(new TitleBarBuilder().setTitle(title).setLeftIcon(TitleBarIcon.LEFT_ICON_BACK.getValue())
				.setLeftText("返回").setLeftClickListener(new TitleBackListener(this)).build());
	}

	/**
	 * Pending image upload callback. It is set by startImageUpload and cleared once onEvent
	 * answers, so a second upload started before the first result replaces it.
	 */
	private JsCallback jsCallback = null;

	@Override
	public void onCancelled(int requestCode) {
		// Cancel and the negative button both report the cancel flag true with no date.
		if (requestCode == datePickRequest) {
			JsResultDatePicker jsresult = JsResultDatePicker.getJsResult(true, null);
			sendDatePickResult(jsresult);
		}
	}

	/**
	 * Created as a field during construction, so it uses the main thread's looper, and
	 * PayResultHandler runs there.
	 */
	Handler handler = new PayResultHandler(this);

	@Override
	public void onPositiveButtonClicked(int requestCode, Date time) {
		if (requestCode == datePickRequest) {
			// Formats as a four-digit year, then a two-digit month and day, joined by dashes.
			String pickTime = new SimpleDateFormat("yyyy-MM-dd").format(time.getTime());
			JsResultDatePicker jsresult = JsResultDatePicker.getJsResult(false, pickTime);
			sendDatePickResult(jsresult);

			AppLog.debug("pick time:" + pickTime);
		}
	}

	public void showDatePicker(JsCallback jscll) {
		// Only one date callback is kept, so opening the picker again replaces the earlier
		// callback, which then hears nothing.
		datePickCallback = jscll;
		DatePickerDialogFragment.createBuilder(this, getSupportFragmentManager()).setDate(new Date())
				.setPositiveButtonText(android.R.string.ok).setNegativeButtonText(android.R.string.cancel)
				.setRequestCode(datePickRequest).show();
	}

	public void sendDatePickResult(JsResultDatePicker jsresult) {
		if (datePickCallback != null) {
			try {
				datePickCallback.call(new Object[]{jsresult.getJsonObject()});
			} catch (JsCallbackException e) {
				e.printStackTrace();
			}
		}
	}

	public void startImageUpload(String type, String service, String serviceid, JsCallback jscll) {
		jsCallback = jscll;
		// The helper is constructed for its effect and startUpload is static. jscll waits until
		// onEvent receives an UploadResultEvent.
		new ImageUploadHelper(this, AppPreferences.getUid(), type, service, serviceid);
		ImageUploadHelper.startUpload();
	}

	public void showLoading() {
		if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onNegativeButtonClicked(int requestCode, Date date) {
		if (requestCode == datePickRequest) {
			JsResultDatePicker jsresult = JsResultDatePicker.getJsResult(true, null);
			sendDatePickResult(jsresult);
		}
	}

	public void hideLoading() {
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
	}

	public void skipNextBack() {
		skipBackHistory = true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled. A cancelled pick or capture does nothing, not even the super
		// call, and jsCallback stays pending.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case ImageUploadHelper.REQUEST_ALBUM:
				// Album results are skipped when data is null, while camera and crop results are
				// passed on even with null data.
				if (data != null) {
					ImageUploadHelper.handleResult(this, data);
				}
				break;
			case ImageUploadHelper.REQUEST_CAMERA:
				ImageUploadHelper.handleResult(this, data);
				break;
			case ImageUploadHelper.REQUEST_CROP:
				ImageUploadHelper.handleResult(this, data);
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {

		if (skipBackHistory) {
			// The flag is cleared before leaving, so it affects exactly one back press.
			skipBackHistory = false;
			super.onBackPressed();
		} else if (webView.canGoBack()) {
			WebBackForwardList historyList = webView.copyBackForwardList();
			int curIndex = historyList.getCurrentIndex();
			if (curIndex > 1) {
				WebHistoryItem wi = historyList.getItemAtIndex(curIndex - 1);

			}
			// With history available, back moves one step back in the page and never leaves the
			// activity.
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		// readIntent must run before setupWebView and setupTitleBar, which read url and title.
		// findLoadingView must run before hideLoading.
		readIntent();
		findLoadingView();
		setupWebView();
		setupTitleBar();

		hideLoading();
	}

	@SubscribeEvent
	public void onEvent(final UploadResultEvent event) {

		// Answers the pending callback at most once and then clears it; events with no pending
		// callback are ignored. On success the code is "0"; on failure the code comes from the
		// event and the first flag is true.
		JsCallback cll = jsCallback;
		try {
			if (cll != null && event != null) {
				JsResultImgUpload jsresult = JsResultImgUpload.getJsResult(
						!event.isSuccess(),
						(event.isSuccess() ? "0" : event.getCode()),
						(event.isSuccess() ? "上传成功" : "上传失败"),
						event.getData());
				jsCallback.call(new Object[]{jsresult.getJsonObject()});

				jsCallback = null;
			}

		} catch (JsCallbackException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onEvent depends on this registration, which exists only between onStart and onStop.
		EventBus.getInstance().register(this);
	}

	@Override
	protected void onStop() {
		EventBus.getInstance().unregister(this);
		super.onStop();
	}

	/**
	 * 开始支付宝支付,支付结果回调在handler中返回。
	 */
	public void pay(final String orderInfo, final JsCallback jsCall) {
		// Each call starts a new thread, and every result returns through handler with its own
		// callback.
		Runnable payRunnable = new PayTask(this, orderInfo, jsCall);

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
}
