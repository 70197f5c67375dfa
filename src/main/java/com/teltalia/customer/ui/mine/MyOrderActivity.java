/*
 * Shows the user's orders in a pull-to-refresh list, with a local orders table as the list's
 * source. onCreate starts with an empty orders list: it shows a loading dialog and requests page
 * 0, and the list fills only when updateOrders stores a reply and reloads the table. updateOrders
 * and setLoadMoreEnabled are reached by helper classes through static entry points. The list is
 * refilled in place, and the adapter redraws only when notifyAdapter runs, as in onLoadComplete.
 */
package com.teltalia.customer.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teltalia.customer.R;
import com.teltalia.customer.YxApplication;
import com.teltalia.customer.db.OrdersItem;
import com.teltalia.customer.db.ext.YxDatabaseSession;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yx.ikantu.net.ApiClient;
import com.yx.ikantu.net.bean.base.MyOrderItem;
import com.yx.ikantu.net.bean.data.MyOrderListRsp;
import com.yx.ui.base.widgets.CustomTitleActivity;
import com.yx.ui.base.widgets.TitleBarBuilder;
import com.yx.ui.base.widgets.TitleBarIcon;
import com.yx.util.AppLog;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends CustomTitleActivity implements PullToRefreshBase.OnRefreshListener2<ListView>{

	PullToRefreshListView listView;
	private OrderListAdapter adapter;
	static String TAG = MyOrderActivity.class.getSimpleName();
	/**
	 * Base for paging: a pull-up requests currentPage + 1, e.g. 0 requests "1".
	 */
	int currentPage = 0;
	int totalPages = 1;
	int totalItems = 1;
	private List<OrdersItem> orders = new ArrayList<OrdersItem>();
	/**
	 * Set by loadFromServer: true for a page-0 refresh, false for a next-page load.
	 */
	boolean refreshing = true;
	boolean loadMoreEnabled = true;
	private View emptyView;
	private TextView emptyTextView;
	private ImageView emptyImageView;
	private com.yx.ui.widget.LoadingDialog loadingDialog;
	/**
	 * Built with this activity at construction and attached in initListView; it fires when the
	 * last row becomes visible.
	 */
	private PullToRefreshBase.OnLastItemVisibleListener lastItemListener = new OrderLoadMoreListener(this);
	private void notifyAdapter() {
		adapter.notifyDataSetChanged();
	}
	/**
	 * Initialized at construction, before onCreate calls initTitleBar, even though it is declared
	 * after other members.
	 */
	private View.OnClickListener backClickListener = new OrderBackListener(this);
	private void initTitleBar() {
		setTitleBar(new TitleBarBuilder()
				.setLeftIcon(TitleBarIcon.LEFT_ICON_BACK.getValue())
				.setTitle(getResources().getString(R.string.mine_order_text))
				.setLeftText(getResources().getString(R.string.retrievepsw_form_back_btn))
				.setLeftClickListener(backClickListener).build());
	}
    private void hideLoadingDialog(){
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
    }
	/**
	 * The dialog is built on first use and reused; its message is set on every show.
	 */
	private void showLoadingDialog(){
		if(loadingDialog == null){
			loadingDialog = new com.yx.ui.widget.LoadingDialog(getActivity());
		}
		loadingDialog.setMessage("玩命加载中...");
		loadingDialog.show();
	}

	// Entry points used by the list helper classes.
	static void setLoadMoreEnabled(MyOrderActivity activity, boolean isLoadMore) {
		activity.setLoadMoreEnabled(isLoadMore);
	}

	static void updateOrders(MyOrderActivity activity, boolean refresh, MyOrderListRsp mOrderRsp) {
		activity.updateOrders(refresh, mOrderRsp);
	}

	/**
	 * One OrdersItem per reply item, each id logged, all inserted in one transaction; existing
	 * rows stay. A null item list inserts nothing.
	 */
	private void saveOrdersToDb(MyOrderListRsp mOrderRsp) {
		List<MyOrderItem> list = mOrderRsp.getItems();
		List<OrdersItem> rows = new ArrayList<OrdersItem>();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				OrdersItem o = new OrdersItem();
				AppLog.debug(TAG+"list.get(i).getId()"+i+"="+list.get(i).getId());
				o.setDate(list.get(i).getDate());
				o.setHasQuan(list.get(i).isQuan());
				o.setId(list.get(i).getId());
				o.setPrice(list.get(i).getPrice());
				o.setState(list.get(i).getState());
				o.setText(list.get(i).getText());
				o.setTitle(list.get(i).getTitle());
				rows.add(o);
			}
		}

		YxDatabaseSession.getInstance(YxApplication.getInstance()).getOrdersItemDao()
				.insertInTx(rows);
	}

	/**
	 * A refresh sends page "0"; otherwise currentPage + 1, e.g. currentPage 2 sends "3". The empty
	 * view is hidden while the request runs.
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
		ApiClient.getInstance().listOrders(String.valueOf(page),
				new OrderListCallback(this,MyOrderListRsp.class));
	}

	/**
	 * A null reply changes nothing. A refresh wipes the table so page 0 replaces it; otherwise the
	 * page is appended. orders is then refilled from the whole table, and the adapter is not
	 * notified here.
	 */
	private void updateOrders(boolean refresh, MyOrderListRsp mOrderRsp) {
		AppLog.error(TAG + " after success, ！updateData");
        if(mOrderRsp != null){
            if (refresh) {
                clearOrdersFromDb();
            }
            saveOrdersToDb(mOrderRsp);
            loadOrdersFromDb();
        }


	}

	/**
	 * Static, so it runs without an instance; only the table is cleared, not the orders list.
	 */
	public static void clearOrdersFromDb() {
		AppLog.debug(TAG + " +++clearOrdersFromDB++");
		YxDatabaseSession.getInstance(YxApplication.getInstance()).getOrdersItemDao()
                .deleteAll();
	}

	/**
	 * BOTH adds pull-up paging to pull-down refresh; PULL_FROM_START is refresh only.
	 */
	private void setLoadMoreEnabled(boolean isLoadMore) {
		loadMoreEnabled = isLoadMore;
		if (isLoadMore) {
			listView
					.setMode(PullToRefreshBase.Mode.BOTH);
		} else {
			listView
					.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}

	/**
	 * No table preload here, so the list stays empty until the first reply is stored.
	 */
	private void loadDefaultData() {
		showLoadingDialog();
		loadFromServer(true);
	}

	/**
	 * Clears and refills orders in place, so the List object given to the adapter stays current.
	 */
	private void loadOrdersFromDb() {

		AppLog.debug(TAG + " ++loadAllDatasFromDb++");
		orders.clear();
		orders.addAll(getOrdersList());
		AppLog.debug(TAG + " update  data size:" + orders.toString());
	}

	private List<OrdersItem> getOrdersList() {

		AppLog.debug(TAG + " ++getOrdersList ++");
		return YxDatabaseSession.getInstance(YxApplication.getInstance())
				.getOrdersItemDao().loadAll();
	}
	/**
	 * Ends a request cycle: stops the pull indicator, dismisses the loading dialog, shows the
	 * empty view and redraws the list.
	 */
	final void onLoadComplete(){
		listView
				.onRefreshComplete();
		hideLoadingDialog();
        showEmptyView();
		notifyAdapter();
	}

	/**
	 * Starts in PULL_FROM_START, so pull-up paging is off until setLoadMoreEnabled(true); disabled
	 * transcript mode keeps the list from jumping to the bottom.
	 */
	private void initListView() {
		listView = (PullToRefreshListView) findViewById(R.id.order_listview);
		adapter = new OrderListAdapter(this);
		adapter.setOrders(orders);
		listView.setAdapter(adapter);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(this);
		listView.getRefreshableView()
				.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);

		listView.setOnLastItemVisibleListener(lastItemListener);
		listView.setShowIndicator(false);
		listView.setPullToRefreshOverScrollEnabled(false);

	}


	private void initEmptyView() {
		// Needs listView from initListView, since the empty layout is registered on it; the view
		// starts hidden.
		emptyView = (ViewGroup) findViewById(R.id.order_empty_layout);
		emptyTextView = (TextView) emptyView
				.findViewById(R.id.common_empty_view_text);
		emptyImageView = (ImageView) emptyView
				.findViewById(R.id.common_empty_view_image);
		listView.setEmptyView(emptyView);
		emptyTextView.setText(R.string.order_empty_wording);
		emptyImageView.setImageResource(R.drawable.empty_pic);

        hideEmptyView();
	}
	private void hideEmptyView() {
		emptyView.setVisibility(View.GONE);

	}

	private void showEmptyView() {

		emptyView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadFromServer(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadFromServer(false);
	}
    /**
     * Order matters: initEmptyView uses the list view from initListView, and loadDefaultData hides
     * the empty view before the request starts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        initTitleBar();
        initListView();
        initEmptyView();
        loadDefaultData();
        notifyAdapter();
    }

	
}
