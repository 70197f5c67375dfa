/*
 * Handles a tap on the title-bar QR button. It records a stats event through the clicked view's
 * context, which must be an Activity for the cast, then starts QrcodeScanActivity from the owning
 * fragment.
 */
package com.teltalia.customer.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.teltalia.customer.ui.qrcode.QrcodeScanActivity;
import com.stats.agent.StatsAgent;

class QrcodeClickListener implements OnClickListener {
	
	final FragmentHome owner;
	
	QrcodeClickListener(FragmentHome owner) {
		this.owner = owner;
	}
	public void onClick(View v) 
	{
		StatsAgent.onEvent((Activity) v.getContext(),
				"fragment_home_qrcode");

		Intent in = new Intent();
		in.setClass(this.owner.getActivity(),
				QrcodeScanActivity.class);
		owner.startActivity(in);
	}

}
