/*
 * Drives the recovery screen's resend button. While the timer ticks, the button is locked and the
 * seconds left are shown; on finish the button is unlocked and the countdown text is cleared.
 */
package com.teltalia.customer.ui.login;

import android.os.CountDownTimer;

class ForgetCountdownTimer  extends CountDownTimer {
	
	final CheForgetActivity2 activity;
	
	
	public ForgetCountdownTimer(CheForgetActivity2 activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture,countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.resendButton.setText("重新获取验证码");
		activity.resendButton.setClickable(true);
		activity.countdownText.setText("");
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.resendButton.setText("请等待接收短信验证码  ");
		activity.resendButton.setClickable(false);
		// Integer division truncates, so 59999 ms left shows 59秒 and the last tick below 1000 ms
		// shows 0秒.
		activity.countdownText.setText((millisUntilFinished) / 1000 + "秒");
	}
}
