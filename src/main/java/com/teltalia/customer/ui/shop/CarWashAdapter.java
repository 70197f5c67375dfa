/*
 * Shows car-wash rows in a list: getCount reports ten rows, and getView fills each one with the
 * same fixed title and price strings, reusing recycled row views.
 */
package com.teltalia.customer.ui.shop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltalia.customer.R;

class CarWashAdapter extends BaseAdapter {
	
	Context context;
	
	public CarWashAdapter(Context context){
		this.context = context;
	}

	@Override
	public int getCount() {
		
		return 10;
	}
	public String getTitle(int i){
		
		return null;
		
	}

	@Override
	public Object getItem(int position) {
		return getTitle(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unused")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CarWashViewHolder holder;
		
		if(convertView == null){
			convertView = View.inflate(context, R.layout.item_shop_carwash, null);
			holder = new CarWashViewHolder(this, convertView);
		}
		
		// Both new and recycled rows reach this line, since the holder constructor stored itself
		// as the tag, so one cast serves both.
		holder = (CarWashViewHolder) convertView.getTag();
		holder.title.setText("洗车");
		holder.price.setText("￥18");
		return convertView;
	}

}
