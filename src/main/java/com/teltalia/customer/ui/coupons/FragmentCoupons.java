/*
 * Shows the user's coupons in a pull-to-refresh list backed by a local database table. What the
 * adapter displays comes from that table: reloadFromDb refills the coupons list, which is the same
 * list object the adapter holds. Server pages arrive through fetchDataFromServer and
 * PromotionListCallback, whose call to updateData clears the table on a refresh, inserts the
 * converted items and reloads. The list mode switches between pull-down only and both directions
 * according to whether more pages remain, and each request handler ends with onRefreshComplete so
 * the indicator stops.
 */
package com.teltalia.customer.ui.coupons;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teltalia.customer.R;
import com.teltalia.customer.YxApplication;
import com.teltalia.customer.db.CouponsItem;
import com.teltalia.customer.db.ext.YxDatabaseSession;
import com.teltalia.customer.uri.UriManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yx.ikantu.net.ApiClient;
import com.yx.ikantu.net.bean.base.BannerItem;
import com.yx.ikantu.net.bean.data.PromotionListRsp;
import com.yx.ui.base.widgets.BaseViewPagerFragment;
import com.yx.ui.base.widgets.TitleBarBuilder;
import com.yx.ui.base.widgets.TitleBarIcon;
import com.yx.util.AppLog;
import com.yx.util.NetworkUtil;
import com.yx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentCoupons extends BaseViewPagerFragment implements OnItemClickListener, OnRefreshListener2<ListView> {
    private static final String TAG = "FragmentCoupons";

    PullToRefreshListView listView = null;
    /**
     * Handed to the adapter in initListView and only cleared and refilled in place, so the adapter
     * keeps seeing the current rows.
     */
    private List<CouponsItem> coupons = new ArrayList<CouponsItem>();
    private CouponsAdapter adapter = null;
    /**
     * Pages are zero based: a refresh asks for page 0 and a load-more for currentPage + 1, and
     * each server response overwrites both page fields.
     */
    int currentPage = 0;
    int totalPage = 1;
    private int total = 1;
    /**
     * Read by LastItemVisibleListener before it starts a load-more; set by updateHasMore after
     * each parsed response.
     */
    boolean hasMore = true;

    /**
     * Built with the fragment, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    private Handler handler = new Handler();
    private OnLastItemVisibleListener lastItemListener;
    private View rootView;
    private ViewGroup emptyContainer;
    private TextView emptyTitle;
    private ImageView emptyImage;

    /**
     * The last-item listener must exist before onCreateContentView, which registers it on the list
     * through initListView.
     */
    public FragmentCoupons() {
        this.lastItemListener = new LastItemVisibleListener(this);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView has to be assigned before initListView, because initEmptyView looks up the
        // empty view through it.
        rootView = inflater.inflate(R.layout.fragment_coupons, null);
        initListView(rootView);
        return rootView;
    }


    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onPageSelected(int position) {
        AppLog.debug(TAG, " onCurrPageSelected:" + position);
        // Each page selection reloads from the database and contacts the server only if the table
        // is empty.
        loadDefaultData();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        AppLog.debug(TAG, "onPullDownToRefresh");
        boolean networkAvailable = NetworkUtil.isNetworkAvailable(getActivity());
        if (!networkAvailable) {
            ToastUtil.show(getActivity(), getResources().getString(R.string.networkerror));
            // With no network nothing is fetched; PullDownDoneRunnable stops the refresh indicator
            // after one second.
            handler.postDelayed(new PullDownDoneRunnable(this),
                    1000L);
        } else {
            fetchDataFromServer(true);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        AppLog.debug(TAG, "onPullUpToRefresh");
        boolean networkAvailable = NetworkUtil.isNetworkAvailable(getActivity());
        if (!networkAvailable) {
            ToastUtil.show(getActivity(), getResources().getString(R.string.networkerror));
            handler.postDelayed(new PullUpDoneRunnable(this),
                    1000L);
        } else {
            fetchDataFromServer(false);
        }
    }

    /**
     * Mode.BOTH allows pulling up to load the next page; PULL_FROM_START leaves only pull-down
     * refresh.
     */
    void updateHasMore(boolean mHasmore) {

        AppLog.debug(TAG, " notifyHasMore: hasMore=" + mHasmore);
        if (mHasmore) {
            this.listView.setMode(Mode.BOTH);
        } else {
            this.listView.setMode(Mode.PULL_FROM_START);
        }
        this.hasMore = mHasmore;
    }

    private void initListView(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.content_home);
        // Starts in pull-down-only mode; updateHasMore widens it once a response reports further
        // pages.
        listView.setMode(Mode.PULL_FROM_START);
        adapter = new CouponsAdapter(this);
        adapter.setCoupons(coupons);
        listView.setAdapter(adapter);
        listView.setOnLastItemVisibleListener(lastItemListener);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        listView.setShowIndicator(false);
        listView.setPullToRefreshOverScrollEnabled(false);
        initEmptyView();
        initTitleBar();
        setViewInitialized(true);
    }

    private void initTitleBar() {
        setTitleBar(new TitleBarBuilder()
                .setTitle("我的礼券")
                .setLeftText("返回")
                .setLeftIcon(TitleBarIcon.LEFT_ICON_BACK.getValue())
                .setLeftClickListener(new BackClickListener(this))
                .build());
    }

    private void loadDefaultData() {
        AppLog.debug(TAG, "loadDefaultData");
        reloadFromDb();
        // The server is asked only when the table holds no rows; otherwise the stored rows are
        // shown without a request.
        if (coupons.size() == 0) {
            AppLog.debug(TAG, "Auto get date form server");
            boolean networkAvailable = NetworkUtil.isNetworkAvailable(getActivity());
            if (networkAvailable) {
                fetchDataFromServer(true);
            } else {
                ToastUtil.show(getActivity(), getResources().getString(R.string.networkerror));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A refresh asks for page 0, a load-more for the page after currentPage. isRefresh also decides,
     * in updateData, whether the table is cleared before the new items are inserted.
     */
    private void fetchDataFromServer(boolean isRefresh) {

        AppLog.debug(TAG, "getDataFromServer currentlyPage = " + currentPage + "   totalPage =" + totalPage);
        // The page number goes as a string: with currentPage 2 a load-more asks for "3", a refresh
        // always for "0".
        ApiClient.getInstance().listMyPromotions(String.valueOf(isRefresh ? 0 : currentPage + 1),
                new PromotionListCallback(this, PromotionListRsp.class, isRefresh));
    }

    /**
     * Called from PromotionListCallback.onParsed. The paging fields are copied first because the
     * callback compares currentPage with totalPage right after this returns.
     */
    void updateData(boolean isRefresh, PromotionListRsp result) {
        if (result == null) {
            AppLog.e(TAG, " update data error, data == null！！");
            return;
        }

        this.currentPage = result.getCurrentpage();
        this.total = result.getTotal();
        this.totalPage = result.getTotalpage();

        AppLog.debug(TAG, " updateData result.type:" + result.getType());
        AppLog.debug(TAG, " updateData result.getCurrentpage()=" + result.getCurrentpage());
        AppLog.debug(TAG, " updateData result.getTotalpage()=" + result.getTotalpage());
        AppLog.debug(TAG, " updateData result.getTotal()=" + result.getTotal());
        AppLog.debug(TAG, " updateData result.getTotalpage()" + result.getTotalpage());

        if (isRefresh) {
            AppLog.debug(TAG, "updateData ->deleleAll");
            // On a refresh the stored rows are deleted first, so the table then holds only this
            // response's items; on a load-more the new rows are added to what is already stored.
            clearCouponsFromDb();
        }
        if (result.getItems() != null && result.getItems().size() > 0) {
            List<CouponsItem> couponsItems = convertBannersToCoupons(result.getItems());
            YxDatabaseSession.getInstance(YxApplication.getInstance()).getCouponsItemDao().insertInTx(couponsItems);
        }
        reloadFromDb();
        adapter.notifyDataSetInvalidated();
    }

    private void reloadFromDb() {
        AppLog.debug(TAG, " update  data size:" + coupons.size());
        // Clearing and refilling, instead of assigning a new list, keeps the list object the
        // adapter holds.
        coupons.clear();
        List<CouponsItem> couponsItems = loadCouponsFromDb();
        coupons.addAll(couponsItems);
    }

    final void onRefreshComplete() {
        listView.onRefreshComplete();
    }

    private void initEmptyView(){
        emptyContainer = (ViewGroup) rootView.findViewById(R.id.fragment_empty_view);
        emptyTitle = (TextView) emptyContainer.findViewById(R.id.item_empty_title);
        emptyImage = (ImageView) emptyContainer.findViewById(R.id.item_empty_image);
        listView.setEmptyView(emptyContainer);
        final String title = String.format(getResources().getString(R.string.no_coupons));
        emptyTitle.setText(title);
        emptyImage.setImageResource(R.drawable.img_no_coupon);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position goes through getItem's shift by one, so position 1 opens the first
        // coupon's link.
        CouponsItem couponsItem = (CouponsItem) adapter.getItem(position);
        AppLog.debug(TAG, "onItemClick visit=" + couponsItem.getLink());
        UriManager.getInstance().open(getActivity(), couponsItem.getLink());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Runs before super.onResume, reloading from the database on every resume and fetching
        // from the server when the table is empty.
        loadDefaultData();
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Convert banner2db data
     */
    public List<CouponsItem> convertBannersToCoupons(List<BannerItem> datalist) {
        // Copies only image, link and title into new items; an empty input gives an empty list.
        List<CouponsItem> dblist = new ArrayList<CouponsItem>();
        AppLog.debug(TAG, "convertData2Db");
        for (int i = 0; i < datalist.size(); i++) {
            CouponsItem couponsItem = new CouponsItem();
            couponsItem.setImg(datalist.get(i).getImg());
            couponsItem.setLink(datalist.get(i).getLink());
            couponsItem.setTitle(datalist.get(i).getTitle());
            dblist.add(couponsItem);
        }
        return dblist;
    }

    /**
     * Convert db2banner data
     */
    public List<BannerItem> convertCouponsToBanners(List<CouponsItem> datalist) {
        // The reverse of convertBannersToCoupons, copying the same three fields into new banner
        // items.
        List<BannerItem> dblist = new ArrayList<BannerItem>();
        AppLog.debug(TAG, "convertDb2Data");
        for (int i = 0; i < datalist.size(); i++) {
            BannerItem bannerItem = new BannerItem();
            bannerItem.setImg(datalist.get(i).getImg());
            bannerItem.setLink(datalist.get(i).getLink());
            bannerItem.setTitle(datalist.get(i).getTitle());
            dblist.add(bannerItem);

        }
        return dblist;
    }

    /**
     * 把本地加载的Db转换为list
     */
    public List<CouponsItem> loadCouponsFromDb() {
        return YxDatabaseSession.getInstance(YxApplication.getInstance()).getCouponsItemDao().loadAll();
    }

    /**
     * clear local coupons
     */
    public void clearCouponsFromDb() {
        // updateData calls this only for a refresh, before inserting the new page.
        YxDatabaseSession.getInstance(YxApplication.getInstance()).getCouponsItemDao().deleteAll();
    }


}
