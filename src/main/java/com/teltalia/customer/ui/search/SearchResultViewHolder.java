/*
 * Caches the child views of one search result row, whichever of the two layouts was inflated, so
 * SearchListViewAdapter binds each row without repeated lookups.
 */
package com.teltalia.customer.ui.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.teltalia.customer.R;

class SearchResultViewHolder {
	final SearchListViewAdapter adapter;
	ViewGroup itemLayout;
	TextView titleText;
	ImageView imageView;
	TextView descText;
	TextView commentCountText;
	TextView distanceText;
	TextView orderText;
	ImageView promotionIcon;
	RatingBar ratingBar;
	TextView hintText;
	TextView priceText;
	ViewGroup scoreLayout;
	
    /**
     * Looks up every child once and stores itself as the row's tag, which the adapter reads back
     * when the row is recycled. Both row layouts must contain each id the adapter uses, since
     * findViewById gives null for a missing one and the adapter binds without checks.
     */
    public SearchResultViewHolder(SearchListViewAdapter a, View view) {
    	adapter = a;
    	itemLayout = (ViewGroup)view.findViewById(R.id.search_result_item_layout);
    	scoreLayout = (ViewGroup)view.findViewById(R.id.search_table_layout);
    	imageView = (ImageView) view.findViewById(R.id.search_result_photo_image_view);
    	titleText = (TextView) view.findViewById(R.id.search_result_title_text_view);
		descText = (TextView) view.findViewById(R.id.search_result_desc_text_view);
		commentCountText = (TextView) view.findViewById(R.id.search_result_comment_count_text_view);
		distanceText = (TextView) view.findViewById(R.id.search_result_distance_text_view);		
		orderText = (TextView) view.findViewById(R.id.search_result_order_text_view);
		promotionIcon = (ImageView) view.findViewById(R.id.search_result_promotion_image_view);
		ratingBar =(RatingBar) view.findViewById(R.id.ratingbar);
		hintText=(TextView) view.findViewById(R.id.rating_hint);
		priceText = (TextView) view.findViewById(R.id.search_result_price_text_view);
		view.setTag(this);
	}
}
