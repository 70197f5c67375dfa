/*
 * Submit handler for the second registration screen. It reads the code and password, then shows a
 * toast if the code contains CJK text or if the password or code is empty. Otherwise it shows
 * progress and calls register, and RegSubmitCallback handles the reply.
 */
package com.teltalia.customer.ui.login;

import android.view.View;

import com.yx.ikantu.net.ApiClient;
import com.yx.ikantu.net.bean.data.LoginResultDataRsp;
import com.yx.util.PasswordUtil;
import com.yx.util.ToastUtil;

import java.util.regex.Pattern;

class RegSubmitClickListener implements View.OnClickListener {

	RegSubmitClickListener (CheRegActivity2 activity) {
		this.activity = activity;
	}
	
	final CheRegActivity2 activity;
	
	@Override
	public void onClick(View v) {
		activity.verifyCode = "";
		Pattern chinesePattern = Pattern.compile(".*[\u4e00-\u9fa5]+.*");
		if (chinesePattern.matcher(activity.verifyCodeEdit.getText().toString()).matches()) {// 判断是否输入了汉字
			ToastUtil.show(activity.context,"请输入正确的验证码");
		} else {
			activity.verifyCode = activity.verifyCodeEdit.getText().toString();

			String regpassword = activity.passwordEdit.getText().toString();

			// Encoding runs before the empty check, so an empty password is encoded as well and
			// the result is then discarded.
			String REGPASSWORD = PasswordUtil.encode(regpassword);

			// The password is checked before the code, so with both empty only the password toast
			// appears.
			if ("".equals(regpassword)) {
				ToastUtil.show(activity.context,"密码不能为空");
			} else if ("".equals(activity.verifyCode)) {
				ToastUtil.show(activity.context,"验证码不能为空");
			} else {
				activity.showProgress();
				// Arguments go in the order mobile then code, the reverse of the first two in the
				// resetPassword call in ForgetSubmitClickListener.
				ApiClient.getInstance().register(activity.regMobile, activity.verifyCode, REGPASSWORD, 
						new RegSubmitCallback(this, LoginResultDataRsp.class));

			}
		}
	}

}
