/*
 * Binds a list of CarItem objects to rows that show a car name and a plate-like "pai" text, using
 * the view-holder pattern. getView inflates a row only when no recycled view is given, then tags
 * the row with a MyCarViewHolder so that later calls can reuse its two cached TextViews.
 */
package com.teltalia.customer.ui.mycar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltalia.customer.R;
import com.yx.ikantu.net.bean.base.CarItem;

import java.util.List;

public class MyCarListAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	private List<CarItem> cars;
	private String tag = "MyCarListAdapter";
	
	public MyCarListAdapter(Context context, List<CarItem> cars) {
		this.inflater = LayoutInflater.from(context);
		// The list is kept by reference, so changes the caller makes to it show up after a notify
		// call without a new adapter.
		this.cars = cars;
	}

	@Override
	public int getCount() {
		return cars.size();
	}

	@Override
	public Object getItem(int position) {
		return cars.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A recycled convertView always carries the holder set by the first branch, which is why
		// the cast in the else branch holds.
		MyCarViewHolder holder = null;
		if (convertView == null) {
			// A null parent means the row's root layout parameters from the XML are not applied
			// against the ListView.
			convertView = inflater.inflate(R.layout.my_car_adapter_item, null);
			holder = new MyCarViewHolder(this);
			holder.paiView = (TextView) convertView.findViewById(R.id.textview_my_car_li);
			holder.carNameView = (TextView) convertView.findViewById(R.id.textview_my_car_name);
			convertView.setTag(holder);
		} else {
			holder = (MyCarViewHolder) convertView.getTag();
		}

		// Both fields are rebound on every call, because a recycled row still shows the data of
		// whatever position it held before.
		holder.carNameView.setText(cars.get(position).getCarname());
		holder.paiView.setText(cars.get(position).getPai());

		return convertView;
	}
}
