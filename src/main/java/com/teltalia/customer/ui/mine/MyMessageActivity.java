/*
 * Shows the user's messages in a pull-to-refresh list with swipe menus, backed by a local messages
 * table. onCreate builds the list, title bar and empty view, loads cached rows into the shared
 * messages list, shows a loading dialog and requests page 0. updateMessages, reachable through its
 * static entry point, clears the table on a refresh, inserts the received page and reloads the
 * whole table into messages. Deleting goes from the confirm dialog through deleteMessage to a
 * server request whose callback is given the message. onDestroy closes the dialogs and resets the
 * paging counters.
 */
package com.teltalia.customer.ui.mine;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teltalia.customer.R;
import com.teltalia.customer.YxApplication;
import com.teltalia.customer.db.Messages;
import com.teltalia.customer.db.ext.YxDatabaseSession;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.yx.PullToRefreshSwipeMenuListview;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.yx.ikantu.net.ApiClient;
import com.yx.ikantu.net.bean.base.MessageItem;
import com.yx.ikantu.net.bean.data.BaseResultDataRsp;
import com.yx.ikantu.net.bean.data.MessageListRsp;
import com.yx.ui.base.widgets.CustomTitleActivity;
import com.yx.ui.base.widgets.TitleBarBuilder;
import com.yx.ui.base.widgets.TitleBarIcon;
import com.yx.util.AppLog;

import java.util.ArrayList;
import java.util.List;

public class MyMessageActivity extends CustomTitleActivity implements PullToRefreshBase.OnRefreshListener2<SwipeMenuListView> {
    private static final String TAG = "MyMessageActivity";
    private ViewGroup emptyView;
    private TextView emptyTextView;
    private ImageView emptyImageView;
    private com.yx.ui.widget.LoadingDialog loadingDialog;
    PullToRefreshSwipeMenuListview pullToRefreshListView;
    private SwipeMenuListView listView;
    MessageListAdapter adapter;
    /**
     * Handed to the adapter in initListView and refilled in place, so that reference keeps
     * pointing at the current rows.
     */
    List<Messages> messages = new ArrayList<Messages>();
    /**
     * Base for paging: a pull-up requests currentPage + 1; onDestroy puts it back to 0.
     */
    int currentPage = 0;
    int totalPages = 1;
    int totalItems = 1;
    /**
     * Set by loadFromServer: true for a page-0 refresh, false for a next-page load.
     */
    boolean refreshing = true;
    /**
     * Mirrors the mode chosen in setLoadMoreEnabled; true means pull-up paging is on.
     */
    boolean loadMoreEnabled = true;
    private ProgressDialog progressDialog;
    /**
     * Both listeners are built with this activity at construction, before onCreate wires them into
     * the views.
     */
    private View.OnClickListener backClickListener = new MessageBackListener(this);
    private PullToRefreshBase.OnLastItemVisibleListener lastItemListener = new MessageLoadMoreListener(this);
    /**
     * Cached rows go into the list before the page-0 request, so something can be shown while it
     * runs.
     */
    private void loadDefaultData() {
        AppLog.debug(TAG+" ++loadDefaultData++");
        reloadMessagesFromDb();
        showLoadingDialog();
        loadFromServer(true);
    }

