/*
 * Caches the name TextView of one city row and sets itself as the row's tag so CityAdapter can
 * fetch it when the row is reused.
 */
package com.teltalia.customer.ui.carillegal;

import android.view.View;
import android.widget.TextView;

import com.teltalia.customer.R;

class CityViewHolder {

    final CityAdapter adapter;


    TextView nameView;

    public CityViewHolder(CityAdapter adapter, View root) {

        this.adapter = adapter;

        nameView = (TextView) root.findViewById(R.id.name);
        root.setTag(this);

    }

}
