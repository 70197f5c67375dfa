package com.teltalia.customer.ui.search;

class FragmentSearchHotwordListener implements HotwordSelectListener {
	final FragmentSearch fragment;
	FragmentSearchHotwordListener(FragmentSearch f) { fragment = f; }
	/**
	 * The keyword doubles as the result title. The page is sent as "0" and the result screen is
	 * told to show its search bar.
	 */
	@Override public void onItemSelected(String keyword, int type) {
		// 用户点击热词，按照热词的信息跳转到搜索结果页面
		SearchTabPrefs.startSearchResultActivity(fragment.getActivity(),keyword, null, String.valueOf(type),
				keyword, null, null, SearchTabPrefs.ZERO_STRING, null, true);
	}
}
