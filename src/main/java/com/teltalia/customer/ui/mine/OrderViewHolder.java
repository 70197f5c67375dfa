/*
 * Caches the subviews of one order row so the adapter can fill them without repeated lookups. The
 * constructor finds each subview by id and attaches the holder to the row view.
 */
package com.teltalia.customer.ui.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltalia.customer.R;

class OrderViewHolder {

    final OrderListAdapter adapter;
    ViewGroup topLayout;
    ViewGroup bottomLayout;
    TextView titleView;
    TextView dateView;
    TextView priceView;
    TextView statusView;
    ImageView iconView;
    TextView addressView;
    TextView countView;
    TextView remarkView;

    /**
     * A view missing from the row layout leaves its field null, because findViewById returns null
     * for an id it cannot find.
     */
    public OrderViewHolder(OrderListAdapter orderListAdapter, View view) {
        this.adapter = orderListAdapter;
        topLayout = (ViewGroup) view.findViewById(R.id.layout_order_top);
        bottomLayout = (ViewGroup) view.findViewById(R.id.layout_order_bottom);
        titleView = (TextView) view.findViewById(R.id.text_order_title);
        dateView = (TextView) view.findViewById(R.id.text_order_date);
        statusView = (TextView) view.findViewById(R.id.text_order_status);
        priceView = (TextView) view.findViewById(R.id.text_order_price);
        iconView = (ImageView) view.findViewById(R.id.image_eshop);
        addressView = (TextView) view.findViewById(R.id.text_location);
        countView = (TextView) view.findViewById(R.id.text_order_count);
        remarkView = (TextView) view.findViewById(R.id.text_order_remark);
        // Tagging the row with this holder lets a recycled row view hand it back through getTag.
        view.setTag(this);
    }
}
