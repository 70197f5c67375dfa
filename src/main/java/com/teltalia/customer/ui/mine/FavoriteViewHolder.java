/*
 * Looks up the child views of one list_item_favorite row once, so FavoriteListAdapter can rebind
 * recycled rows without repeated findViewById calls. The constructor stores the holder as the
 * row's tag, which is how getView gets it back. The view passed in must come from a layout that
 * has these ids, because a missing id leaves its field null.
 */
package com.teltalia.customer.ui.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.teltalia.customer.R;

class FavoriteViewHolder {
	final FavoriteListAdapter adapter;

	ViewGroup container;
	ViewGroup actionContainer;
	ImageView image;
	TextView title;
	TextView description;
	TextView commentCount;
	TextView order;
	TextView distance;
	ImageView promotionBadge;
	RatingBar ratingBar;
	TextView tagText;
	TextView visitLabel;

	public FavoriteViewHolder(FavoriteListAdapter adapter, View v) {
		
		this.adapter = adapter;

		container = (ViewGroup) v
				.findViewById(R.id.item_main_container);
		actionContainer = (ViewGroup) v
				.findViewById(R.id.action_list_item_container);
		image = (ImageView) v.findViewById(R.id.item_icon);
		title = (TextView) v.findViewById(R.id.item_title);
		description = (TextView) v.findViewById(R.id.item_desc_text);
		commentCount = (TextView) v.findViewById(R.id.item_comment_count);
		distance = (TextView) v.findViewById(R.id.item_distance);
		order = (TextView) v.findViewById(R.id.item_order);
		promotionBadge = (ImageView) v.findViewById(R.id.promote_icon_view);
		ratingBar = (RatingBar) v.findViewById(R.id.item_rating_bar);

		tagText = (TextView) v.findViewById(R.id.item_tag_text);
		visitLabel = (TextView) v
				.findViewById(R.id.item_visit_num);
		
		
		// Without this tag, getView would get null from getTag and fail on the first field it
		// sets.
		v.setTag(this);
	}

}
