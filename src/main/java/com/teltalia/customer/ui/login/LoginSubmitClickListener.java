/*
 * Login submit handler. It rejects a login name containing a CJK ideograph and chooses which name
 * to send. It then requires the name and password to be non-empty, encodes the password and passes
 * both to CheLoginActivity.login.
 */
package com.teltalia.customer.ui.login;

import android.view.View;

import com.yx.util.PasswordUtil;
import com.yx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

class LoginSubmitClickListener implements View.OnClickListener {
	
	LoginSubmitClickListener(CheLoginActivity activity) {
		this.activity = activity;
	}
	
	final CheLoginActivity activity;
	
	@Override
	public void onClick(View v) {

		activity.loginName = "";
		Pattern chinesePattern = Pattern.compile(".*[\u4e00-\u9fa5]+.*");
		if (chinesePattern.matcher(activity.loginNameEdit.getText().toString()).matches()) {// 判断是否登陆时输入汉字
			ToastUtil.show(activity.thisActivity,"请输入正确的登录名");
		} else {

			// When the field still holds exactly displayedName, the login uses savedLoginName
			// rather than the visible text; any edit makes the typed text the login name.
			if (!activity.displayedName.equals(activity.loginNameEdit.getText()
					.toString())) {
				activity.loginName = activity.loginNameEdit.getText().toString();
				
			} else {
				activity.loginName = activity.savedLoginName;
				
			}

			String LOGINPASSWORD = activity.passwordEdit.getText().toString();

			// The name can be empty either from the field or from savedLoginName; either empty
			// value blocks the request.
			if ("".equals(activity.loginName) || "".equals(LOGINPASSWORD)) {
				ToastUtil.show(activity.thisActivity,"登录名或登录密码不能为空");// 如果手机号码和登录密码为空
			} else {

				String PASSWORD = PasswordUtil.encode(LOGINPASSWORD);

				Map<String, Object> map = new HashMap<String, Object>();
				map.put("phone", activity.loginName);// 这两行是登陆时候存储username和password的。。。
				map.put("Password", PASSWORD);

				activity.login(activity.loginName, PASSWORD);						
			}
			
		}
	}

}
