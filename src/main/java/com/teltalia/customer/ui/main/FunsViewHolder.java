/*
 * Keeps the icon and label of one grid cell so FunsGridAdapter can rebind a recycled cell without
 * finding its child views again.
 */
package com.teltalia.customer.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltalia.customer.R;

class FunsViewHolder {
	final FunsGridAdapter adapter;

	public ImageView icon;
	public TextView label;

	public FunsViewHolder(FunsGridAdapter adapter, View row) {
		this.adapter = adapter;
		this.icon = (ImageView) row.findViewById(R.id.icon);
		this.label = (TextView) row.findViewById(R.id.label);
		row.setTag(this);
	}

}
