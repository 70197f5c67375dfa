/*
 * Holds the hotword row's text view and tags the row with itself, so HotwordAdapter finds it again
 * when the row is recycled.
 */
package com.teltalia.customer.ui.search;

import android.view.View;
import android.widget.TextView;

import com.teltalia.customer.R;

class HotwordsViewHolder {
	final HotwordAdapter adapter;
	TextView textView;
	
    public HotwordsViewHolder(HotwordAdapter hotwordAdapter, View view) {
    	adapter=hotwordAdapter;
    	textView = (TextView) view.findViewById(R.id.hotword_text);
	    view.setTag(this);
	}
}
