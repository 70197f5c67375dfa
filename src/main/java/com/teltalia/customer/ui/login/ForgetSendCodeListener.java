/*
 * Send-code click handler for the first recovery screen. It stores the phone field's text, then
 * either toasts an empty or malformed number or opens a confirm dialog. That dialog's OK button is
 * wired to ForgetCheckPhoneListener and its cancel button to ForgetCancelListener.
 */
package com.teltalia.customer.ui.login;

import android.view.View;

import com.yx.ui.widget.ConfirmDialog;
import com.yx.util.ToastUtil;

class ForgetSendCodeListener implements View.OnClickListener {

	ForgetSendCodeListener(CheForgetActivity activity) {
		this.activity = activity;
	}
	
	final CheForgetActivity activity;
	
	
	@Override
	public void onClick(View v) {

		activity.phone = activity.phoneEdit.getText().toString();

		if ("".equals(activity.phone)) {
			ToastUtil.show(activity.thisActivity,"电话号码不能为空");
		} else if (activity.phone.length() == 11 && activity.phone.charAt(0) == '1') {
			String message = "将发送验证码短信到这个号码：" + activity.phone;
			ConfirmDialog dialog = new ConfirmDialog(v.getContext());
			dialog.builder().setTitle("确认手机号码 ").setMessage(message)
					.setPositiveButton("好", 
							new ForgetCheckPhoneListener(this))
					.setNegativeButton("取消", 
							new ForgetCancelListener(this)).show();

		} else {
			ToastUtil.show(activity.thisActivity,"电话号码格式错误，请检查");
		}
	}

}
