/*
 * Positive-button handler of the recovery confirm dialog. It re-reads the phone field and shows a
 * toast if the text contains a CJK ideograph or is empty. Otherwise it shows progress and asks
 * ApiClient for an SMS code of type pwdrecall, with ForgetCheckCallback handling the reply.
 */
package com.teltalia.customer.ui.login;

import android.view.View;

import com.yx.ikantu.net.ApiClient;
import com.yx.ikantu.net.bean.data.LoginResultDataRsp;
import com.yx.util.ToastUtil;

import java.util.regex.Pattern;

class ForgetCheckPhoneListener implements View.OnClickListener {
	ForgetCheckPhoneListener(ForgetSendCodeListener parent) {
		this.parent = parent;
	}
	
	final ForgetSendCodeListener parent;
	
	@Override
	public void onClick(View v) {
		// Cleared first so that when the input is rejected, phone is empty rather than holding the
		// previous value.
		parent.activity.phone = "";
		Pattern chinesePattern = Pattern.compile(".*[\u4e00-\u9fa5]+.*");
		if (chinesePattern.matcher(parent.activity.phoneEdit.getText().toString()).matches()) {// 判断是否输入了汉字
			ToastUtil.show(parent.activity.thisActivity,"请输入正确的登录名");
		} else {
			parent.activity.phone = parent.activity.phoneEdit.getText().toString();
			if ("".equals(parent.activity.phone)) {
				ToastUtil.show(parent.activity.thisActivity,"电话号码不能为空");
			} else {

				// 网络请求
				parent.activity.showProgress();
				ApiClient.getInstance().requestSmsCode(parent.activity.phone, "pwdrecall", 
						new ForgetCheckCallback(this, LoginResultDataRsp.class));
			}
		}
	}
}
