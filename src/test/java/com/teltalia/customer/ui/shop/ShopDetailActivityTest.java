/*
 * Builds ShopDetailActivity with no extras and checks its on-screen text as
 * TestSupport.visibleText flattens it into lines joined by newlines. It also checks the services
 * list, the picture banner and the comments row that opens ShopCommentActivity. The second test
 * inflates fragment_mine into a bare activity. It checks that SettingItemView rows show the left
 * label and right image given in the layout and hide the parts the layout leaves out.
 */
package com.teltalia.customer.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.teltalia.customer.R;
import com.teltalia.customer.TestSupport;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shop detail screen, and the settings rows that layouts build from the setting_item attributes. */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailActivityTest {

	@Test
	public void opensWithItsServicesAndTheCommentsRow() {
		ShopDetailActivity activity = Robolectric.buildActivity(ShopDetailActivity.class).setup().get();
		String screen = TestSupport.visibleText(activity.getWindow().getDecorView());
		assertTrue(screen, screen.startsWith(activity.getString(R.string.shop_detail_title) + "\n"));
		// The comments label must be followed directly by the first service's name and price, so
		// the line order is checked, not only their presence.
		assertTrue(screen, screen.contains(activity.getString(R.string.shop_comments) + "\n洗车\n￥18\n"));
		assertEquals(10, ((ListView) activity.findViewById(R.id.list)).getCount());
		// The banner shows the four shop pictures and moves on by itself.
		ViewPager banner = (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner_view)).getChildAt(0);
		assertEquals(4, banner.getAdapter().getCount());
		// Advancing the main looper by 2000 ms must move the banner from picture 0 to picture 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertEquals(1, banner.getCurrentItem());
		activity.findViewById(R.id.shop_list_comment).performClick();
		assertEquals(ShopCommentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void settingRowsShowTheirLabelsAndRightPart() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View mine = activity.getLayoutInflater().inflate(R.layout.fragment_mine, null);
		activity.setContentView(mine);
		// Layout has to finish before the rows are inspected; a height above zero shows that it
		// has.
		TestSupport.waitUntil(() -> mine.getHeight() > 0);
		SettingItemView order = mine.findViewById(R.id.sitem_my_order);
		assertEquals(activity.getString(R.string.mine_order_text), ((TextView) order.findViewById(R.id.viewsi_text_left)).getText().toString());
		assertEquals(View.VISIBLE, order.findViewById(R.id.viewsi_image_right).getVisibility());
		assertEquals(View.GONE, order.findViewById(R.id.viewsi_text_right).getVisibility());
		assertEquals(View.GONE, order.findViewById(R.id.viewsi_image_left).getVisibility());
		ViewGroup car = mine.findViewById(R.id.sitem_my_car);
		// The car row is checked only by its first line of text.
		assertTrue(TestSupport.visibleText(car).startsWith(activity.getString(R.string.mine_row_car) + "\n"));
	}
}
