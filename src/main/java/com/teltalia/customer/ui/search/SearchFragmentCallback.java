/*
 * Two callbacks: a search request with bundle and type, and its result.
 */
package com.teltalia.customer.ui.search;

import android.os.Bundle;

public interface SearchFragmentCallback {
	
	void onSearchRequested(Bundle bundle, int searchType);
	void onSearchResult(boolean hasResult, String keywords);
}
