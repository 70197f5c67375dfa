/*
 * Shows a paged list of promotions that is mirrored in a local database: each server page is
 * written to the promotion table, and the visible list is always rebuilt from that table rather
 * than taken straight from a response. fetchFromServer sends a request whose PromotionListCallback
 * later calls updateData, stopRefreshing and setHasMore, so currentPage and totalPage change only
 * when a reply arrives. Pull-down asks for page 0 and wipes the table first, while pull-up and the
 * last-item listener ask for currentPage + 1 and append. The items list is shared by reference
 * with the adapter, so refilling it in place and then notifying is enough to redraw.
 */
package com.teltalia.customer.ui.promotion;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.analytics.agent.EventAgent;
import com.teltalia.customer.R;
import com.teltalia.customer.YxApplication;
import com.teltalia.customer.db.PromotionItem;
import com.teltalia.customer.db.ext.YxDatabaseSession;
import com.teltalia.customer.uri.UriManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yx.util.AppLog;
import com.yx.util.NetworkUtil;
import com.yx.util.ToastUtil;
import com.yx.ikantu.net.ApiClient;
import com.yx.ikantu.net.bean.base.BannerItem;
import com.yx.ikantu.net.bean.data.PromotionListRsp;
import com.yx.ui.base.widgets.BaseViewPagerFragment;
import com.yx.ui.base.widgets.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

