/*
 * Grid adapter over the list passed to setItems. FragmentHome passes its own funsPages list, so
 * refills show once notifyDataSetChanged is called. Each cell shows the entry's title and an icon.
 */
package com.teltalia.customer.ui.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltalia.customer.R;
import com.teltalia.customer.db.HomePage;
import com.yx.image.loader.ImageLoader;

import java.util.List;

class FunsGridAdapter extends BaseAdapter {

	private static String TAG = "HomeGridViewAdapter";
	Context context;

	private List<HomePage> items;

	public FunsGridAdapter(Context context) {
		this.context = context;
	}

	public String getItemLabel(int position) {
		return null;
	}

	public void setItems(List<HomePage> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// setItems must have been called before the grid asks for a count.
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemLabel(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids change when the list is refilled.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FunsViewHolder holder = null;

		// A recycled cell reuses the holder kept in its tag. A new cell inflates the item layout
		// and gets a new holder.
		if (convertView == null) {
			convertView = View.inflate(this.context,
					R.layout.m_fragement_home_center_item, null);
			holder = new FunsViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (FunsViewHolder) convertView.getTag();
		}
		// Built-in default entries carry a drawable resource id. Server entries have a null id, so
		// their icon is loaded from the image URL.
		if (null != items.get(position).getResID()) {
			holder.label.setText(items.get(position).getTitle());
			holder.icon.setImageResource(items.get(position).getResID());
		} else{
			ImageLoader.getInstance().displayImage(
					items.get(position).getImg(), holder.icon);
			holder.label.setText(items.get(position).getTitle());
		}
		
		return convertView;
	}

	

}
