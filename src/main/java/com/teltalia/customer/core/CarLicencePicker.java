/*
 * Popup grid for choosing the province prefix of a licence plate. The constructor loads province
 * names from a string-array resource into one adapter. show() inflates a GridView bound to that
 * adapter, attaches the caller's listener, and opens a PopupWindows at a given point.
 * selectProvince turns a clicked position back into its name.
 */
package com.teltalia.customer.core;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.teltalia.customer.R;
import com.yx.ui.base.widgets.PopupWindows;
import com.yx.util.ToastUtil;

public class CarLicencePicker {
	/**
	 * 车牌选择控件
	 * 
	 * @file CarLicencePicker.java
	 */

	private static final String TAG = "CarLicencePicker";

	private Context context;
	private View anchorView;
	/**
	 * Replaced on each show(), so dismiss() closes only the latest popup.
	 */
	private PopupWindows dialog;

	/**
	 * Order matches the grid cells, so a grid position indexes this array.
	 */
	private String[] provinces;
	private ArrayAdapter<String> adapter;

	public CarLicencePicker(final Context context, final View anchorView) {
		super();
		this.context = context;
		this.anchorView = anchorView;

		provinces = this.context.getResources().getStringArray(
				R.array.car_licence_provice);
		adapter = new ArrayAdapter<String>(this.context, R.layout.item_plate_number, provinces);
	}

	/**
	 * 根据角标，获取选择的省份
	 * 
	 * @param position
	 */
	public String selectProvince(int position) {
		// The position must lie in 0..provinces.length-1, or getItem throws; the name is toasted
		// and then returned.
		ToastUtil.show(context, adapter.getItem(position));
		return adapter.getItem(position);
	}

	/**
	 * 销毁dialog
	 */
	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * 显示
	 * 
	 * @param pointLocal
	 * @param listener
	 */
	public void show(final int[] pointLocal, final AdapterView.OnItemClickListener listener) {
		// A new popup each time; one opened by an earlier call is not dismissed here.
		dialog = new PopupWindows();

		final View contentView = View.inflate(context,
				R.layout.view_car_licence_picker, null);
		final GridView gridView = (GridView) (contentView
				.findViewById(R.id.gv_car_licence_picker));
		gridView.setAdapter(adapter);
		// With a null listener, taps on the grid do nothing.
		if (listener != null) {
			gridView.setOnItemClickListener(listener);
		}
		// init must come before showAt, which places the popup at the given screen point.
		dialog.init(anchorView, contentView, false);
		dialog.showAt(pointLocal);
	}
}
