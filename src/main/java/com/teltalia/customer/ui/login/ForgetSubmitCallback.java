/*
 * Handles the password-reset reply for ForgetSubmitClickListener, reaching the second recovery
 * screen through parent.activity. Every path dismisses the progress dialog. An error shows a
 * two-second failure hint and an auth message shows a toast. Success also stops the resend
 * countdown, shows a 1500 ms success hint and calls leaveAfter(1500).
 */
package com.teltalia.customer.ui.login;

import com.yx.ikantu.net.ResponseHandler;
import com.yx.ui.widget.HintToast;
import com.yx.util.AppLog;
import com.yx.util.ToastUtil;

import org.json.JSONObject;

class ForgetSubmitCallback extends ResponseHandler {
	
	final ForgetSubmitClickListener parent;
	
	ForgetSubmitCallback (ForgetSubmitClickListener parent, Object responseCls) {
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
				.setMessage("找回密码失败，请稍后重试。")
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
		// resend button after the reset has succeeded.
		parent.activity.countDownTimer.cancel();

		new HintToast(
				parent.activity.context)
				.builder().setType(0).setDuration(1500)
				.setMessage("找回密码成功,请登录")
				.show();
		// Uses the same 1500 as the hint's duration set just above.
		parent.activity.leaveAfter(1500);
		
	}
}
