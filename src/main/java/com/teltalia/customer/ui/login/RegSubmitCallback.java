/*
 * Handles the registration reply for RegSubmitClickListener, reaching the second registration
 * screen through parent.activity. Every path dismisses the progress dialog. An error shows a
 * two-second failure hint and an auth message shows a toast. Success also logs the user in: it
 * stores the login state, posts a LoginEvent, shows a 1500 ms hint and calls leaveAfter(1500).
 */
package com.teltalia.customer.ui.login;

import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.core.event.EventBus;
import com.teltalia.customer.core.event.LoginEvent;
import com.yx.ikantu.net.ResponseHandler;
import com.yx.ikantu.net.bean.data.LoginResultDataRsp;
import com.yx.ui.widget.HintToast;
import com.yx.util.AppLog;
import com.yx.util.ToastUtil;

import org.json.JSONObject;

class RegSubmitCallback extends ResponseHandler {
	final RegSubmitClickListener parent;
	RegSubmitCallback(RegSubmitClickListener parent, Object responseCls) {
		super(responseCls);
		this.parent = parent;
	}

	@Override
	public void onError(final int nErrorCode, final String strMsg) {
		AppLog.error(parent.activity.logTag, "onError");
		parent.activity.progressDialog.dismiss();
		// 显示提示文字
		new HintToast(
				parent.activity.context)
				.builder().setType(1)
				.setDuration(2000)
				.setMessage("注册失败，请稍后重试。")
				.show();
	}

	@Override
	public void onMessage(String strMsg) {
		AppLog.error(parent.activity.logTag, "onAuthError");
		parent.activity.progressDialog.dismiss();
		ToastUtil.show(parent.activity.context,"注册失败Auth");
	}

	@Override
	public void onParsed(JSONObject jsonObj, Object rspData) {
		AppLog.debug(parent.activity.logTag, "onSuccess");
		parent.activity.progressDialog.dismiss();
		// Cancelling stops further onTick and onFinish calls, so onFinish cannot re-enable the
		// resend button after registration has succeeded.
		parent.activity.countDownTimer.cancel();
		// The reply is read as LoginResultDataRsp, the response class RegSubmitClickListener
		// passes when it builds this handler.
		LoginResultDataRsp data = (LoginResultDataRsp) rspData;
		AppPreferences.setLoggedIn(true);// 将登陆状态保存到本地
		AppPreferences.setUserinfoLoginId(data.getLoginid());
		// The event carries the same login id just saved, and true as its second argument,
		// matching the post in LoginCallback.
		EventBus.getInstance().post(
				new LoginEvent(data.getLoginid(), true));
		new HintToast(
				parent.activity.context)
				.builder().setType(0).setDuration(1500)
				.setMessage("注册成功")
				.show();

		// Uses the same 1500 as the success hint's duration set just above.
		parent.activity.leaveAfter(1500);
	}
	
}
