/*
 * Response handler for the second recovery screen that ignores a successful reply. An error is
 * only logged, an auth message is logged and toasted, and onParsed has no body. Unlike the other
 * callbacks here, it never touches a progress dialog.
 */
package com.teltalia.customer.ui.login;

import com.yx.ikantu.net.ResponseHandler;
import com.yx.util.AppLog;
import com.yx.util.ToastUtil;

import org.json.JSONObject;

class ForgetNoopCallback extends ResponseHandler {
	final CheForgetActivity2 activity;
	ForgetNoopCallback(CheForgetActivity2 activity, Object responseCls) {
		super(responseCls);
		this.activity = activity;
	}

	@Override
	public void onError(final int nErrorCode, final String strMsg) {
		
		AppLog.error("onError");
	
	}

	@Override
	public void onMessage(String strMsg) {
		AppLog.error("onAuthError");
		ToastUtil.show(activity.context,"注册 onAuthError");
	}

	@Override
	public void onParsed(JSONObject jsonObj, Object rspData) {
	}
	
}