public class FragmentPromotion extends BaseViewPagerFragment implements
        AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {
    private static final String tag = "FragmentPromotion";
    PullToRefreshListView listView = null;

    /**
     * This is the same list object the adapter holds through setItems, so it must be cleared and
     * refilled in place, never reassigned.
     */
    private List<PromotionItem> items = new ArrayList<PromotionItem>();
    private PromotionListAdapter adapter = null;

    /**
     * Pages start at 0. The hasMore test in the callback treats totalPage as a count, so for
     * example currentPage 1 with totalPage 3 still has page 2 left to load.
     */
    int currentPage = 0;
    int totalPage = 1;
    private int total = 1;
    boolean hasMore = true;
    private Handler handler = new Handler();

    /**
     * PromotionLastItemListener reads hasMore and listView directly, so those two fields must keep
     * package visibility.
     */
    private PullToRefreshBase.OnLastItemVisibleListener lastItemListener = new PromotionLastItemListener(this);

    private View rootView;
    private ViewGroup emptyView;
    private TextView emptyTitle;
    private ImageView emptyIcon;


    private void fetchFromServer(final boolean isRefresh) {
        int page = 0;

        AppLog.debug(tag, "getDataFromServer currentlyPage = " + currentPage + "   totalPage =" + totalPage);

        // For example, after page 2 has loaded, a pull-up requests "3", while a pull-down always
        // requests "0".
        if (isRefresh) {
            page = 0;
        } else {
            page = currentPage + 1;
        }

        // isRefresh travels inside the callback, so each reply knows whether to wipe the table,
        // even if requests of both kinds are pending at once.
        ApiClient.getInstance().listPromotions(page + "", new PromotionListCallback(this, PromotionListRsp.class, isRefresh));

    }

    void updateData(boolean isRefresh, PromotionListRsp result) {
        if (result == null) {
            AppLog.e(tag, " update data error, data == null！！");
        } else {
            // The paging fields come only from the server reply; nothing here advances them
            // locally.
            currentPage = result.getCurrentpage();
            total = result.getTotal();
            totalPage = result.getTotalpage();

            AppLog.debug(tag, " updateData result.type:" + result.getType());
            AppLog.debug(tag, " updateData result.getCurrentpage()=" + result.getCurrentpage());
            AppLog.debug(tag, " updateData result.getTotalpage()=" + result.getTotalpage());
            AppLog.debug(tag, " updateData result.getTotal()=" + result.getTotal());
            AppLog.debug(tag, " updateData result.getTotalpage()" + result.getTotalpage());

            // The wipe runs before the insert, so after a refresh the table holds only page 0. A
            // refresh that returns no items leaves the table empty.
            if (isRefresh) {
                AppLog.debug(tag, "updateData ->deleleAll");
                deleteAllItems();
            }

            if (null != result.getItems() &&
                    result.getItems().size() > 0) {
                YxDatabaseSession.getInstance(YxApplication.getInstance()).getPromotionItemDao().insertInTx(convertBannersToPromotions(result.getItems()));
            }

            // The display is rebuilt from the whole table, so appended pages show up below the
            // earlier ones in the order the DAO loads them.
            reloadItemsFromDb();
            adapter.notifyDataSetInvalidated();
        }
    }

    // 通知是否有更多
    void setHasMore(boolean isHas) {
        AppLog.debug(tag, " notifyHasMore: hasMore=" + isHas);

        // BOTH enables pull-up to load the next page, while PULL_FROM_START allows only pull-down,
        // which hides paging once the last page is reached.
        if (isHas) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        hasMore = isHas;
    }

    private void initListView(View rootView) {
        listView = (PullToRefreshListView) rootView
                .findViewById(R.id.fragmentpromotions_listview);
        // The list starts with pull-down only; pull-up is enabled once the first reply reports
        // more pages.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new PromotionListAdapter(this);
        adapter.setItems(items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this);

        listView.setOnLastItemVisibleListener(lastItemListener);
        listView.setOnRefreshListener(this);
        listView.setShowIndicator(false);
        listView.setPullToRefreshOverScrollEnabled(false);

        // initEmptyView needs both rootView and listView already set, so it must run after the
        // lookup above.
        initEmptyView();
        initTitleBar();
        // A refresh is requested as soon as the view is built, whatever the database already
        // holds.
        fetchFromServer(true);
    }


    private void initTitleBar(){
        TitleBarBuilder t = new TitleBarBuilder();
        setTitleBar(t.setTitle("活动").build());
    }

    /**
     * Runs on resume and on page selection. It shows cached rows at once and fetches from the
     * network only when the table is empty.
     */
    private void loadDefaultData() {
        AppLog.debug(tag, "loadDefaultData");
        reloadItemsFromDb();
        if (0 == items.size()) {
            AppLog.debug(tag, "Auto get date form server");

              //初次进入拉取数据
                if (NetworkUtil.isNetworkAvailable(getActivity())){
                    fetchFromServer(true);
                }
                else {
                    ToastUtil.show(getActivity(), getResources().getString(R.string.check_network_setting));
                }
        }

        // Notifies even when a fetch was started, so the cached rows are drawn before the reply
        // arrives.
        adapter.notifyDataSetChanged();

    }

    private void reloadItemsFromDb() {
        AppLog.debug(tag, " update  data size:" + items.size());
        // Clearing and refilling keeps the list reference the adapter holds. Replacing the list
        // would leave the adapter on the old one.
        items.clear();
        items.addAll(loadItemsFromDb());
    }

    private void addSampleItems() {
        items.add(new PromotionItem("http://www.yn.xinhuanet.com/ent/2015-02/10/133982649_14235315052941n.jpg",
                "che://promotion", "谁要她的裸照，联系我啊:>"));
        items.add(new PromotionItem("http://img2.aili.com/201301/06/1357454804_62097600.jpg",
                "che://promotion", "谁要她的裸照，联系我啊:>"));
        items.add(new PromotionItem("http://pic.jxgdw.com/EasyCms_Images/2013-02-26/509376.jpg",
                "che://promotion", "谁要她的裸照，联系我啊:>"));
        items.add(new PromotionItem("http://news.cnhubei.com/xw/yl/201407/W020140711272999702647.jpg",
                "che://promotion", "谁要她的裸照，联系我啊:>"));
    }

    final void stopRefreshing() {
        // Ends the pull indicator. Every path that starts a pull must reach this, whether on
        // reply, on error or through the delayed tasks.
        listView.onRefreshComplete();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initEmptyView(){
        emptyView =(ViewGroup) rootView.findViewById(R.id.center_layout_wrapper);
        emptyTitle =(TextView) emptyView.findViewById(R.id.no_network_title);
        emptyIcon =(ImageView) emptyView.findViewById(R.id.no_network_icon);
        // The list shows this view whenever the adapter is empty. It is set to a loading text and
        // icon, because an empty list here normally means the first fetch is still in progress.
        listView.setEmptyView(emptyView);

        String refresh ;
        refresh=String.format(getResources().getString(R.string.loading));
        emptyTitle.setText(refresh);
        emptyIcon.setImageResource(R.drawable.loading);
    }


    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // rootView is assigned before initListView because initEmptyView reads it.
        rootView = inflater.inflate(R.layout.fragmentpromotions,null);
        initListView(rootView);

        return rootView;
    }

    @Override
    public String getPageName() {
        return "FragmentPromotions";
    }

    /**
     * Copies image, link and title from each banner into a new PromotionItem. A null list throws
     * here, which is why updateData checks for null and empty before calling.
     */
    public List<PromotionItem> convertBannersToPromotions(List<BannerItem> items) {
        List<PromotionItem> resultItems = new ArrayList<PromotionItem>();
        AppLog.debug(tag, "convertData2Db");
        for (int i = 0; i < items.size(); i++) {
            PromotionItem item = new PromotionItem();
            item.setImg(items.get(i).getImg());
            item.setLink(items.get(i).getLink());
            item.setTitle(items.get(i).getTitle());
            resultItems.add(item);
        }

        return resultItems;
    }

    @Override
    public void onPageSelected(int current) {
        AppLog.debug(tag, " onCurrPageSelected:" + current);
        loadDefaultData();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        AppLog.debug(tag, "onPullDownToRefresh");

        //下拉刷新时发送请求
       if (NetworkUtil.isNetworkAvailable(getActivity())){
           fetchFromServer(true);
       }
        else {
           ToastUtil.show(getActivity(), getResources().getString(R.string.check_network_setting));
           handler.postDelayed(new PromotionPullDownStopTask(this), 1000);
       }

    }

    public List<PromotionItem> loadItemsFromDb() {
        return YxDatabaseSession.getInstance(YxApplication.getInstance()).getPromotionItemDao().loadAll();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        AppLog.debug(tag, "onPullUpToRefresh");

        // Same as pull-down, except that a successful check asks for the next page and appends it
        // instead of wiping the table.
        if (NetworkUtil.isNetworkAvailable(getActivity())){
            fetchFromServer(false);
        }
        else {
            ToastUtil.show(getActivity(), getResources().getString(R.string.check_network_setting));
            handler.postDelayed(new PromotionPullUpStopTask(this), 1000);

        }

    }

    /**
     * Empties the promotion table. The in-memory list changes only on the next reloadItemsFromDb.
     */
    public void deleteAllItems() {
        YxDatabaseSession.getInstance(YxApplication.getInstance()).getPromotionItemDao().deleteAll();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // The click position is passed to getItem unchanged, and getItem subtracts one from it to
        // find the item.
        PromotionItem item = (PromotionItem) adapter.getItem(position);
        AppLog.debug(tag, "onItemClick visit=" + item.getLink());

        EventAgent.onEvent(getActivity(), "fragment_promotion_item_clicked");
        // The stored link is handed to UriManager, which decides which screen to open.
        UriManager.getInstance().open(getActivity(), item.getLink());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // loadDefaultData runs before super.onResume.
        loadDefaultData();
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
