/*
 * Feeds coupon rows to a list view from a list that the caller owns and hands over through
 * setCoupons. getView inflates a row only when no recycled view is offered, lets CouponViewHolder
 * attach its holder as the tag, then sets the title and loads the image from the item's address
 * through the image loader.
 */
package com.teltalia.customer.ui.coupons;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltalia.customer.R;
import com.teltalia.customer.db.CouponsItem;
import com.yx.image.loader.ImageLoader;
import com.yx.ui.base.widgets.BaseFragment;
import com.yx.util.AppLog;

import java.lang.ref.WeakReference;
import java.util.List;

public class CouponsAdapter extends BaseAdapter {

    private static final String TAG = "PromotionListAdapter";

    private List<CouponsItem> coupons;
    private LayoutInflater inflater = null;

    private View itemView;

    /**
     * A weak reference, so the adapter does not by itself keep the fragment reachable;
     * CouponViewHolder reads it when building a holder.
     */
    WeakReference<? extends BaseFragment> fragmentRef;

    public CouponsAdapter(BaseFragment fragment) {
        inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        fragmentRef = new WeakReference<BaseFragment>(fragment);
    }


    private void bindItem(CouponViewHolder holder, CouponsItem item) {
        holder.titleView.setText(item.getTitle());
        ImageLoader.getInstance().displayImage(item.getImg(), holder.imageView);
    }

    private View createItemView() {
        checkInflater();
        itemView = inflater.inflate(R.layout.item_coupon, null);
        CouponViewHolder holder = new CouponViewHolder(this);
        holder.initViews(itemView);
        return itemView;
    }

    private void checkInflater() {
        if (inflater == null) {
            throw new NullPointerException("layoutinflater cannot be null!!");
        }
    }

    /**
     * Empties the list object itself, so the owner of that list sees it emptied too; no change
     * notification is sent here.
     */
    public void clear() {
        if (coupons != null) {
            coupons.clear();
        }
    }

    /**
     * Keeps the given list by reference, so later changes the caller makes to it show after the
     * next notify call.
     */
    public void setCoupons(List<CouponsItem> lists) {
        this.coupons = lists;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return coupons.size();
    }


    @Override
    public Object getItem(int position) {
        // Shifts positions down by one and clamps at the first item: positions 0 and 1 both return
        // coupons.get(0), position 3 returns coupons.get(2). getView uses its position without
        // this shift.
        return position <= 0 ? coupons.get(0) : coupons.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder tag from createItemView, so only rows without
        // a recycled view are inflated.
        if (convertView == null) {
            convertView = createItemView();
        }
        CouponViewHolder holder = (CouponViewHolder) convertView.getTag();
        AppLog.debug(TAG, "getView() position = " + position);
        bindItem(holder, coupons.get(position));
        return convertView;
    }

}
