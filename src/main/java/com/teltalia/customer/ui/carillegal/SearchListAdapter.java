/*
 * Shows each WeizhangItem of a search as a list row with its area, act, fen and money, building a
 * SearchListViewHolder once per inflated row and reusing it through the view's tag.
 */
package com.teltalia.customer.ui.carillegal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltalia.customer.R;
import com.yx.ikantu.net.bean.base.WeizhangItem;

import java.util.List;

public class SearchListAdapter extends BaseAdapter{
	
	private LayoutInflater inflater;
	/**
	 * Read live by getCount and getView and never changed here, so its size decides how many rows
	 * appear.
	 */
	private List<WeizhangItem> items;
	private String TAG =  "WeiZhangSearchListAdapter";
	
	public  SearchListAdapter(Context context, List<WeizhangItem> weizhangItems) {

		inflater = LayoutInflater.from(context);
		this.items = weizhangItems;
	}
	

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SearchListViewHolder holderView = null;
		// The four TextViews are looked up only on inflation, keeping findViewById out of
		// scrolling; a recycled row hands back the same holder from its tag.
		if (convertView == null) {

			convertView = inflater
					.inflate(R.layout.searchresult_listview_item, null);

			holderView = new SearchListViewHolder(this);

			holderView.areaView = (TextView) convertView
					.findViewById(R.id.searchresult_listview_item_area);
			holderView.actView = (TextView) convertView
					.findViewById(R.id.searchresult_listview_item_act);
			holderView.fenView = (TextView) convertView
					.findViewById(R.id.searchresult_listview_item_fen);
			holderView.moneyView = (TextView) convertView
					.findViewById(R.id.searchresult_listview_item_money);

			convertView.setTag(holderView);

		} else {
			holderView = (SearchListViewHolder) convertView.getTag();
		}

	
		
		holderView.areaView.setText(items.get(position).getArea());

		holderView.actView.setText(items.get(position).getAct());
		// Fen and money get a unit suffix by string concatenation, so a fen of 3 shows as "3分" and
		// a money of 200 as "200元".
		holderView.fenView.setText(items.get(position).getFen()+"分");
		holderView.moneyView.setText(items.get(position).getMoney()+"元");
		
		return convertView;
	}


}
