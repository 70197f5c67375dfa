/*
 * Shows a shop's comment list with pull-to-refresh paging, an input bar for posting a rated
 * comment, and confirmation dialogs for deleting or reporting a comment. Each server page arrives
 * in CommentListCallback and is written to a local database through CommentsDbHelper. It is then
 * reread into the comments list that was given to the adapter, after which the adapter is
 * notified. Paging state lives in package-private fields that the callbacks and
 * LastItemVisibleListener read and write. A deleted row is hidden at once and unhidden in
 * onDeleteFinished whatever the outcome; it stays gone only if the database reload dropped it.
 */
package com.teltalia.customer.ui.shop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.teltalia.customer.R;
import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.db.Comments;
import com.teltalia.customer.ui.login.CheLoginActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yx.ikantu.net.ApiClient;
import com.yx.ikantu.net.bean.data.BaseResultDataRsp;
import com.yx.ikantu.net.bean.data.CommentListDataRsp;
import com.yx.ikantu.net.bean.data.CommentResultDataRsp;
import com.yx.ui.base.widgets.CustomTitleActivity;
import com.yx.ui.base.widgets.TitleBarBuilder;
import com.yx.ui.base.widgets.TitleBarIcon;
import com.yx.ui.widget.ConfirmDialog;
import com.yx.ui.widget.LoadingDialog;
import com.yx.util.AppLog;
import com.yx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺评论activity
 */
