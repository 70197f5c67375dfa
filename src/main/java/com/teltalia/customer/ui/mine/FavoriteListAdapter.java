/*
 * Binds a list of Favorites to rows inflated from list_item_favorite, caching each row's child
 * views in a FavoriteViewHolder that is stored as the row's tag. setItems must run before the list
 * queries the adapter, because getCount reads the list's size directly. Item ids are simply the
 * positions.
 */
package com.teltalia.customer.ui.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltalia.customer.R;
import com.teltalia.customer.db.Favorites;
import com.yx.image.loader.ImageLoader;

import java.util.List;

class FavoriteListAdapter extends BaseAdapter {

	/**
	 * Held by reference, so changes the caller makes to this list appear the next time rows are
	 * bound.
	 */
	private List<Favorites> items;

	Context context;

	public FavoriteListAdapter(Context context) {
		super();
		this.context = context;
	}

	public Favorites getFavorite(int position) {
		return items.get(position);
	}

	public void setItems(List<Favorites> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getFavorite(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		FavoriteViewHolder holder = null;
		if (view == null) {
			view = View.inflate(context, R.layout.list_item_favorite, null);

			// the holder attaches itself to the view as its tag
			holder = new FavoriteViewHolder(this, view);
		}

		// Recycled rows skip the inflate branch; in both cases the holder comes back from the tag
		// that its constructor set.
		holder = (FavoriteViewHolder) view.getTag();
		holder.title.setText(getFavorite(position).getTitle());

		ImageLoader.getInstance().displayImage(getFavorite(position).getImg(), holder.image);
		holder.description.setText(getFavorite(position).getDesc());
		holder.commentCount.setText(getFavorite(position).getCmtcnt());
		holder.order.setText(getFavorite(position).getOrder());
		holder.distance.setText(getFavorite(position).getDistance());

		// The badge is hidden with GONE rather than left as it was, so a recycled row that showed
		// it earlier does not keep it.
		boolean hasPromotion = getFavorite(position).getHas_promotion();
		if (hasPromotion) {
			holder.promotionBadge.setImageResource(R.drawable.promotion_badge);
			holder.promotionBadge.setVisibility(View.VISIBLE);
		} else {
			holder.promotionBadge.setVisibility(View.GONE);
		}

		// A null score shows zero stars; otherwise the string is parsed, so "3.5" gives 3.5, and a
		// non-numeric string throws NumberFormatException.
		float rating = 0;
		if (getFavorite(position).getScore() != null)
			rating = Float.valueOf(getFavorite(position).getScore());
		holder.ratingBar.setRating(rating);
		// Every favorite row hides the visit label and shows the action container.
		holder.visitLabel.setVisibility(View.GONE);
		holder.actionContainer.setVisibility(View.VISIBLE);

		return view;
	}

}
