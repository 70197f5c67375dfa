/*
 * Holds the title and image views of one coupon row and sizes the image to the screen width.
 * CouponsAdapter builds one when it inflates a row, and initViews stores a filled holder as the
 * row's tag, which getView later reads back.
 */
package com.teltalia.customer.ui.coupons;

import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltalia.customer.R;
import com.yx.util.AppLog;

public class CouponViewHolder {

    View rootView;
    ImageView imageView;
    TextView titleView;


    final CouponsAdapter adapter;
    Display display;

    public CouponViewHolder(final CouponsAdapter adapter) {
        this.adapter = adapter;
        // Needs the adapter's fragment still reachable and attached to an activity, otherwise
        // get() or getActivity() yields null here.
        display = adapter.fragmentRef.get().getActivity().getWindowManager().getDefaultDisplay();
    }

    public void initViews(View view) {
        // The holder set as the tag is a fresh instance rather than this one, sharing the same
        // adapter and display.
        CouponViewHolder holder = new CouponViewHolder(adapter);
        holder.rootView = view;
        holder.titleView = (TextView) view.findViewById(R.id.item_coupons_tv_title);
        holder.imageView = (ImageView) view.findViewById(R.id.item_coupons_iv);

        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();

        // Keeps an 8:3 ratio across the full display width: a 1080 px wide screen gives a 405 px
        // tall image, and integer division truncates any remainder.
        layoutParams.height = display.getWidth() * 3 / 8;
        layoutParams.width = display.getWidth();

        AppLog.debug("PromotionListAdapter", "makeView() layout.height = " + layoutParams.height);
        AppLog.debug("PromotionListAdapter", "makeView() layout.width = " + layoutParams.width);

        view.setTag(holder);
    }
}
