/*
 * Shows the user's favorites in a pull-to-refresh list with swipe menus, using a local database
 * table as the list's source. onCreate builds the title bar, list and empty view, fills the shared
 * favorites list from the table, shows a loading dialog and asks the server for page 0. Callbacks
 * and listeners are built with this activity and reach its private steps through the static entry
 * points, such as saving a page to the table or toggling pull-up paging. The adapter gets the
 * favorites list once, so refills change that list in place and only show after notifyAdapter.
 */
package com.teltalia.customer.ui.mine;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teltalia.customer.R;
import com.teltalia.customer.YxApplication;
import com.teltalia.customer.db.Favorites;
import com.teltalia.customer.db.ext.YxDatabaseSession;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.yx.PullToRefreshSwipeMenuListview;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.yx.ikantu.net.ApiClient;
import com.yx.ikantu.net.bean.base.SearchResultItem;
import com.yx.ikantu.net.bean.data.BaseResultDataRsp;
import com.yx.ikantu.net.bean.data.SearchResultDataRsp;
import com.yx.ui.base.widgets.CustomTitleActivity;
import com.yx.ui.base.widgets.TitleBarBuilder;
import com.yx.ui.base.widgets.TitleBarIcon;
import com.yx.util.AppLog;

import java.util.ArrayList;
import java.util.List;