public class ShopCommentActivity extends CustomTitleActivity implements
		View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

	private static final String TAG = "ShopCommentActivity";
	private TextView emptyTextView;
	private ImageView emptyImageView;
	private LoadingDialog loadingDialog;
	/**
	 * Package-private so LastItemVisibleListener can switch its mode and start a refresh.
	 */
	PullToRefreshListView refreshListView;
	private ViewGroup tipView;
	private TextView tipTextView;
	private ImageView tipImageView;
	private ViewGroup emptyView;
	private ViewGroup commentInputBar;
	private EditText commentEditText;
	TextView submitButton;
	private RatingBar ratingBar;
	private LoadingDialog submitDialog;
	/**
	 * The list object handed to the adapter in initViews; it is cleared and refilled in place
	 * rather than reassigned while the activity is alive.
	 */
	private List<Comments> comments = new ArrayList<Comments>();
	private CommentListAdapter commentAdapter;
	/**
	 * Routes the adapter's per-row delete and report requests to the confirmation dialogs below.
	 */
	private CommentActionListener adapterListener;
	/**
	 * Zero-based index of the last page loaded; a pull-up asks for currentPage + 1, so after page
	 * 0 it requests page 1.
	 */
	int currentPage = 0;
	/**
	 * Page count from the last response; with currentPage 0 and totalPages 1, CommentListCallback
	 * computes 0 < 0, so hasMore is false.
	 */
	int totalPages = 1;
	int totalCount = 1;
	/**
	 * Replaced in onCreate by the "companyid" intent extra, then sent with list and create
	 * requests.
	 */
	private String shopId = "2";
	/**
	 * Set by loadDataFromServer before every request; CommentListCallback passes it to
	 * updateComments to decide whether stored comments are cleared first.
	 */
	boolean refreshing = true;// 是否为刷新状态
	/**
	 * Written by updatePullMode after each successful page; LastItemVisibleListener starts a
	 * next-page load only while it is true.
	 */
	boolean hasMore = true;
	private PullToRefreshBase.OnLastItemVisibleListener lastItemVisibleListener = new LastItemVisibleListener(this);// 最后一项是否可见监听

	private View.OnClickListener backClickListener = new FinishClickListener(
			this);
	private View.OnClickListener retryClickListener = new RetryClickListener(
			this);

	/**
	 * 显示评论框
	 */
	private void showInputBar() {
		commentInputBar.setVisibility(View.VISIBLE);
	}

	private void initTitleBar() {
		// Plain title bar with only a back action; hideTipView reinstalls it, which removes the
		// retry action.
		setTitleBar(new TitleBarBuilder()
				.setLeftIcon(TitleBarIcon.LEFT_ICON_BACK.getValue())
				.setLeftText(getResources().getString(R.string.comments_title))
				.setTitle(getResources().getString(R.string.retry_later))
				.setLeftClickListener(backClickListener).build());
	}

	private void initRetryTitleBar() {
		// Same as the plain bar plus a right-hand retry action; showTipView installs it while the
		// error tip is visible.
		setTitleBar(new TitleBarBuilder()
				.setLeftIcon(TitleBarIcon.LEFT_ICON_BACK.getValue())
				.setLeftText(getResources().getString(R.string.comments_title))
				.setRightText(getResources().getString(R.string.retry))
				.setTitle(getResources().getString(R.string.retry_later))
				.setRightClickListener(retryClickListener).setLeftClickListener(backClickListener).build());
	}

	/**
	 * 加载默认数据
	 */
	private void loadInitialData() {
		AppLog.debug("ShopCommentActivity ++loadDefaultData++");
		// Stored and in-memory comments are wiped before the first request, so nothing saved
		// earlier is shown while page 0 loads.
		clearCachedComments();
		showLoadingDialog();

		// 从服务器加载最新的数据
		loadDataFromServer(true);
	}

	/**
	 * 更新数据
	 */
	final void reloadCommentsFromDb() {
		AppLog.debug("ShopCommentActivity ++loadAllDatasFromDb++");
		// Clearing and then adding keeps the same list object that the adapter was given; the
		// redraw comes later from onLoadFinished or onDeleteFinished.
		comments.clear();
		comments.addAll(CommentsDbHelper.getCommentsList());
		AppLog.debug("ShopCommentActivity update  data size:"
				+ comments.toString());

	}

	/**
	 * 清楚数据
	 */
	private void clearCachedComments() {
		AppLog.debug("ShopCommentActivity ++clearAllDatasFromDb++");
		CommentsDbHelper.clearComments();
		comments.clear();

	}

	/**
	 * 加载完成,隐藏刷新View,隐藏加载对话框
	 */
	final void onLoadFinished() {
		// Runs after every list response, success or not: it ends the pull animation, closes the
		// loading dialog, shows the input bar and sets the empty view.
		refreshListView.onRefreshComplete();
		dismissLoadingDialog();
		showInputBar();
		refreshEmptyState();
	}

	/**
	 * 提交评论
	 */
	private void submitComment() {
		AppLog.debug("ShopCommentActivity", "+++addComment ++++");
		// The submit dialog opens first and is closed again on each early exit; when the request
		// is sent it stays open.
		showSubmitDialog();
		hideKeyboard();
		if (commentEditText.getText().toString() == null
				|| commentEditText.getText().toString().isEmpty()) {
			// 如果没有填写评论
			showToast(getResources().getString(R.string.add_comment_null));
			dismissSubmitDialog();

		} else {
			// A logged-out user is sent to CheLoginActivity with the typed text left in the field.
			// When logged in, the rating goes as String.valueOf of a float, so 4 stars becomes
			// "4.0", together with the raw text and shopId.
			if (!AppPreferences.isLoggedIn()) {
				// 未登录
				dismissSubmitDialog();
				Intent intent = new Intent(ShopCommentActivity.this,
						CheLoginActivity.class);
				startActivity(intent);

			} else {
				// 已登录

				// 网路获取评论结果
				ApiClient.getInstance().createComment(
						shopId,
						String.valueOf(ratingBar.getRating()),
						commentEditText.getText().toString(),
						new SendCommentCallback(this,
								CommentResultDataRsp.class));

			}
		}

	}

	/**
	 * 关闭等待框
	 */
	final void dismissLoadingDialog() {
		// The dialog is created lazily in showLoadingDialog, so it may not exist yet when a
		// response arrives.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 显示等待框
	 */
	final void showLoadingDialog() {
		// Created once and reused; the message is set again on every show.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(getActivity());
		}
		loadingDialog.setMessage("玩命加载中...");
		loadingDialog.show();
	}

	/**
	 * 删除评论
	 * 
	 * @param comment
	 */
	void deleteComment(final Comments comment) {
		AppLog.debug("ShopCommentActivity ++DeleteCommentOnServer++");
		// Hides the row immediately by id. DeleteCommentCallback calls onDeleteFinished on every
		// path, which unhides it, so the row stays gone only if the database reload removed it.
		hideComment(comment.getId());// 临时隐藏
		ApiClient.getInstance().deleteComment(comment.getId(),
				new DeleteCommentCallback(this, BaseResultDataRsp.class,
						comment));

	}

	/**
	 * 从服务器获取评论数据
	 */
	void loadDataFromServer(boolean refresh) {
		AppLog.debug("ShopCommentActivity ++loadDataFromServer++");
		hideTipView();
		// A refresh always asks for page 0; a pull-up asks for currentPage + 1, for example page 2
		// after page 1, and refreshing records which of the two this request is.
		int page = 0;
		if (refresh) {
			refreshing = true;
		} else {
			refreshing = false;
			page = currentPage + 1;
		}

		// The page index is sent as a string, together with the shop id.
		ApiClient.getInstance().listComments(String.valueOf(page), shopId,
				new CommentListCallback(this, CommentListDataRsp.class));
	}

	/**
	 * 更新评论请求
	 * 
	 * @param refresh
	 * @param comments
	 */
	void updateComments(boolean refresh, CommentListDataRsp comments) {
		AppLog.debug("ShopCommentActivity after success, updateData");
		// A null response changes nothing here; CommentListCallback already skips that case.
		if (comments != null) {
			// A refresh clears the stored comments so only page 0 remains, while a later page is
			// added to what is already stored; in both cases the list is rebuilt from the
			// database.
			if (refresh) {
				// 如果是刷新或者第一页,则先清空之前缓存的数据
				CommentsDbHelper.clearComments();
			}
			CommentsDbHelper.saveComments(comments);// 保存到数据库
			reloadCommentsFromDb();// 重新加载
		}
	}

	/**
	 * 举报评论
	 * 
	 * @param comments
	 */
	void reportComment(final Comments comments) {
		AppLog.debug("ShopCommentActivity ++reportComment to server++");
		// Only the comment id is sent, and the reply goes to ReportCommentCallback; unlike delete,
		// nothing is hidden locally.
		ApiClient.getInstance().reportComment(comments.getId(),
				new ReportCommentCallback(this, BaseResultDataRsp.class));
	}

	/**
	 * 删除自己的评论确认
	 * 
	 * @param comments
	 */
	@SuppressLint("InlinedApi")
	void showDeleteConfirm(final Comments comments) {
		// Confirm leads to deleteComment through DeleteConfirmListener; cancel uses
		// DeleteCancelListener, whose click does nothing.
		new ConfirmDialog(this)
				.builder()
				.setMessage(getResources().getString(R.string.comment_delete_confirm))
				.setPositiveButton(getResources().getString(R.string.confirm),
						new DeleteConfirmListener(this, comments))
				.setNegativeButton(getResources().getString(R.string.cancel),
						new DeleteCancelListener(this)).show();
	}

	/**
	 * 设置下拉上拉模式 如果没有更多的数据,则是只能下拉
	 * 
	 * @param hasMore
	 */
	void updatePullMode(boolean hasMore) {
		// BOTH allows pull-up paging; once the last page is loaded, PULL_FROM_START leaves only
		// pull-down refresh.
		this.hasMore = hasMore;
		if (hasMore) {
			refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		} else {
			refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}

	/**
	 * 举报评论确认
	 * 
	 * @param comments
	 */
	@SuppressLint("InlinedApi")
	void showReportConfirm(final Comments comments) {
		// Confirm leads to reportComment through ReportConfirmListener; cancel uses
		// ReportCancelListener, whose click does nothing.
		new ConfirmDialog(this)
				.builder()
				.setMessage(getResources().getString(R.string.comment_report_confirm))
				.setPositiveButton(getResources().getString(R.string.confirm),
						new ReportConfirmListener(this, comments))
				.setNegativeButton(getResources().getString(R.string.cancel),
						new ReportCancelListener(this)).show();

	}

	/**
	 * 删除完成后回调
	 * 
	 * @param id
	 */
	final void onDeleteFinished(final String id) {
		// Undoes hideComment for this id and redraws the list, whether or not the delete
		// succeeded.
		unhideComment(id);
		commentAdapter.notifyDataSetChanged();
	}

	@SuppressLint("ResourceAsColor")
	private void initViews() {
		// Must run before initEmptyView and loadInitialData, which use the list view and adapter
		// created here.
		setContentView(R.layout.activity_shop_comment);
		setTitleBarVisible(true);
		initTitleBar();
		refreshListView = (PullToRefreshListView) findViewById(R.id.comment_listview);
		commentInputBar = (ViewGroup) findViewById(R.id.comment_input_layout);
		commentEditText = (EditText) findViewById(R.id.add_comment_edittext);
		submitButton = (TextView) findViewById(R.id.add_comment_submit);
		ratingBar = (RatingBar) findViewById(R.id.ratingbar);
		tipView = (ViewGroup) findViewById(R.id.no_network_layout);
		tipImageView = (ImageView) tipView.findViewById(R.id.wifi_image);
		tipTextView = (TextView) tipView.findViewById(R.id.wifi_text);

		commentEditText.addTextChangedListener(new CommentTextWatcher(this));
		// 设置只能下拉
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// The activity itself receives the pull events: pull-down calls loadDataFromServer(true)
		// and pull-up calls loadDataFromServer(false).
		refreshListView.setOnRefreshListener(this);
		commentAdapter = new CommentListAdapter(this);
		// Gives the adapter the list that reloadCommentsFromDb refills.
		commentAdapter.setComments(comments);
		adapterListener = new CommentActionRouter(this);
		commentAdapter.setListener(adapterListener);
		refreshListView.setAdapter(commentAdapter);
		// Submit clicks reach this activity's onClick, which calls submitComment.
		submitButton.setOnClickListener(this);
		refreshListView.getRefreshableView()
				.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
		// Reaching the end of the list can also load the next page, in addition to pulling up.
		refreshListView.setOnLastItemVisibleListener(lastItemVisibleListener);
		refreshListView.setShowIndicator(false);
		refreshListView.setPullToRefreshOverScrollEnabled(false);
	}

	/**
	 * toast提示
	 * 
	 * @param msg
	 */
	final void showToast(final String msg) {
		ToastUtil.show(this, msg);
	}

	private void initEmptyView() {
		emptyView = (ViewGroup) findViewById(R.id.list_empty);
		emptyTextView = (TextView) emptyView.findViewById(R.id.empty_tips);
		emptyImageView = (ImageView) emptyView
				.findViewById(R.id.empty_image_view);
		refreshListView.setEmptyView(emptyView);
		emptyTextView.setText(R.string.empty_no_comments);
		emptyImageView.setImageResource(R.drawable.wifi_no_connection);
		// Starts hidden so the empty message does not flash before the first response;
		// refreshEmptyState decides after each load.
		hideEmptyView();
	}

	private void hideEmptyView() {
		emptyView.setVisibility(View.GONE);
	}

	private void showEmptyView() {
		emptyView.setVisibility(View.VISIBLE);
	}

	private void hideInputBar() {
		commentInputBar.setVisibility(View.GONE);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadDataFromServer(true);
	}

	public void hideComment(String id) {
		// Adds the id to the adapter's selected ids and redraws; deleteComment uses this to hide a
		// row while its request runs.
		commentAdapter.addSelectedId(id);
		commentAdapter.notifyDataSetChanged();
	}

	/**
	 * Switches to the error state: retry title bar, submit dialog closed, and input bar and
	 * keyboard hidden. isError picks the error image and text; otherwise the error message is
	 * shown if it is non-empty, else the default tip text.
	 */
	protected void showTipView(boolean isError, String error) {
		initRetryTitleBar();
		dismissSubmitDialog();
		hideInputBar();
		hideKeyboard();
		if (isError) {
			tipImageView.setImageDrawable(getResources().getDrawable(
					R.drawable.wifi_error));
			tipTextView.setText(getResources().getString(
					R.string.wifi_error_tips));
		} else {
			tipImageView.setImageDrawable(getResources().getDrawable(
					R.drawable.wifi_no_connection));
			if (error == null || error.isEmpty()) {
				tipTextView.setText(getResources().getString(
						R.string.wifi_tips));
			} else {
				tipTextView.setText(error);
			}
		}

		tipView.setVisibility(View.VISIBLE);

	}

	/**
	 * 列表状态
	 */
	void refreshEmptyState() {
		// Shows the empty view only when the adapter reports no rows, then redraws the list either
		// way.
		if (!commentAdapter.isEmpty()) {
			hideEmptyView();
		} else {
			showEmptyView();
		}
		commentAdapter.notifyDataSetChanged();

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadDataFromServer(false);
	}

	public void unhideComment(String id) {
		commentAdapter.removeSelectedId(id);
		commentAdapter.notifyDataSetChanged();
	}

	protected void hideTipView() {
		initTitleBar();
		tipView.setVisibility(View.GONE);
	}

	/**
	 * 隐藏键盘
	 */
	protected void hideKeyboard() {
		// Does nothing when no view has focus, because there is then no window token to pass.
		InputMethodManager manager = ((InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE));
		View focusedView = this.getCurrentFocus();
		if (manager != null && focusedView != null) {
			manager.hideSoftInputFromWindow(focusedView.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 显示提交对话框
	 */
	protected void showSubmitDialog() {
		if (submitDialog == null) {
			submitDialog = new LoadingDialog(
					getActivity());
		}
		submitDialog.setMessage(getResources().getString(R.string.add_comment_loading));
		submitDialog.show();
	}

	/**
	 * 关闭提交对话框
	 */
	protected void dismissSubmitDialog() {
		// After dismissing, the dialog is dropped, so the next showSubmitDialog builds a new one;
		// a dialog that is not showing is kept.
		if (submitDialog != null && submitDialog.isShowing()) {
			submitDialog.dismiss();
			submitDialog = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_comment_submit:
			submitComment();
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null){
			// The shop id comes from the "companyid" extra and replaces the default value.
			shopId = intent.getStringExtra("companyid");
			AppLog.debug("ShopCommentActivity", "companyid="+shopId );
		}else{
			AppLog.error("ShopCommentActivity", " No shop id, pls check it!!");
			finish();
		}
			// Order matters: initViews creates the list view and adapter, initEmptyView attaches
			// the empty view to that list, and only then does loading start.
			initViews();
			initEmptyView();
			loadInitialData();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (comments != null) {
			// 清空数据
			comments.clear();
			comments = null;
		}
		// Resets the paging fields to their starting values of 0, 1 and 1.
		this.currentPage = 0;
		this.totalPages = 1;
		this.totalCount = 1;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = false;
		// While the tip view is visible, any key release hides it and is consumed instead of going
		// to the default handling.
		if (tipView != null && tipView.isShown()) {
			tipView.setVisibility(View.GONE);
			result = true;
		} else {
			result = super.onKeyUp(keyCode, event);
		}
		return result;
	}

	@Override
	public void onResume() {
		AppLog.debug("ShopCommentActivity  onResume");
		super.onResume();
	}
}
