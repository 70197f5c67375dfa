/*
 * Shows each string of its public items list as a car picker row, using the same row layout as the
 * city list and keeping each row's TextView in a MyCarPickerViewHolder stored as the view's tag.
 */
package com.teltalia.customer.ui.carillegal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltalia.customer.R;

import java.util.List;

public class MyCarPickerAdapter extends BaseAdapter {
	Context context;
	/**
	 * Public and read live by getCount and getView, so any edit shows on the next redraw.
	 */
	public List<String> items;

	private static String  TAG= "WeiZhangMyCarPickerAdapter";
	public MyCarPickerAdapter(Context context, List<String> items) {
		this.context = context;
		this.items = items;
	}


	public String getItemText(int position) {

		return items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemText(position);

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled view already holds its holder in the tag, so the cast after this block works
		// on both paths.
		if (convertView == null) {

			convertView = View.inflate(context, R.layout.apps_province_list,
					null);
			// the holder attaches itself to the view as its tag
			new MyCarPickerViewHolder(this, convertView);

		} 
		MyCarPickerViewHolder holder = (MyCarPickerViewHolder) convertView.getTag();
		holder.nameView.setText(getItemText(position));

		return convertView;

}

}
