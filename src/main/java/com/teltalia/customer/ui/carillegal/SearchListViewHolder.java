/*
 * Holds the four TextViews of one search result row, looked up once by SearchListAdapter on
 * inflation.
 */
package com.teltalia.customer.ui.carillegal;

import android.widget.TextView;

class SearchListViewHolder {


	TextView areaView;
	TextView actView;
	TextView fenView;
	TextView moneyView;


	final SearchListAdapter adapter;


	SearchListViewHolder(SearchListAdapter adapter) {

		this.adapter = adapter;

}
}
