/*
 * Adapter for promotion rows, each with a title and an image loaded by URL. It keeps a weak
 * reference to its fragment, which PromotionViewHolder reads to size images to the screen width.
 * The fragment must already be attached when the adapter is built, because the inflater comes from
 * its activity. getView creates a row only when no recycled view is given, and otherwise reuses
 * the holder found in the row's tag.
 */
package com.teltalia.customer.ui.promotion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltalia.customer.R;
import com.teltalia.customer.db.PromotionItem;
import com.yx.image.loader.ImageLoader;
import com.yx.util.AppLog;
import com.yx.ui.base.widgets.BaseFragment;

import java.lang.ref.WeakReference;
import java.util.List;

public class PromotionListAdapter extends BaseAdapter{
	/**
	 * Holds only the most recently created row; each getView reads its holder from convertView
	 * instead.
	 */
	private View itemView;
	private LayoutInflater inflater = null;
	private static final String tag = "PromotionListAdapter";

	private List<PromotionItem> items;
	/**
	 * The fragment is held weakly so the adapter does not keep it alive. A holder built after the
	 * fragment has been collected would fail when calling get().
	 */
	WeakReference<? extends BaseFragment> fragmentRef;

	public PromotionListAdapter(BaseFragment baseFragment) {
		inflater = (LayoutInflater) baseFragment.getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// getActivity() must be non-null at this point, so the adapter is built from
		// onCreateContentView, while the fragment is attached.
		fragmentRef =  new WeakReference<BaseFragment>(baseFragment);
	}

	private void bindItem(PromotionViewHolder holder, PromotionItem item) {
		holder.titleView.setText(item.getTitle());
		ImageLoader.getInstance().displayImage(item.getImg(), holder.imageView);
	}

	private View createView() {
		checkInflater();

		itemView = inflater.inflate(R.layout.fragment_promotion_list_item, null);
		PromotionViewHolder itemHolder = new PromotionViewHolder(this);
		// initViews sets the holder as the row's tag, which is where getView reads it.
		itemHolder.initViews(itemView);

		return itemView;
	}

	private void checkInflater() {
		if (inflater == null)
			throw new NullPointerException("layoutinflater cannot be null!!");
	}

	public void clearItems() {
		// When items was set by FragmentPromotion, this clears the fragment's own list, because
		// the reference is shared.
		if (items != null)
			items.clear();
	}

	public void setItems(List<PromotionItem> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// setItems must have been called first, because items starts out null.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions are shifted down by one, so positions 0 and 1 both return the first item and
		// position n returns item n-1. An empty list throws here.
		if (position <= 0 )
			return items.get(0);

		return items.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (null == convertView) {
			convertView = createView();
		}
		// The tag comes from initViews, so the holder cast is valid for every row this adapter
		// creates.
		PromotionViewHolder itemHolder = (PromotionViewHolder) convertView.getTag();

		AppLog.debug(tag, "getView() position = " + position);
		// getView indexes with the position as is, unlike getItem, which subtracts one.
		bindItem(itemHolder, items.get(position));

		return convertView;
	}
}