    /**
     * 从DB加载message到列表中
     */
    final void reloadMessagesFromDb() {

        AppLog.debug(TAG+" ++loadAllDatasFromDb++");
        messages.clear();
        messages.addAll(getMessagesList());
        AppLog.debug(TAG+" update  data size:" + messages.toString());
    }
    /**
     * Ends a request cycle: stops the pull indicator, dismisses the loading dialog, shows the
     * empty view and redraws the list.
     */
    final void onLoadComplete(){
        pullToRefreshListView
                .onRefreshComplete();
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
     * The dialog is built on first use and reused; its message is set on every show.
     */
    private void showLoadingDialog(){
        if(loadingDialog == null){
            loadingDialog = new com.yx.ui.widget.LoadingDialog(getActivity());
        }
        loadingDialog.setMessage("玩命加载中...");
        loadingDialog.show();
    }
    /**
     * Scales dp by screen density and truncates, e.g. 60 dp at density 2.0 gives 120, and 45 dp at
     * 1.5 gives 67.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    // Entry points used by the list helper classes.
    static int dpToPx(MyMessageActivity activity, int dp) {
        return activity.dpToPx(dp);
    }

    static void showDeleteDialog(MyMessageActivity activity, Messages message) {
        activity.showDeleteDialog(message);
    }

    static void setLoadMoreEnabled(MyMessageActivity activity, boolean isLoadMore) {
        activity.setLoadMoreEnabled(isLoadMore);
    }

    static void updateMessages(MyMessageActivity activity, boolean refresh, MessageListRsp msgRsp) {
        activity.updateMessages(refresh, msgRsp);
    }

    static void deleteMessage(MyMessageActivity activity, Messages message) {
        activity.deleteMessage(message);
    }

    /**
     * Builds one Messages row per item, flattening the sender's image, name and login id from
     * getFrom(), and inserts them in one transaction. Nothing is inserted when the item list is
     * null, and existing rows are kept.
     */
    private void saveMessagesToDb(MessageListRsp msgRsp) {
        List<MessageItem> ms = msgRsp.getItems();
        List<Messages> rows = new ArrayList<Messages>();
        if(ms != null){
            for (int i = 0; i < ms.size(); i++) {
                Messages m = new Messages();
                m.setId(ms.get(i).getId());
                m.setDate(ms.get(i).getDate());
                m.setFrom_image(ms.get(i).getFrom().getImage());
                m.setFrom_name(ms.get(i).getFrom().getName());
                m.setFrom_loginid(ms.get(i).getFrom().getLoginid());
                m.setLink(ms.get(i).getLink());
                m.setText(ms.get(i).getText());
                rows.add(m);
            }
            AppLog.debug(TAG, "------InsertMessages-----");
            YxDatabaseSession.getInstance(YxApplication.getInstance()).getMessagesDao().insertInTx(rows);
        }


    }


    /**
     * A refresh sends page "0"; otherwise currentPage + 1, e.g. currentPage 1 sends "2". The empty
     * view is hidden while the request runs.
     */
    private void loadFromServer(boolean refresh) {
        AppLog.debug(TAG+" ++loadDataFromServer++");

        hideEmptyView();
        int pageSerial = 0;
        if (refresh) {
            refreshing = true;
        } else {
            refreshing = false;
            pageSerial = this.currentPage + 1;
        }

        ApiClient.getInstance().listMessages(
                String.valueOf(pageSerial), new MessageListCallback(this, MessageListRsp.class));

    }

    /**
     * A null reply changes nothing. On a refresh the table is wiped first, so page 0 replaces
     * every stored message; a next-page reply is appended. Either way messages is then refilled
     * from the whole table, so it holds every page saved so far. The adapter is not notified here.
     */
    private void updateMessages(boolean refresh, MessageListRsp msgRsp) {
        AppLog.debug(TAG+" after success, updateData");
        if(msgRsp != null){
            if (refresh) {
                clearMessagesFromDb();
            }

            saveMessagesToDb(msgRsp);
            reloadMessagesFromDb();
        }


    }

    /**
     * Shows the progress dialog and asks the server to delete by id; the callback is given the
     * message along with the reply type.
     */
    private void deleteMessage(final Messages message) {
        AppLog.debug(TAG+" ++DeleteMessager++");
        showProgressDialog();
        ApiClient.getInstance().deleteMessage(
                message.getId(), new MessageDeleteCallback(this, BaseResultDataRsp.class,message));


    }

    @SuppressLint("InlinedApi")
    private void showDeleteDialog(final Messages message) {
        com.yx.ui.widget.ConfirmDialog deleteDialog = new com.yx.ui.widget.ConfirmDialog(this);
        deleteDialog
                .builder()
                .setMessage(getResources().getString(
                        R.string.msg_delete_dialog))
                .setPositiveButton(getResources().getString(R.string.delete_ok_dialog),
                        new MessageDeleteClickListener(this, message)
        )
                .setNegativeButton(
                        getResources().getString(
                                R.string.cancel_dialog),
                        new EmptyMessageClickListener(this)).show();
    }

    /**
     * BOTH adds pull-up paging to pull-down refresh; PULL_FROM_START is refresh only.
     */
    private void setLoadMoreEnabled(boolean isLoadMore) {
        loadMoreEnabled = isLoadMore;
        if (isLoadMore) {
            pullToRefreshListView
                    .setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            pullToRefreshListView
                    .setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    /**
     * Static, so it runs without an instance; it touches only the table, not the messages list.
     */
    public static void clearMessagesFromDb() {
        AppLog.debug(TAG + " +++clearHotwordsFromDB++");
        YxDatabaseSession.getInstance(YxApplication.getInstance()).getMessagesDao()
                .deleteAll();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        initListView();
        initEmptyView();
        loadDefaultData();
        notifyAdapter();
    }

    private void initTitleBar() {
        setTitleBar(new TitleBarBuilder()
                .setLeftIcon(TitleBarIcon.LEFT_ICON_BACK.getValue())
                .setLeftText(getResources().getString(R.string.retrievepsw_form_back_btn))
                .setTitle(getResources().getString(R.string.my_message_border)).setLeftClickListener(backClickListener)
                .build());
    }
    /**
     * Makes the title bar visible and sets it up before wiring the list; the list starts in
     * PULL_FROM_START, so paging stays off until setLoadMoreEnabled(true).
     */
    private void initListView() {
        setTitleBarVisible(true);
        initTitleBar();
        pullToRefreshListView = (PullToRefreshSwipeMenuListview) findViewById(R.id.message_listview);
        listView = pullToRefreshListView
                .getRefreshableView();
        pullToRefreshListView
                .setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshListView.setOnRefreshListener(this);
        adapter = new MessageListAdapter(this);
        adapter.setMessages(messages);
        listView.setAdapter(adapter);
        // create a creator
        MessageMenuCreator creator = new MessageMenuCreator(this);
        // set creator
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new MessageMenuItemListener(this));
        // set SwipeListener
        listView.setOnSwipeListener(new MessageSwipeListener(this));
        // Long-press on the inner list has its own listener, next to the swipe menu and the item
        // click on the outer view.
        listView.setOnItemLongClickListener(new MessageItemLongClickListener(this));
        pullToRefreshListView.setOnItemClickListener(new MessageItemClickListener(this));
        // Disabled transcript mode keeps the list from scrolling to the bottom when rows arrive.
        pullToRefreshListView
                .getRefreshableView()
                .setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
        pullToRefreshListView.setOnLastItemVisibleListener(lastItemListener);
        pullToRefreshListView.setShowIndicator(false);
        pullToRefreshListView.setPullToRefreshOverScrollEnabled(false);

    }


    /**
     * Registers the empty layout on the pull-to-refresh view, so initListView must have run first;
     * the view starts hidden.
     */
    private void initEmptyView() {
        emptyView = (ViewGroup) findViewById(R.id.message_empty_layout);
        emptyTextView = (TextView) emptyView
                .findViewById(R.id.common_empty_view_text);
        emptyImageView = (ImageView) emptyView
                .findViewById(R.id.common_empty_view_image);
        pullToRefreshListView.setEmptyView(emptyView);
        emptyTextView.setText(R.string.msg_center_empty_wording);
        emptyImageView.setImageResource(R.drawable.empty_pic);
        hideEmptyView();
    }
    private void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }
    /**
     * Deletes only the table row; messages keeps the entry until the next reload.
     */
    protected void deleteMessageFromDb(Messages m){
        YxDatabaseSession.getInstance(YxApplication.getInstance()).getMessagesDao()
                .delete(m);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
        loadFromServer(true);
    }
    /**
     * msg is not used; closes the progress dialog and redraws the list.
     */
    protected void onRequestFailed(String msg) {
        hideProgressDialog();
        notifyAdapter();
    }

    /**
     * Returns every row in the messages table, in whatever order loadAll yields.
     */
    public List<Messages> getMessagesList(){

        AppLog.debug(TAG+" ++getMessagesList ++");
        return YxDatabaseSession.getInstance(YxApplication.getInstance()).getMessagesDao()
                .loadAll();
    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
        loadFromServer(false);
    }
    void notifyAdapter(){
        adapter.notifyDataSetChanged();
    }
    protected void showProgressDialog() {
        // A dialog is created only when none is showing; the condition reduces to null or not
        // showing.
        if (progressDialog == null || (progressDialog != null && !progressDialog.isShowing())) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.msg_delete_dialog_wording));
            progressDialog.show();
        }
    }

    protected void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            // Nulled so the next showProgressDialog builds a new dialog.
            progressDialog = null;
        }
    }

    /**
     * Closes the dialogs and resets the list and paging fields to their declared starting values.
     */
    @Override
	protected void onDestroy() {
		super.onDestroy();
        hideLoadingDialog();
        hideProgressDialog();
        messages.clear();
        // refreshing and loadMoreEnabled keep their current values.
        currentPage = 0;
        totalPages = 1;
        totalItems = 1;

    }

    /**
     * Only logs before the usual resume handling.
     */
    @Override
    public void onResume() {
        AppLog.debug(TAG + "  onResume");
        super.onResume();
    }
}
