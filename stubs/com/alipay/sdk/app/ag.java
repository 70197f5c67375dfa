// Stand-in for the Alipay SDK's payment task (obfuscated name kept as called): no payment is made.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * pay(orderInfo) answers at once with an Alipay-style result string. No cashier exists here, so
 * every order ends unpaid, as if the user left the cashier (status 6001), unless a test has called
 * {@link #answerPaidForTest(boolean)}.
 */
public class ag {
	private static volatile boolean answerPaid;

	public ag(Activity activity) {
	}

	/** For tests only: makes every later pay() answer paid (status 9000), or unpaid again. */
	public static void answerPaidForTest(boolean paid) {
		answerPaid = paid;
	}

	public String pay(String orderInfo) {
		if (answerPaid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
