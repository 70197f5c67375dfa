/*
 * Opens the map screen on click, passing the activity's current title and a fixed name string as
 * extras under the keys title and name.
 */
package com.teltalia.customer.ui.search;

import android.content.Intent;
import android.view.View;

import com.teltalia.customer.ui.amap.AmapMapViewActivity;

class MapClickListener implements View.OnClickListener {
		final SearchResultActivity activity;
		MapClickListener(SearchResultActivity a) { activity = a; } 
		
		public void onClick(View v) {
			Intent mapIntent = new Intent(activity,
					AmapMapViewActivity.class);
			mapIntent.putExtra("title", activity.title);
			mapIntent.putExtra("name", "guagua");
			activity.startActivity(mapIntent);
		}
	}
