package com.teltalia.customer.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.teltalia.customer.R;
import com.teltalia.customer.TestSupport;
import com.teltalia.customer.YxApplication;
import com.teltalia.customer.db.ext.YxDatabaseSession;
import com.teltalia.customer.ui.MainActivityTeltalia;
import com.teltalia.customer.ui.shop.ShopCommentActivity;
import com.yx.ikantu.net.ApiClient;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** My messages: pages kept in the Messages table, a row's link, swipe and long-press deletes. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
	@Rule
	public final ExternalResource reset = MineUser.reset();

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}


	private static long rows() {
		return YxDatabaseSession.getInstance(YxApplication.getInstance()).getMessagesDao().count();
	}

	private static String total() {
		String list = TestSupport.call(h -> ApiClient.getInstance().listMessages("0", h));
		// Keeps only the digits after "total": in the list reply, so a reply holding "total":10
		// gives 10.
		return list.replaceAll(".*\"total\":(\\d+).*", "$1");
	}

	@Test
	public void pagesOpensAndDeletes() {
		// A new user gets the data file's three messages and these eight (the last one newest).
		JsonArray seed = StubServer.data().getAsJsonObject("newuser").getAsJsonArray("messages");
		// Each copy of the first seed message gets its own text and a link ending in companyid
		// 100i, so message 8 links to 1008. Three messages plus eight makes eleven.
		for (int i = 1; i <= 8; i++) {
			JsonObject m = seed.get(0).getAsJsonObject().deepCopy();
			m.addProperty("text", "消息" + i);
			m.addProperty("link", "che://comment?title=x&companyid=100" + i);
			seed.add(m);
		}
		MainActivityTeltalia main = MineUser.start(true);
		MineUser.mineTab(main).findViewById(R.id.sitem_my_msg).performClick();
		MyMessageActivity screen = TestSupport.next(main, MyMessageActivity.class);
		// The first page shows ten, with message 8 newest. The pull from the end adds the
		// eleventh, and a second pull returns false.
		TestSupport.waitUntil(() -> screen.adapter.getCount() == 10 && rows() == 10);
		String text = TestSupport.visibleText(screen.getWindow().getDecorView());
		assertTrue(text, text.contains("我的消息\n系统消息\n") && text.contains("消息8\n"));

		assertTrue(screen.pullToRefreshListView.pullFromEnd());
		TestSupport.waitUntil(() -> screen.adapter.getCount() == 11 && rows() == 11);
		assertFalse(screen.pullToRefreshListView.pullFromEnd());

		SwipeMenuListView list = screen.pullToRefreshListView.getRefreshableView();
		// Position 1 is the first row, message 8, so its link carries companyid 1008.
		list.performItemClick(null, 1, 1);
		Intent link = shadowOf(screen).getNextStartedActivity();
		assertEquals(ShopCommentActivity.class.getName(), link.getComponent().getClassName());
		assertEquals("1008", link.getStringExtra("companyid"));

		list.openMenu(0);
		list.clickMenuItem(0);
		// Swipe-deleting row 0 removes message 8 from the list, the table and the server, which
		// leaves message 7 first and a total of 10.
		TestSupport.waitUntil(() -> screen.adapter.getCount() == 10 && rows() == 10);
		assertEquals("消息7", screen.adapter.getMessage(0).getText());
		assertEquals("10", total());

		// Long-pressing position 1 asks for confirmation. Confirming deletes message 7, which
		// leaves message 6 first and a total of 9.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		TestSupport.waitUntil(() -> TestSupport.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView())
				.contains("确定删除这条消息吗？"));
		TestSupport.clickInDialog("删除");
		TestSupport.waitUntil(() -> screen.adapter.getCount() == 9 && rows() == 9);
		assertEquals("消息6", screen.adapter.getMessage(0).getText());
		assertEquals("9", total());
	}
}
