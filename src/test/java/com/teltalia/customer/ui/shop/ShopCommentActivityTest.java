package com.teltalia.customer.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.teltalia.customer.R;
import com.teltalia.customer.TestSupport;
import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.ui.login.CheLoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A shop's comments from its che://comment link: reading, paging, posting, deleting, reporting. */
@RunWith(RobolectricTestRunner.class)
public class ShopCommentActivityTest {
	private ShopCommentActivity activity;
	private ListView list;

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@Before
	public void openComments() {
		// The link is opened only after a uid exists.
		TestSupport.waitUntil(() -> AppPreferences.getUid() != null);
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		activity = TestSupport.open(host, "che://comment?title=海滨精洗中心&companyid=1001", ShopCommentActivity.class);
		list = activity.refreshListView.getRefreshableView();
		TestSupport.waitUntil(() -> rows() > 0);
	}

	private int rows() {
		// The adapter count includes header and footer views, so they are subtracted. With one
		// header, one footer and ten comments, the adapter reports 12 and this returns 10.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private View row(int n) {
		// getChildAt counts only visible children, so the comment index is shifted forward by the
		// headers and back by the first visible position. The result is null when comment n is off
		// screen.
		return list.getChildAt(list.getHeaderViewsCount() + n - list.getFirstVisiblePosition());
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private void submit(String comment) {
		((EditText) activity.findViewById(R.id.add_comment_edittext)).setText(comment);
		activity.findViewById(R.id.add_comment_submit).performClick();
	}

	@Test
	public void firstPageIsCachedThenMoreAndRefresh() {
		// The first page holds ten comments, and the same ten are in the cache.
		assertEquals(10, rows());
		assertEquals(10, CommentsDbHelper.getCommentsList().size());
		assertEquals("周末自驾", text(row(0), R.id.shop_comment_item_owner_name));
		assertEquals("总体满意", text(row(0), R.id.shop_comment_item_content));
		// Scrolling to the last item loads the next page, which brings both the list and the cache
		// to 12.
		list.setSelection(list.getCount() - 1);
		TestSupport.waitUntil(() -> rows() == 12);
		assertEquals(12, CommentsDbHelper.getCommentsList().size());
		list.setSelection(0);
		// Pulling from the top reloads only the first page, so the count drops back to 10.
		assertTrue(activity.refreshListView.pullFromStart());
		TestSupport.waitUntil(() -> rows() == 10);
	}

	@Test
	public void anEmptyCommentIsRefused() {
		submit("");
		assertEquals(activity.getString(R.string.add_comment_null), ShadowToast.getTextOfLatestToast());
		// No login screen is started for an empty comment.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void postingLoggedOutAsksToLogInThenMyCommentIsPostedAndDeleted() {
		// While logged out, sending opens CheLoginActivity. The account is registered first so the
		// typed login succeeds, and the test waits for that screen to finish.
		submit("服务周到");
		CheLoginActivity login = TestSupport.next(activity, CheLoginActivity.class);
		TestSupport.register("13900001111", "secret");
		((EditText) login.findViewById(R.id.login_name_edit)).setText("13900001111");
		((EditText) login.findViewById(R.id.login_password_edit)).setText("secret");
		login.findViewById(R.id.login_submit_button).performClick();
		TestSupport.waitUntil(() -> login.isFinishing());

		((RatingBar) activity.findViewById(R.id.ratingbar)).setRating(4);
		submit("服务周到");
		// Success is reported through the no-network layout's text. Pressing its retry button
		// reloads the list, and the new comment should then appear first.
		TestSupport.waitUntil(() -> activity.findViewById(R.id.no_network_layout).isShown());
		assertEquals("评论成功", text(activity.findViewById(R.id.no_network_layout), R.id.wifi_text));
		assertTrue(TestSupport.click(activity.getWindow().getDecorView(), activity.getString(R.string.retry)));
		TestSupport.waitUntil(() -> rows() == 10 && "服务周到".equals(text(row(0), R.id.shop_comment_item_content)));
		assertEquals(4f, ((RatingBar) row(0).findViewById(R.id.shop_comment_item_ratingBar)).getRating(), 0);

		// On the user's own comment, the edit button deletes it after the confirm dialog. The
		// later refresh shows the comment is gone from the server's list too, not only from the
		// screen.
		row(0).findViewById(R.id.shop_comment_item_edit_button).performClick();
		TestSupport.clickInDialog(activity.getString(R.string.confirm));
		TestSupport.waitUntil(() -> !"服务周到".equals(text(row(0), R.id.shop_comment_item_content)));
		activity.refreshListView.pullFromStart();
		TestSupport.waitUntil(() -> !activity.refreshListView.isRefreshing());
		assertTrue(!"服务周到".equals(text(row(0), R.id.shop_comment_item_content)));
	}

	@Test
	public void reportingAnothersCommentShowsTheReply() {
		// On a comment that is not the user's, the delete button is visible and reports the
		// comment; the reply arrives as a toast.
		assertEquals(View.VISIBLE, row(0).findViewById(R.id.shop_comment_item_delete_button).getVisibility());
		row(0).findViewById(R.id.shop_comment_item_delete_button).performClick();
		TestSupport.clickInDialog(activity.getString(R.string.confirm));
		TestSupport.waitUntil(() -> "举报成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
	}
}
