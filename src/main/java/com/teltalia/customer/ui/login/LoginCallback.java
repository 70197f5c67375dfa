/*
 * Handles the login reply for CheLoginActivity. Every path dismisses the progress dialog; an error
 * also shows a two-second failure hint, while an auth message is only logged. On success it casts
 * the reply to LoginResultDataRsp and stores the logged-in flag and login id in AppPreferences. It
 * then posts a LoginEvent with that id and finishes the login screen.
 */
package com.teltalia.customer.ui.login;

import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.core.event.EventBus;
import com.teltalia.customer.core.event.LoginEvent;
import com.yx.ikantu.net.ResponseHandler;
import com.yx.ikantu.net.bean.data.LoginResultDataRsp;
import com.yx.ui.widget.HintToast;
import com.yx.util.AppLog;

import org.json.JSONObject;

class LoginCallback extends ResponseHandler {

	LoginCallback(CheLoginActivity activity, Object responseCls) {
		super(responseCls);
		this.activity = activity;
	}
	
	final CheLoginActivity activity;
	
	@Override
	public void onError(final int nErrorCode, final String strMsg) {
		
		AppLog.error("onError");
		activity.progressDialog.dismiss();
		// 显示提示文字
		new HintToast(
				activity.thisActivity)
				.builder().setType(1)
				.setDuration(2000)
				.setMessage("登录失败，请稍后重试 ")
				.show();
		
	}

	@Override
	public void onMessage(String strMsg) {
		AppLog.error("onAuthError");
		activity.progressDialog.dismiss();
	}

	@Override
	public void onParsed(JSONObject jsonObj, Object rspData) {
		activity.progressDialog.dismiss();
		AppLog.error("onSuccess");
		LoginResultDataRsp data = (LoginResultDataRsp) rspData;
		
		// Both preference writes and the event post happen before finish, so they run even though
		// the screen is closing.
		AppPreferences.setLoggedIn(true);// 将登陆状态保存到本地
		AppPreferences.setUserinfoLoginId(data.getLoginid());
		
		//发送登录事件
		EventBus.getInstance().post(
				new LoginEvent(data.getLoginid(), true));
		
		activity.thisActivity.finish();//销毁这个登陆界面。。。
	}
	
	

}
