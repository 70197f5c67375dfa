/*
 * Handles the reply to the registration SMS code request that RegCheckPhoneListener sends,
 * reaching the first registration screen through parent.parent.activity. Every outcome dismisses
 * the progress dialog. Only a parsed reply moves the flow on, by launching CheRegActivity2 with
 * the phone number in the extras under regmobile.
 */
package com.teltalia.customer.ui.login;

import android.content.Intent;
import android.os.Bundle;

import com.yx.ikantu.net.ResponseHandler;
import com.yx.util.AppLog;
import com.yx.util.ToastUtil;

import org.json.JSONObject;

class RegCheckCallback extends ResponseHandler {

	final RegCheckPhoneListener parent;
	
	RegCheckCallback(RegCheckPhoneListener parent, Object responseCls) {
		super(responseCls);
		this.parent = parent;
	}

	@Override
	public void onError(final int nErrorCode, final String strMsg) {
		AppLog.error("onError");
		parent.parent.activity.progressDialog.dismiss();
	}

	@Override
	public void onMessage(String strMsg) {
		AppLog.error("onAuthError");
		parent.parent.activity.progressDialog.dismiss();
		ToastUtil.show(parent.parent.activity.thisActivity,"注册 onAuthError");
	}

	@Override
	public void onParsed(JSONObject jsonObj, Object rspData) {
		parent.parent.activity.progressDialog.dismiss();
		Intent intent = new Intent(
				parent.parent.activity.getActivity(),
				CheRegActivity2.class);
		Bundle bundle = new Bundle();//用于存储发送到的意图端

		// phone is the value RegCheckPhoneListener stored just before the request, so the next
		// screen gets the number the code was sent to.
		bundle.putString("regmobile", parent.parent.activity.phone);// 把手机号
								// 放到传过去的启动意图里
		intent.putExtras(bundle);
		parent.parent.activity.startActivity(intent);
	}
}
