/*
 * Shows search results as a fragment, with parameters taken from the argument bundle in onCreate
 * and the view built in onCreateView. The two sort tabs appear only for search type 1. Their
 * listeners set order and call getDataFromServer again. Each request goes through
 * ApiClient.searchCompanies with a SearchResultFragmentCallback. updateData saves a response to
 * HotwordStore and refills dataList, which the adapter reads directly. onRequestComplete stops the
 * indicators and updates the list and empty view. The refreshing field decides which page a
 * request asks for.
 */
package com.teltalia.customer.ui.search;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltalia.customer.R;
import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.db.SearchResult;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yx.ikantu.net.ApiClient;
import com.yx.ikantu.net.bean.data.SearchResultDataRsp;
import com.yx.ui.base.widgets.BaseFragment;
import com.yx.util.AppLog;
import com.yyn.view.ExpandTabView;
import com.yyn.view.ExpandView;
import com.yyn.view.ExpandView2;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果列表 页面
 */
public class SearchResultFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private static final String TAG = "FragmentSearch";
    FragmentManager fragmentManager;
    private View rootView;
    private PullToRefreshListView listView;
    private SearchListViewAdapter resultAdapter;
    private ViewGroup emptyContainer;

    private ExpandTabView expandTabView;
    /**
     * Package-visible because the tab listener classes pass these views to updateExpandTab.
     */
    ExpandView leftExpandView;
    ExpandView2 rightExpandView;

    /**
     * intent  过来带过来的 label 标签
     */
    private String title = "";

    /**
     * 列表为空时显示的提示文字
     */
    private String emptyText;

    /**
     * intent  过来带过来的 type
     */
    private int searchType = -1;

    /**
     * intent  过来带过来的关键字
     */
    private String keywords = "";

    /**
     * intent  过来带过来的category
     */
    private String category = "";

    /**
     * intent  过来带过来的 page
     */
    private String page = "";

    /**
     * intent  过来带过来的order
     */
    String order = "";

    /**
     * promotId  优惠信息
     */
    private String promotId = "";


    /**
     * 是否刷新
     */
    boolean refreshing = true;

    /**
     * The position in this list is the tab index, 0 for the left view and 1 for the right one,
     * matching the title order.
     */
    private ArrayList<View> expandViews = new ArrayList<View>();
    private ArrayList<String> expandTitles = new ArrayList<String>();

    /**
     * 当前的页数
     */
    int currentPage = 0;

    /**
     * 总页数
     */
    int totalPages = 1;
    /**
     * 总条数
     */
    int totalCount = 1;

    /**
     * list  数据列表
     */
    private List<SearchResult> dataList = new ArrayList<SearchResult>();

    /**
     * The page name is the same tag used in the log lines.
     */
    @Override
    public String getPageName() {
        return TAG;
    }

    /**
     * Works like the activity's version, finding the tab by identity and setting its title only
     * when it changes. It also shows the chosen text as a short toast.
     */
    void updateExpandTab(View view, String showText) {
        expandTabView.collapse();
        int index = indexOfExpandView(view);
        if (index >= 0) {
            if (!expandTabView.getTitle(index).equals(showText)) {
                expandTabView.setTitle(showText, index);
            }
        }
        Toast.makeText(this.getActivity(), showText, Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置 下拉的模式 是刷新， 还是 加载 更多
     *
     * @param hasMore
     */
    void setPullMode(boolean hasMore) {
        // The mode is set without keeping hasMore in a field, unlike the activity.
        if (hasMore == true) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    /**
     * A null response changes nothing. A fresh response clears stored rows before saving, so only
     * a load-more adds to the earlier rows. The refilled list reaches the screen through
     * updateAdapter.
     */
    void updateData(boolean fresh, SearchResultDataRsp data) {
        AppLog.e(TAG + " after success, updateData");
        if (data != null) {
            if (fresh) {
                HotwordStore.clearAllSearchResult();
            }
            HotwordStore.saveSearchResults(data);
            loadAllDatasFromDb();
        }
    }

    /**
     * Compares by reference, so only the exact view objects added in initExpandTabData match.
     */
    private int indexOfExpandView(View view) {
        for (int i = 0; i < expandViews.size(); i++) {
            if (expandViews.get(i) == view) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Keys missing from the bundle keep their defaults. searchType stays -1 until
     * initExpandTabView resolves it. Must run before onCreateView, because emptyText and the sort
     * values are used when the view is built.
     */
    private void parseArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("title")) {
                title = bundle.getString("title");
            }
            if (bundle.containsKey("searchtype")) {
                searchType = bundle.getInt("searchtype");
            }
            if (bundle.containsKey("keywords")) {
                keywords = bundle.getString("keywords");
            }
            if (bundle.containsKey("category")) {
                category = bundle.getString("category");
            }
            if (bundle.containsKey("order")) {
                order = bundle.getString("order");
            }
            if (bundle.containsKey("p")) {
                page = bundle.getString("p");
            }
            if (bundle.containsKey("promotid")) {
                promotId = bundle.getString("promotid");
            }
        }
        // Each side starts at its default, and the argument order overrides only the side it
        // belongs to.
        leftValue = getResources().getString(R.string.sort_by_distance);
        rightValue = getResources().getString(R.string.sort_by_multiple);
        // Matching ignores case. If order equals the sort_by_price string, leftValue stays at
        // distance and rightValue becomes price.
        if (order.equalsIgnoreCase(getResources().getString(R.string.sort_by_distance)) || order.equalsIgnoreCase(getResources().getString(R.string.sort_by_time))) {
            leftValue = order;
        }
        if (order.equalsIgnoreCase(getResources().getString(R.string.sort_by_multiple)) || order.equalsIgnoreCase(getResources().getString(R.string.sort_by_price))) {
            rightValue = order;
        }
        // An empty keywords value falls back to the title. Title "Food" with no keywords fills the
        // message with "Food".
        emptyText = String.format(getResources().getString(R.string.fragment_search_empty_info), keywords.isEmpty() ? title : keywords);
    }

    /**
     * Needs rootView and emptyText to be set. dataList is shared with the adapter, so it must be
     * refilled in place.
     */
    private void initListView() {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.fragment_search_pull_listview);
        emptyContainer = (ViewGroup) rootView.findViewById(R.id.fragment_search_empty_container);
        TextView emptyTextView = (TextView) emptyContainer.findViewById(R.id.fragment_search_empty_txt);
        emptyTextView.setText(emptyText);

        resultAdapter = new SearchListViewAdapter(getActivity());
        resultAdapter.setResults(dataList);
        listView.setAdapter(resultAdapter);
        // Unlike the activity, both pull directions are allowed from the start.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
    }

    /**
     * Without a type in the arguments, searchType is the one stored in SearchTabPrefs. The tabs
     * are visible only for type 1.
     */
    private void initExpandTabView() {
        if (searchType == -1) searchType = SearchTabPrefs.getSearchType();
        expandTabView = (ExpandTabView) rootView.findViewById(R.id.expandtab_view);
        if (searchType == 1) {
            expandTabView.setVisibility(View.VISIBLE);
        } else {
            expandTabView.setVisibility(View.GONE);
        }
        leftExpandView = new ExpandView(getActivity());
        rightExpandView = new ExpandView2(getActivity());
    }

    private void initExpandTabData() {
        expandViews.add(leftExpandView);
        expandViews.add(rightExpandView);

        if (expandTitles != null && !expandTitles.isEmpty()) {
            expandTitles.clear();
        }
        expandTitles.add(getResources().getString(R.string.nearest));
        expandTitles.add(getResources().getString(R.string.all_sort));

        expandTabView.setValue(expandTitles, expandViews);
        expandTabView.setTitle(leftExpandView.getShowText(), 0);
        expandTabView.setTitle(rightExpandView.getShowText(), 1);
    }

    private void bindSelectListeners() {
        leftExpandView.setOnSelectListener(new FragmentLeftSelectListener(this));
        rightExpandView.setOnSelectListener(new FragmentRightSelectListener(this));
    }

    /**
     * The first request of each showing replaces the stored results.
     */
    private void loadDefaultData() {
        AppLog.d(TAG + " ++loadDefaultData++");
        refreshing = true;
        getDataFromServer();
    }

    /**
     * 左侧筛选的排序方式
     */
    String leftValue = null;
    /**
     * 右侧筛选的排序方式
     */
    String rightValue = null;

    private String unusedText = "";


    /**
     * Reads stored rows in the order the server gave. The list is refilled in place because the
     * adapter holds it.
     */
    private void loadAllDatasFromDb() {
        AppLog.d(TAG + " ++loadAllDatasFromDb++");
        dataList.clear();
        dataList.addAll(HotwordStore.loadAllSearchResults());
        AppLog.d(TAG + " update  data size:" + dataList.toString());
    }

    /**
     * Sends the GPS location. A refresh asks for the page from the arguments, a load-more for
     * the page after the current one.
     */
    final void getDataFromServer() {
        AppLog.d(TAG + " ++getDataFromServer++");
        // Shows the loading indicator on every request, including pulls.
        showLoading();

        // A refresh sends the page from the arguments, which is "" when none was given. A
        // load-more with currentPage 2 sends "3".
        ApiClient.getInstance().searchCompanies(AppPreferences.getGpsLocation(), keywords, order, refreshing ? page : String.valueOf(currentPage + 1), category, promotId, String.valueOf(searchType), new SearchResultFragmentCallback(this, SearchResultDataRsp.class));
    }

    /**
     * Stops the pull indicator before the list is redrawn.
     */
    final void onRequestComplete() {
        listView.onRefreshComplete();
        hideLoading();

        updateAdapter();
    }

    /**
     * Redraws the rows and shows the empty container only when dataList has no rows.
     */
    void updateAdapter() {

        hideLoading();
        if (searchType != 1) {
        }
        resultAdapter.notifyDataSetChanged();
        emptyContainer.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * refreshing is set before the request because getDataFromServer reads it to choose the page.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshing = true;
        getDataFromServer();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With refreshing false, the request asks for currentPage + 1.
        refreshing = false;
        getDataFromServer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read once here, so their values survive when the view is destroyed and
        // rebuilt.
        super.onCreate(savedInstanceState);
        parseArguments();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent.
        rootView = inflater.inflate(R.layout.fragment_search_result, null);
        // The list comes first because the rest needs rootView set. The tab views must exist
        // before their titles and listeners. The request goes last, so every rebuild of the view
        // sends a new request.
        initListView();
        initExpandTabView();
        initExpandTabData();
        bindSelectListeners();
        loadDefaultData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing expandViews lets the next onCreateView add exactly two tab views again.
        // Clearing dataList drops the rows shown by the old adapter.
        expandViews.clear();
        dataList.clear();

    }

    @Override
    public void onResume() {
        // Adds nothing to BaseFragment's behavior.
        super.onResume();
    }

}
