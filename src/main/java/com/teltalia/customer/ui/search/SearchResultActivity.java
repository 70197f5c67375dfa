/*
 * Shows company search results for the title, keywords, type, category, order and promotion given
 * in the starting intent. The screen has a pull-to-refresh list, an optional search bar and two
 * sort tabs. onCreate reads the intent, builds the views, binds the tab listeners and sends the
 * first request. Each request goes through ApiClient.searchCompanies with a
 * SearchResultActivityCallback. updateData writes a response to HotwordStore and refills dataList,
 * which the adapter reads directly, and finishLoading ends the request. The package-visible
 * fields, such as order, currentPage and the tab views, are shared with the listener classes that
 * start new requests.
 */
package com.teltalia.customer.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.analytics.core.EventAgent;
import com.teltalia.customer.R;
import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.db.SearchResult;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yx.ikantu.net.ApiClient;
import com.yx.ikantu.net.bean.data.SearchResultDataRsp;
import com.yx.ui.base.widgets.CustomTitleActivity;
import com.yx.ui.base.widgets.TitleBarBuilder;
import com.yx.ui.base.widgets.TitleBarIcon;
import com.yx.ui.widget.LoadingDialog;
import com.yx.util.AppLog;
import com.yyn.view.ExpandTabView;
import com.yyn.view.ExpandView;
import com.yyn.view.ExpandView2;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends CustomTitleActivity implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    private static final String LOG_TAG = "FragmentSearch";
    /**
     * Package-visible so helper classes in this package can reach the list.
     */
    PullToRefreshListView listView;
    private TitleBarBuilder titleBar = null;

    private SearchListViewAdapter resultAdapter;
    private ViewGroup emptyContainer;

    private TextView emptyTextView;
    private ImageView emptyImageView;
    private ViewGroup searchBarContainer;
    ImageView clearButton;

    /**
     * The listener classes read and change these three views directly.
     */
    ExpandTabView expandTabView;
    ExpandView leftExpandView;
    ExpandView2 rightExpandView;

    /**
     * 搜索栏
     */
    EditText searchEditText;

    /**
     * intent  过来带过来的 label 标签
     */

    String title = "搜索";

    /**
     * intent  过来带过来的 type
     */
    private String searchType = String.valueOf(1);

    /**
     * intent  过来带过来的关键字
     */
    String keywords = "";

    /**
     * intent  过来带过来的category
     */
    private String category = SearchTabPrefs.DEFAULT_CATEGORY;

    /**
     * intent  过来带过来的 page
     */
    private String page = "0";

    /**
     * intent  过来带过来的order
     */
    String order = SearchTabPrefs.DEFAULT_ORDER;

    /**
     * Overwritten with the stored GPS location at the start of every request, so the default only
     * lasts until the first request.
     */
    private String location = SearchTabPrefs.DEFAULT_LOCATION;

    /**
     * promotId  优惠信息
     */
    private String promotId = SearchTabPrefs.DEFAULT_PROMOTION_ID;

    /**
     * 是否显示搜索栏
     */
    private boolean showSearchBar = false;

    /**
     * Created on the first showLoading and reused after that. It stays null until then.
     */
    private LoadingDialog loadingDialog;

    /**
     * 是否刷新
     */
    boolean refreshing = true;

    /**
     * The position in this list is the tab index. The left view is 0 and the right view is 1,
     * matching the titles list and the indexes given to setTitle.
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
     * 是否有下一页
     */
    boolean hasMore = true;

    /**
     * list  数据列表
     */
    private List<SearchResult> dataList = new ArrayList<SearchResult>();

    /**
     * The tab bar starts hidden. Only setExpandTabVisibility shows it again.
     */
    private void initExpandTabView() {
        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
        expandTabView.setVisibility(View.GONE);
        leftExpandView = new ExpandView(this);
        rightExpandView = new ExpandView2(this);
    }

    /**
     * Must run after initExpandTabView, because it reads both tab views. The initial titles
     * nearest and all_sort are replaced right away by each view's own show text.
     */
    private void initExpandTabData() {
        expandViews.add(leftExpandView);
        expandViews.add(rightExpandView);

        // Clearing first keeps exactly two titles if this runs again.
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
        leftExpandView.setOnSelectListener(new ActivityExpandSelectListener(this));
        rightExpandView.setOnSelectListener(new SortSelectionListener(this));
    }

    /**
     * Clears the stored results and the list before the first request, so rows from an earlier
     * search never show while this one loads.
     */
    private void loadDefaultData() {
        AppLog.d(LOG_TAG + " ++loadDefaultData++");
        clearAllDatasFromDb();
        showLoading();
        getDataFromServer(true);
    }

    /**
     * The list is refilled in place rather than replaced, because the adapter holds this same list
     * object.
     */
    private void loadAllDatasFromDb() {
        AppLog.d(LOG_TAG + " ++loadAllDatasFromDb++");
        dataList.clear();
        dataList.addAll(HotwordStore.loadAllSearchResults());
    }

    private void clearAllDatasFromDb() {
        AppLog.d(LOG_TAG + " ++clearAllDatasFromDb++");
        HotwordStore.clearAllSearchResult();
        dataList.clear();
    }

    /**
     * Called when a request ends. It stops the pull indicator and closes the dialog, then sets
     * the search bar and title bar. resetSearchState runs last and notifies the adapter.
     */
    final void finishLoading() {
        listView.onRefreshComplete();
        dismissLoading();
        updateSearchBarVisibility();
        resetSearchState();
    }

    /**
     * Does nothing if showLoading has never run.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * One dialog is reused, so repeated calls show the same dialog again instead of stacking new
     * ones.
     */
    public final void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage("玩命加载中...");
        loadingDialog.show();

    }

    /**
     * Values follow ExpandTabVisibilityRunnable: 0 hides the tab bar, and any other value shows
     * it.
     */
    void setExpandTabVisibility(final int visibility) {

        runOnUiThread(new ExpandTabVisibilityRunnable(this, visibility));
    }

    /**
     * Closes the open drop-down, then finds the tab by identity in expandViews. A view not in the
     * list gives -1 and changes no title. The title is only set when it differs from the current
     * one, so picking the same entry twice leaves the tab as it is.
     */
    void updateExpandTab(View view, String showText) {
        expandTabView.collapse();
        int index = indexOfExpandView(view);
        if (index >= 0) {
            if (!expandTabView.getTitle(index).equals(showText)) {
                expandTabView.setTitle(showText, index);
            }
        }
    }

    /**
     * A refresh asks for page 0. A load-more asks for the page after currentPage, so currentPage 2
     * sends "3". The refreshing field records which kind of request is in flight.
     */
    void getDataFromServer(boolean refresh) {
        AppLog.d(LOG_TAG + " ++getDataFromServer++");
        int page;
        if (refresh) {
            this.refreshing = true;
            page = 0;
        } else {
            this.refreshing = false;
            page = currentPage + 1;
        }
        location = AppPreferences.getGpsLocation();
        ApiClient.getInstance().searchCompanies(location, keywords, order, String.valueOf(page), category, promotId, searchType, new SearchResultActivityCallback(this, SearchResultDataRsp.class));
    }

    /**
     * A null response leaves both the store and the list unchanged. A fresh response clears stored
     * rows before saving, so it replaces them, while a load-more response is added to them. The
     * adapter is not notified here; resetSearchState does that.
     */
    void updateData(boolean fresh, SearchResultDataRsp data) {
        AppLog.e(LOG_TAG + " after success, updateData");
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
     * 设置 下拉的模式 是刷新， 还是 加载 更多
     *
     * @param hasMore
     */
    void setPullMode(boolean hasMore) {
        // BOTH allows pulling up for the next page. PULL_FROM_START leaves only pull-down refresh
        // once no more pages exist.
        this.hasMore = hasMore;
        if (hasMore == true) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    /**
     * Empties the box and sets its hint to the keywords, or to the title when there are none. The
     * same word fills the empty-list message, so keywords "coffee" become the hint "coffee" and
     * the fragment_search_empty_info text formatted with "coffee". It ends by notifying the
     * adapter of the refilled dataList.
     */
    void resetSearchState() {
        dismissLoading();

        searchEditText.setText("");
        String hint = "";
        if (keywords != null && !keywords.isEmpty()) {
            hint = keywords;
            searchEditText.setHint(hint);
            hint = String.format(getResources().getString(R.string.fragment_search_empty_info), hint);
        } else {
            hint = title;
            searchEditText.setHint(hint);
            hint = String.format(getResources().getString(R.string.fragment_search_empty_info), hint);
        }
        emptyTextView.setText(hint);
        showEmptyView();
        searchEditText.clearFocus();
        hideKeyboard();

        resultAdapter.notifyDataSetChanged();
    }

    /**
     * Each extra only replaces its default when present. A searchtype extra that is present but
     * null falls back to the type stored in SearchTabPrefs.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("title")) {
                title = intent.getStringExtra("title");
            }
            if (intent.hasExtra("searchtype")) {
                searchType = intent.getStringExtra("searchtype");
                if (searchType == null) {
                    searchType = String.valueOf(SearchTabPrefs.getSearchType());
                }
            }
            if (intent.hasExtra("keywords")) {
                keywords = intent.getStringExtra("keywords");
            }
            if (intent.hasExtra("category")) {
                category = intent.getStringExtra("category");
            }
            if (intent.hasExtra("order")) {
                order = intent.getStringExtra("order");
            }
            if (intent.hasExtra("p")) {
                page = intent.getStringExtra("p");
            }
            if (intent.hasExtra("promotid")) {
                promotId = intent.getStringExtra("promotid");
            }
            if (intent.hasExtra("searchbar")) {
                showSearchBar = intent.getBooleanExtra("searchbar", false);
            }
        }
        // A missing or empty title from the intent becomes the find_offline string, so the title
        // bar and hints never show an empty title.
        if (title == null || title.equals("")) {
            title = getResources().getString(R.string.find_offline);
        }
    }

    /**
     * Shows or hides the search bar. It also rebuilds the title bar, which depends on dataList.
     */
    private void updateSearchBarVisibility() {
        if (showSearchBar) {
            searchBarContainer.setVisibility(View.VISIBLE);
        } else {
            searchBarContainer.setVisibility(View.GONE);
        }
        updateTitleBar();
    }

    /**
     * Must run after parseIntent, because the hint comes from the keywords, or from the title when
     * there are none.
     */
    private void initSearchBar() {
        searchBarContainer = (ViewGroup) findViewById(R.id.fragment_search_search_bar);
        searchEditText = (EditText) searchBarContainer.findViewById(R.id.fragment_search_search_edit_txt);
        clearButton = (ImageView) searchBarContainer.findViewById(R.id.fragment_search_clear_txt_btn);
        searchEditText.setOnClickListener(this);

        if (keywords != null && !keywords.isEmpty()) {
            searchEditText.setHint(keywords);
        } else {
            searchEditText.setHint(title);
        }

        // Dropping focus and hiding the keyboard keeps the screen from opening with the keyboard
        // up.
        searchEditText.clearFocus();
        hideKeyboard();
        searchEditText.setOnEditorActionListener(new ActivityEditorActionListener(this));
        searchEditText.setOnFocusChangeListener(new SearchFocusChangeListener(this));
        searchEditText.addTextChangedListener(new ActivityTextWatcher(this));
        clearButton.setOnClickListener(new ClearTextClickListener(this));

    }

    /**
     * Starts in refresh-only mode; each answer sets the mode from its page count. The adapter is
     * bound to dataList itself, so rows appear by refilling that list and calling
     * notifyDataSetChanged.
     */
    private void initListView() {
        listView = (PullToRefreshListView) findViewById(R.id.fragment_search_pull_listview);
        resultAdapter = new SearchListViewAdapter(this);
        resultAdapter.setResults(dataList);
        listView.setAdapter(resultAdapter);

        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Disabling transcript mode stops the list from scrolling itself to the bottom when rows
        // are added.
        listView.getRefreshableView().setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);

        listView.setOnRefreshListener(this);
        // lastItemListener is set by a field initializer, so it exists before onCreate calls this.
        listView.setOnLastItemVisibleListener(lastItemListener);
        listView.setShowIndicator(false);
        listView.setPullToRefreshOverScrollEnabled(false);
    }

    /**
     * Must run after initListView, because it registers the container as the list's empty view.
     * The container starts hidden until resetSearchState shows it.
     */
    private void initEmptyView() {
        emptyContainer = (ViewGroup) findViewById(R.id.fragment_search_empty_container);
        emptyTextView = (TextView) emptyContainer.findViewById(R.id.fragment_search_empty_txt);
        emptyImageView = (ImageView) emptyContainer.findViewById(R.id.fragment_search_empty_icon);
        listView.setEmptyView(emptyContainer);

        String hint = "";
        if (keywords != null && !keywords.isEmpty()) {
            hint = keywords;
            hint = String.format(getResources().getString(R.string.fragment_search_empty_info), hint);

        } else {
            hint = title;
            hint = String.format(getResources().getString(R.string.fragment_search_empty_info), hint);

        }
        emptyTextView.setText(hint);
        emptyImageView.setImageResource(R.drawable.ic_search_warn);
        hideEmptyView();

    }

    final void hideEmptyView() {
        emptyContainer.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        emptyContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The builder is reused. With no rows, only the back icon and the open text are set. With
     * rows, a list icon and titleRightClick are also added to the right side. The result replaces
     * the current title bar.
     */
    private void updateTitleBar() {
        if (titleBar == null) {
            titleBar = new TitleBarBuilder();
        }
        if (dataList.size() == 0) {
            titleBar.setLeftIcon(TitleBarIcon.LEFT_ICON_BACK.getValue()).setRightText(getResources().getString(R.string.open)).setTitle(title).setLeftClickListener(titleLeftClick);

        } else {
            titleBar.setLeftIcon(TitleBarIcon.LEFT_ICON_BACK.getValue()).setRightText(getResources().getString(R.string.open)).setRightIcon(R.drawable.title_list).setTitle(title).setLeftClickListener(titleLeftClick).setRightClickListener(titleRightClick);
        }
        this.setTitleBar(titleBar.build());
    }

    /**
     * Field initializers run when the activity is built, before onCreate, so these listeners are
     * ready when the views are bound.
     */
    private View.OnClickListener titleLeftClick = new BackClickListener(this);
    private PullToRefreshBase.OnLastItemVisibleListener lastItemListener = new LoadMoreListener(this);
    private View.OnClickListener titleRightClick = new MapClickListener(this);

    /**
     * Pull-down always asks for page 0 again.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        getDataFromServer(true);
    }

    /**
     * Pull-up asks for the page after currentPage.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        getDataFromServer(false);
    }

    /**
     * Does nothing when no view has focus, because there is no window token to hide the keyboard
     * from.
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (imm != null && view != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onClick(View v) {

        // Only a tap on the search box is handled, and it just reports an analytics event.
        switch (v.getId()) {

            case R.id.fragment_search_search_edit_txt:
                EventAgent.onEvent(v.getContext(), "fragment_search_input_click");
                break;
        }
    }

    /**
     * The order matters. Intent values are parsed before the views that use them. The list is
     * built before the empty view is attached to it. The search bar exists before its visibility
     * is set, and both tab views exist before their titles and listeners. The first request is
     * sent last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();
        setContentView(R.layout.fragment_search_result);
        initListView();
        initSearchBar();
        updateSearchBarVisibility();
        initEmptyView();
        initExpandTabView();
        initExpandTabData();
        bindSelectListeners();
        loadDefaultData();
    }

    /**
     * Closes the loading dialog and drops the tab views and rows held by these lists once the
     * screen is gone.
     */
    @Override
    protected void onDestroy() {
        // Clearing expandViews and dataList releases the tab views and rows the lists still hold.
        super.onDestroy();
        dismissLoading();
        expandViews.clear();
        dataList.clear();
    }

    @Override
    public void onResume() {
        // Adds nothing to the base behavior; data is loaded only in onCreate and by user actions.
        super.onResume();

    }

}
