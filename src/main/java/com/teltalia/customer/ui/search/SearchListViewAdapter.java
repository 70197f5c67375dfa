/*
 * Binds stored SearchResult rows to a list, inflating one of two layouts per row type and reusing
 * rows through the SearchResultViewHolder tag. Each bind sets every field, visibility and click
 * listener afresh, so a recycled row keeps none of the previous result's state. The search type
 * decides whether a row shows its price or its score panel.
 */
package com.teltalia.customer.ui.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltalia.customer.R;
import com.teltalia.customer.db.SearchResult;
import com.yx.util.AppLog;
import com.yx.image.loader.ImageLoader;

import java.util.List;

class SearchListViewAdapter extends BaseAdapter{

	String TAG = "SearchListViewAdapter";
	private List<SearchResult> results;
	Context context;
	public SearchListViewAdapter(Context context) {
		this.context = context;
	}

	public SearchResult getSearchResult(int position) {
		return results == null ? null : results.get(position);
	}
	
	/**
	 * Keeps the caller's list. With null, getCount returns 0, so getView and getItemViewType,
	 * which index the list unguarded, are never reached.
	 */
	public void setResults(List<SearchResult> results) {
		this.results = results;
	}
	
	@Override
	public int getCount() {
		return results==null? 0 : results.size();
	}

	@Override
	public Object getItem(int position) {
		return getSearchResult(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Must match the two values getItemViewType returns, 0 and 1, so that each layout gets its
		// own pool of recycled rows.
		return 2;
	}

	/** The layout getView inflates: 0, common, for types 0 and 20; 1, fuzzy, for the others. */
	@Override
	public int getItemViewType(int position) {
		SearchResult result = results.get(position);
		return result.getType() == 0 || result.getType() == 20 ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchResult result = results.get(position);
		SearchResultViewHolder holder = null;		
		if(convertView == null) {
			// The layout is picked only when inflating, by the row's view type.
			if(getItemViewType(position) == 0) {
				convertView = View.inflate(context, R.layout.common_search_result_list_item, null);
			} else {
				convertView = View.inflate(context, R.layout.fuzzy_search_result_list_item_2, null);
			}
			holder = new SearchResultViewHolder(this, convertView);
		} else {
			holder = (SearchResultViewHolder) convertView.getTag();				
		}
		
		holder.titleText.setText(result.getTitle());
		ImageLoader.getInstance().displayImage(result.getImg(), holder.imageView);
		holder.descText.setText(result.getDesc());	
		holder.commentCountText.setText(result.getCmtcnt());	
		holder.orderText.setText(result.getOrder());	
		// A null distance writes an empty string, so a recycled row drops the old value.
		if(result.getDistance() != null) {
			holder.distanceText.setText(result.getDistance());				
		} else {
			holder.distanceText.setText("");	
		}
		
		if(result.getHas_promotion()) {
			holder.promotionIcon.setVisibility(View.VISIBLE);
		} else {
			holder.promotionIcon.setVisibility(View.GONE);
		}
		
		// A null or empty price hides the text; the search type branch below runs later and can
		// show it again.
		if (result.getPrice() == null || result.getPrice().isEmpty()) {			
			holder.priceText.setText("");
			holder.priceText.setVisibility(View.GONE);
		} else {
			holder.priceText.setText(result.getPrice());
			holder.priceText.setVisibility(View.VISIBLE);
		}
		
		// score is kept only for the log line below. The rating bar parses the score text itself,
		// so a non-numeric score throws NumberFormatException.
		float score = 0;				
		score = result.getScore() != null ? Float.valueOf(result.getScore())
				: 0;
		if (result.getScore() != null) {
			holder.ratingBar.setRating(Float.valueOf(result.getScore()));
		} else 
			holder.ratingBar.setRating(Float.valueOf(0));
		
		// A null type counts as 1. Type 0 shows the score panel and hides the price; any other
		// type, for example 1 or 20, shows the price and hides the score panel.
		int searchType = 1;
		if(result.getType() != null) 
			searchType = result.getType();
		AppLog.d(TAG, "rowan, SearchType="+searchType);
		AppLog.d(TAG, "rowan, score="+score); 
		if(searchType == 0) {
			holder.priceText.setVisibility(View.GONE);
			holder.scoreLayout.setVisibility(View.VISIBLE);
		} else if(searchType == 1) {
			holder.priceText.setVisibility(View.VISIBLE);
			holder.scoreLayout.setVisibility(View.GONE);
		} else {
			holder.priceText.setVisibility(View.VISIBLE);
			holder.scoreLayout.setVisibility(View.GONE);
		}
		
		String link = result.getLink();
		// A new listener is set on each bind, so a recycled row opens its current link.
		holder.itemLayout.setOnClickListener(new SearchItemClickListener(this, link));
		return convertView;
	}
}