public class MyFavoriteActivity extends CustomTitleActivity implements
		PullToRefreshBase.OnRefreshListener2<SwipeMenuListView> {
	PullToRefreshSwipeMenuListview pullToRefreshListView;
	private SwipeMenuListView listView;
	FavoriteListAdapter adapter;
	static String TAG = MyFavoriteActivity.class.getSimpleName();
	private ProgressDialog progressDialog;
	/**
	 * Base for paging: a pull-up asks for currentPage + 1, so 0 requests page "1"; a refresh
	 * always asks for "0".
	 */
	int currentPage = 0;
	int totalPages = 1;
	int totalItems = 1;
	List<Favorites> favorites = new ArrayList<Favorites>();
	/**
	 * Set by loadFromServer before each request: true for a page-0 refresh, false for a next-page
	 * load.
	 */
	boolean refreshing = true;
	/**
	 * Mirrors the mode chosen in setLoadMoreEnabled; true means pull-up paging is on.
	 */
	boolean loadMoreEnabled = true;
	private ViewGroup emptyView;
	private TextView emptyTextView;
	private ImageView emptyImageView;
	private com.yx.ui.widget.LoadingDialog loadingDialog;
	private PullToRefreshBase.OnLastItemVisibleListener lastItemListener = new LoadMoreListener(this);
	/**
	 * Cached rows go into the list before the page-0 request, so the list has content while the
	 * loading dialog covers the wait.
	 */
	private void loadDefaultData() {
		refreshFromDb();
		showLoadingDialog();
		loadFromServer(true);
	}

	/**
	 * 从DB加载收藏到列表中
	 */
	private void refreshFromDb() {
		// Cleared and refilled rather than reassigned, so the List object handed to the adapter in
		// initListView stays the one holding the rows.
		favorites.clear();
		favorites.addAll(loadFavoritesFromDb());
	}

	/**
	 * Same refill as refreshFromDb plus debug logging, package-visible so code outside the class
	 * can reload after changing the table.
	 */
	final void reloadFavoritesFromDb() {
		AppLog.debug(TAG + " ++loadAllDatasFromDb++");
		favorites.clear();
		favorites.addAll(loadFavoritesFromDb());
		AppLog.debug(TAG + " update  data size:" + favorites.toString());
	}

	private List<Favorites> loadFavoritesFromDb() {

		AppLog.debug(TAG + " ++getFavoritesList ++");
		return YxDatabaseSession.getInstance(YxApplication.getInstance())
				.getFavoritesDao().loadAll();
	}

	/**
	 * Ends a request cycle: stops the pull indicator, dismisses the loading dialog, makes the
	 * empty view visible and redraws the list from the current favorites.
	 */
	final void onLoadComplete() {
		pullToRefreshListView.onRefreshComplete();
		hideLoadingDialog();
		showEmptyView();
		notifyAdapter();
	}
	private void hideLoadingDialog(){
		if(loadingDialog != null){
			loadingDialog.dismiss();
		}
	}
	/**
	 * The dialog is built on first use and reused afterwards; its message is set again on every
	 * show.
	 */
	private void showLoadingDialog(){
		if(loadingDialog == null){
			loadingDialog = new com.yx.ui.widget.LoadingDialog(getActivity());
		}
		loadingDialog.setMessage("玩命加载中...");
		loadingDialog.show();
	}
	/**
	 * applyDimension multiplies dp by the screen density and the cast drops the fraction, e.g. 45
	 * dp at density 1.5 gives 67.5, returned as 67.
	 */
	private int dpToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	// Entry points used by the list helper classes.
	static int dpToPx(MyFavoriteActivity activity, int dp) {
		return activity.dpToPx(dp);
	}

	static void showDeleteDialog(MyFavoriteActivity activity, Favorites favorites) {
		activity.showDeleteDialog(favorites);
	}

	static void saveFavoritesToDb(MyFavoriteActivity activity, SearchResultDataRsp rsp) {
		activity.saveFavoritesToDb(rsp);
	}

	static void setLoadMoreEnabled(MyFavoriteActivity activity, boolean isLoadMore) {
		activity.setLoadMoreEnabled(isLoadMore);
	}

	/**
	 * Copies each server item field by field into a new Favorites row and inserts the batch in one
	 * transaction. Existing rows are left in place. A null item list leaves rows empty, so
	 * insertInTx runs with nothing to insert.
	 */
	private void saveFavoritesToDb(SearchResultDataRsp rsp) {
		List<SearchResultItem> list = rsp.getItems();
		List<Favorites> rows = new ArrayList<Favorites>();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				Favorites f = new Favorites();
				f.setId(list.get(i).getId());
				f.setTitle(list.get(i).getTitle());
				f.setLocation(list.get(i).getLocation());
				f.setScore(list.get(i).getScore());
				f.setCmtcnt(list.get(i).getCmtcnt());
				f.setImg(list.get(i).getImg());
				f.setDesc(list.get(i).getDesciption());
				f.setDistance(list.get(i).getDistance());
				f.setHas_promotion(list.get(i).isPromotion());
				f.setOrder(list.get(i).getOrder());
				f.setLink(list.get(i).getLink());
				f.setPrice(list.get(i).getPrice());
				rows.add(f);
			}
		}

		YxDatabaseSession.getInstance(YxApplication.getInstance()).getFavoritesDao()
				.insertInTx(rows);
	}

	/**
	 * Hides the empty view while the request runs. A refresh sends page "0"; otherwise the page is
	 * currentPage + 1, e.g. currentPage 2 sends "3". The callback gets this activity and the class
	 * to parse the reply into.
	 */
	private void loadFromServer(boolean refresh) {
		hideEmptyView();
		int page = 0;
		if (refresh) {
			refreshing = true;
			page = 0;
		} else {
			refreshing = false;
			page = currentPage + 1;
		}
		ApiClient.getInstance().listFavorites(String.valueOf(page),
				new FavoriteListCallback(this, SearchResultDataRsp.class));
	}

	@SuppressLint("InlinedApi")
	private void showDeleteDialog(Favorites favorites) {
		// The positive button's listener holds the chosen favorite; the negative button gets its
		// own listener built from this activity.
		new com.yx.ui.widget.ConfirmDialog(this).builder()
				.setMessage(getResources().getString(R.string.favorite_delete_dialog))
				.setPositiveButton(getResources().getString(R.string.delete_ok_dialog),
						new FavoriteDeleteClickListener(this, favorites))
				.setNegativeButton(getResources().getString(R.string.cancel_dialog),new EmptyFavoriteClickListener(this))
				.show();
	}

	/**
	 * Shows the progress dialog, then asks the server to remove the favorite by id; the callback
	 * is given f along with the reply type.
	 */
	protected void deleteFavorite(Favorites f) {
		AppLog.debug(TAG + " ++deleteFavorite++");
		showProgressDialog();
		ApiClient.getInstance().removeFavorite(f.getId(),
				new FavoriteDeleteCallback(this, BaseResultDataRsp.class, f));

	}

	/**
	 * msg is not used; the progress dialog is closed and the list redrawn from the current
	 * favorites.
	 */
	protected void onRequestFailed(String msg) {
		hideProgressDialog();
		notifyAdapter();
	}

	protected void showProgressDialog() {
		// A dialog is created only when none is showing, so repeated calls leave one dialog on
		// screen; the condition reduces to null or not showing.
		if (progressDialog == null || (progressDialog != null && !progressDialog.isShowing())) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getString(R.string.delete_dialog_wording));
			progressDialog.show();
		}
	}

	protected void hideProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			// Nulled after dismiss so the next showProgressDialog builds a fresh dialog.
			progressDialog = null;
		}
	}

	/**
	 * Removes only the table row; the in-memory favorites list keeps the entry until it is
	 * reloaded.
	 */
	protected void deleteFavoriteFromDb(Favorites f) {
		YxDatabaseSession.getInstance(YxApplication.getInstance()).getFavoritesDao()
				.delete(f);
	}

	/**
	 * Empties both the in-memory list and the whole table; the adapter is not notified here.
	 */
	public void clearFavoritesFromDb() {
		AppLog.debug(TAG + " +++clearFavoritesFromDB++");
		favorites.clear();
		YxDatabaseSession.getInstance(YxApplication.getInstance()).getFavoritesDao()
				.deleteAll();
	}

	private void setLoadMoreEnabled(boolean isLoadMore) {
		loadMoreEnabled = isLoadMore;
		// BOTH allows pull-up to fetch the next page as well as pull-down to refresh;
		// PULL_FROM_START allows refresh only.
		if (isLoadMore) {
			pullToRefreshListView
					.setMode(PullToRefreshBase.Mode.BOTH);
		} else {
			pullToRefreshListView
					.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}

	/**
	 * The list starts in PULL_FROM_START, so pull-up paging stays off until
	 * setLoadMoreEnabled(true) is called.
	 */
	private void initListView() {
		pullToRefreshListView = (PullToRefreshSwipeMenuListview) findViewById(R.id.favorite_listview);
		listView = pullToRefreshListView
				.getRefreshableView();
		adapter = new FavoriteListAdapter(this);
		adapter.setItems(favorites);
		listView.setAdapter(adapter);
		// Disabled transcript mode keeps the list from jumping to the bottom when rows are added.
		pullToRefreshListView.getRefreshableView()
				.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
		pullToRefreshListView
				.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		pullToRefreshListView.setOnRefreshListener(this);
		
		// create a creator
		FavoriteMenuCreator creator = new FavoriteMenuCreator(this);
		// set creator
		listView.setMenuCreator(creator);
		listView.setOnMenuItemClickListener(new FavoriteMenuItemListener(this));
		// set SwipeListener
		listView.setOnSwipeListener(new FavoriteSwipeListener(this));
		listView.setCloseInterpolator(new BounceInterpolator());
		pullToRefreshListView.setOnItemClickListener(new FavoriteItemClickListener(this));
		pullToRefreshListView.setOnLastItemVisibleListener(lastItemListener);
		pullToRefreshListView.setShowIndicator(false);
		
		pullToRefreshListView.setPullToRefreshOverScrollEnabled(false);
	}

	/**
	 * Needs pullToRefreshListView from initListView, since the empty layout is registered on it;
	 * the view starts hidden.
	 */
	private void initEmptyView() {
		emptyView = (ViewGroup) findViewById(R.id.favorite_empty_layout);
		emptyTextView = (TextView) emptyView
				.findViewById(R.id.common_empty_view_text);
		emptyImageView = (ImageView) emptyView
				.findViewById(R.id.common_empty_view_image);
		pullToRefreshListView.setEmptyView(emptyView);

		emptyTextView.setText(R.string.favorite_empty_wording);
		emptyImageView.setImageResource(R.drawable.empty_pic);

		hideEmptyView();
	}

	private void hideEmptyView() {
		emptyView.setVisibility(View.GONE);
	}

	private void showEmptyView() {
		emptyView.setVisibility(View.VISIBLE);
	}

	private void initTitleBar() {
		setTitleBar(new TitleBarBuilder()
				.setLeftIcon(TitleBarIcon.LEFT_ICON_BACK.getValue())
				.setLeftText(getResources().getString(R.string.retrievepsw_form_back_btn))
				.setTitle(getResources().getString(R.string.favorite_title))
				.setLeftClickListener(backClickListener).build());
	}

	private void notifyAdapter() {
		adapter.notifyDataSetChanged();
	}
	/**
	 * Field initializers run at construction, before onCreate, so this is set by the time
	 * initTitleBar reads it although it is declared later.
	 */
	private View.OnClickListener backClickListener = new FavoriteBackListener(this);

    /**
     * Order matters: initEmptyView uses the list view made by initListView, and loadDefaultData
     * touches the empty view and favorites before notifyAdapter draws the cached rows.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        initTitleBar();
        initListView();
        initEmptyView();
        loadDefaultData();
        notifyAdapter();
    }

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
		// Pull-down reloads from page 0.
		loadFromServer(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
		// Pull-up asks for the page after currentPage.
		loadFromServer(false);
	}

}
