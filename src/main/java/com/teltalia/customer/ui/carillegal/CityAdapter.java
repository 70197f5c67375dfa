/*
 * Supplies a ListView with plain city name strings from a caller-supplied list, one row per entry,
 * and reuses inflated rows through a CityViewHolder kept in each view's tag.
 */
package com.teltalia.customer.ui.carillegal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltalia.customer.R;
import com.yx.util.AppLog;

import java.util.List;

class CityAdapter extends BaseAdapter {
    private static String TAG = "WeiZhangCityAdapter";
    Context context;
    /**
     * Held by reference and read live, so edits the caller makes to this list show up on the next
     * getCount and redraw.
     */
    private List<String> cities;

    public CityAdapter(Context context, List<String> items) {
        this.context = context;
        this.cities = items;

    }

    public String getCityName(int position) {

        return cities.get(position);
    }

    @Override
    public int getCount() {
        AppLog.debug(TAG, " size=" + cities.size());
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return getCityName(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so an id stays tied to a name only while the list
        // order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only a fresh inflation builds a holder; a recycled view already carries one in its tag,
        // which the cast below relies on.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.apps_province_list,
                    null);
            // the holder attaches itself to the view as its tag
            new CityViewHolder(this, convertView);
        }
        CityViewHolder holder = (CityViewHolder) convertView.getTag();
        holder.nameView.setText(getCityName(position));
        return convertView;

    }

}
