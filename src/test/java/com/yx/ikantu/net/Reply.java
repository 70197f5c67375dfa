package com.yx.ikantu.net;

import com.teltalia.customer.TestSupport;
import com.yx.ikantu.net.bean.data.LoginResultDataRsp;
import com.yx.util.PasswordUtil;

import org.json.JSONObject;

/** Records the reply to one request made through ApiClient; {@link #await()} waits for it. */
public class Reply extends ResponseHandler {
	public Object model;
	public Integer code;
	public String reason;
	private boolean done;

	public Reply(Class<?> modelType) {
		super(modelType);
	}

	@Override
	public void onParsed(JSONObject data, Object model) {
		this.model = model;
		done = true;
	}

	@Override
	public void onError(int code, String reason) {
		this.code = code;
		this.reason = reason;
		done = true;
	}

	@Override
	public void onMessage(String message) {
	}

	public Reply await() {
		TestSupport.waitUntil(() -> done);
		return this;
	}

	/** Registers the phone with the SMS code the server sent, as the registration screens do. */
	public static void register(String phone, String password) {
		Reply sms = new Reply(LoginResultDataRsp.class);
		ApiClient.getInstance().requestSmsCode(phone, "reg", sms);
		sms.await();
		Reply reg = new Reply(LoginResultDataRsp.class);
		ApiClient.getInstance().register(phone, stubserver.StubServer.smsCode(phone), PasswordUtil.encode(password), reg);
		if (reg.await().code != null) {
			throw new AssertionError("registration refused: " + reg.reason);
		}
	}
}
