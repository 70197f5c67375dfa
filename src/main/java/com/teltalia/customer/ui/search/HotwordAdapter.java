/*
 * Supplies stored hotwords to an adapter view, one item_keyword row per entry showing its text,
 * and reuses rows through the HotwordsViewHolder tag.
 */
package com.teltalia.customer.ui.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltalia.customer.R;
import com.teltalia.customer.db.Hotwords;
import com.yx.util.AppLog;

import java.util.List;

class HotwordAdapter extends BaseAdapter{

	private static String TAG = "SearchGridViewAdapter";
	private List<Hotwords> hotwords;
	Context context;
	public HotwordAdapter(Context context) {
		this.context = context;
	}
	
	public Hotwords getHotword(int position) {
		return hotwords.get(position);
	}
	
	/**
	 * Keeps the given list itself, not a copy; it must be set before the view asks for rows,
	 * because getCount reads it without a null check.
	 */
	public void setHotwords(List<Hotwords> results) {
		hotwords = results;
	}
	
	@Override
	public int getCount() {
		AppLog.d(TAG, " size=" + hotwords.size());
		return hotwords.size();
	}

	@Override
	public Object getItem(int position) {
		return getHotword(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotwordsViewHolder holder = null;
		if(convertView == null) {
			convertView = View.inflate(context, R.layout.item_keyword, null);
			holder = new HotwordsViewHolder(this, convertView);
		} else {
			holder = (HotwordsViewHolder) convertView.getTag();			
		}	
		
		String keywords = getHotword(position).getHotwords();
		holder.textView.setText(keywords);
		
		return convertView;
	}
}
