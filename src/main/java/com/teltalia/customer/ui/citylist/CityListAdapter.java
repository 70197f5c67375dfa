/*
 * Adapts a list of Citys rows to the city ListView, showing each city's name, and lets callers
 * look up cities by exact name. containsCity and getCityCode both scan the list in order and stop
 * at the first name match. CitiesCallback, CityListFragment and ConfirmClickListener use them to
 * decide whether the located city is supported and which code to save.
 */
package com.teltalia.customer.ui.citylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltalia.customer.R;
import com.teltalia.customer.db.Citys;

import java.util.List;

public class CityListAdapter extends BaseAdapter {
	private String TAG = CityListAdapter.class.getSimpleName();

	private LayoutInflater inflater;
	private List<Citys> cities;

	public CityListAdapter(Context context, List<Citys> cities) {
		this.inflater = LayoutInflater.from(context);
		this.cities = cities;
	}

	/**
	 * Compares names with equals, so a null cityName gives false and names must match exactly.
	 */
	public boolean containsCity(String cityName) {
		boolean isSuppory = false;
		for (int i = 0; i < cities.size(); i++) {
			Citys city = cities.get(i);
			if (city.getCity_name().equals(cityName)) {
				isSuppory = true;
				break;
			}
		}
		return isSuppory;
	}
	
	/**
	 * Returns the code of the first entry whose name matches, or null when none does.
	 */
	public String getCityCode(String cityName) {
		String cityCode = null;
		for (int i = 0; i < cities.size(); i++) {
			Citys city = cities.get(i);
			if (city.getCity_name().equals(cityName)) {
				cityCode = city.getCity_code();
				break;
			}
		}
		return cityCode;
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows reuse the holder stored as the view's tag, so findViewById runs only when
		// a row is first inflated.
		CityListViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.amap_cityitem, null);
			holder = new CityListViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.city_view);
			holder.nameView = (TextView) convertView.findViewById(R.id.city_name_view);
			convertView.setTag(holder);
		} else {
			holder = (CityListViewHolder) convertView.getTag();
		}
		holder.nameView.setText(cities.get(position).getCity_name());
		return convertView;
	}
}
