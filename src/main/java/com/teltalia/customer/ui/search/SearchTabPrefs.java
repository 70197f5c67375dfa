/*
 * Holds the search screen's shared constants: intent and bundle keys, sort and search type values,
 * and preference keys. The current search type is kept through PreferencesManager; getSearchType
 * reads it and setSearchType writes it. startSearchResultActivity packs a search's parameters into
 * an intent for SearchResultActivity.
 */
package com.teltalia.customer.ui.search;

import android.content.Context;
import android.content.Intent;

import com.yx.util.PreferencesManager;

public class SearchTabPrefs {

	/** 排序类型 */
	public static final String SORT_SCORE = "score";
	public static final String SORT_DISTANCE = "distance";
	public static final String SORT_PRICE = "price";
	public static final String SORT_SCORE_DESC = "score_desc";
	public static final String SORT_DISTANCE_DESC = "distance_desc";
	public static final String SORT_PRICE_DESC = "price_desc";

	/** 搜索类型  */
	public static final int SEARCH_TYPE_NEAR = 0;
	public static final int SEARCH_TYPE_HOT = 1;

	public static final int PAGE_SIZE_SMALL = 10;
	public static final int PAGE_SIZE = 20;
	public static final String EXTRA_KEYWORDS = "keywords";
	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_LOCATION = "location";
	public static final String EXTRA_ORDER = "order";
	/**
	 * Key for the page number, which travels as a string, for example ZERO_STRING when a hotword
	 * is tapped in FragmentSearch.
	 */
	public static final String EXTRA_PAGE = "p";
	public static final String EXTRA_CATEGORY = "category";
	public static final String EXTRA_PROMOTION_ID = "promotid";
	public static final String EXTRA_SEARCH_TYPE = "searchtype";
	public static final String EXTRA_SEARCH_BAR = "searchbar";
	public static final String EXTRA_UID= "uid";
	public static final String EMPTY = "";
	public static final String SEARCH_LABEL = "搜索";
	public static final String ZERO_STRING = "0";
	public static final int ONE = 1;
	public static final boolean FLAG_OFF = false;
	public static final String NONE_ID = "-1";
	
	public static final String PREF_SEARCH_TYPE = "pref_search_type";
	public static final String PREF_SORT_TYPE = "pref_sort_type";

	/**
	 * These defaults are null, so passing them to startSearchResultActivity leaves that extra out
	 * of the intent.
	 */
	public static final String DEFAULT_LOCATION = null;
	public static final String DEFAULT_CATEGORY = null;
	public static final String DEFAULT_ORDER = null;
	public static final String DEFAULT_PROMOTION_ID = null;

	/**
	 * Returns SEARCH_TYPE_HOT (1) until setSearchType has stored a value.
	 */
	static int getSearchType() {
		return PreferencesManager.getInstance().getPreferences().getInt(SearchTabPrefs.PREF_SEARCH_TYPE, SearchTabPrefs.SEARCH_TYPE_HOT);
	}
	
	static void setSearchType(int type)  {
		// Stored under PREF_SEARCH_TYPE, so the choice outlives the screen and feeds both hotword
		// taps and keyboard searches through getSearchType.
		PreferencesManager.getInstance().putInt(SearchTabPrefs.PREF_SEARCH_TYPE, type);
	}
	
	/**
	 * Adds only the non-null arguments as extras, so the result screen finds a null one missing.
	 * searchType is a string extra here, while the main screen's bundles put the same key as an
	 * int, so each reader must use the matching getter.
	 */
	static void startSearchResultActivity(Context context, String title, String location, String searchType, 
			String keywords, String category,String order,String page, String promotID, Boolean showSearchBar){
		Intent intent = new Intent(context, SearchResultActivity.class);
		if(title != null) intent.putExtra(SearchTabPrefs.EXTRA_TITLE, title);
		if(location != null) intent.putExtra(SearchTabPrefs.EXTRA_LOCATION, location);
		if(searchType != null) intent.putExtra(SearchTabPrefs.EXTRA_SEARCH_TYPE, searchType);
		if(keywords != null) intent.putExtra(SearchTabPrefs.EXTRA_KEYWORDS, keywords);
		if(category != null) intent.putExtra(SearchTabPrefs.EXTRA_CATEGORY, category);
		if(order != null) intent.putExtra(SearchTabPrefs.EXTRA_ORDER, order);
		if(page != null) intent.putExtra(SearchTabPrefs.EXTRA_PAGE, page);
		if(promotID != null) intent.putExtra(SearchTabPrefs.EXTRA_PROMOTION_ID, promotID);
		// The Boolean is unboxed into a boolean extra.
		if (showSearchBar!=null) intent.putExtra(SearchTabPrefs.EXTRA_SEARCH_BAR, showSearchBar);
		context.startActivity(intent);
	}
}
