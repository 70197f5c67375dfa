/*
 * Checks the my-orders list against the stub server's order data. A logged-in user opens the list
 * from the mine tab, and each of the three rows' texts is compared. The QR code drawn in each row
 * is decoded back to a link carrying that order's id. Tapping a row's bottom area must then start
 * the web view activity with the enduser order link for that id and the app's uid. The server
 * starts once per class and is cleared after each test by MineUser's rule.
 */
package com.teltalia.customer.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.teltalia.customer.R;
import com.teltalia.customer.TestSupport;
import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.db.OrdersItem;
import com.teltalia.customer.ui.MainActivityTeltalia;
import com.teltalia.customer.uri.UriConstants;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My orders: each row's title, date, price, state and QR code, and its detail page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OrdersTest {
	@Rule
	public final ExternalResource reset = MineUser.reset();

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}


	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static String qrCode(View row) throws Exception {
		// The row's image must be a BitmapDrawable. Its pixels are read as ARGB ints, converted to
		// luminance and binarized so the zxing reader can decode the QR text.
		Bitmap qr = ((BitmapDrawable) ((ImageView) row.findViewById(R.id.image_eshop)).getDrawable()).getBitmap();
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
	}

	@Test
	public void rowsShowTheOrdersAndOpenTheirDetail() throws Exception {
		MainActivityTeltalia main = MineUser.start(true);
		MineUser.mineTab(main).findViewById(R.id.sitem_my_order).performClick();
		MyOrderActivity screen = TestSupport.next(main, MyOrderActivity.class);
		ListView list = screen.listView.getRefreshableView();
		// The pull-to-refresh list puts header views before the rows, so row i is the child at h +
		// i.
		int h = list.getHeaderViewsCount();
		// Waits until all three orders are laid out, because getChildAt only sees rows on screen;
		// the tall screen set in the Config qualifiers leaves room for them.
		TestSupport.waitUntil(() -> list.getChildCount() == h + 3);

		// Newest first: the data file's last order, then the others.
		String[][] expected = {{"四轮定位", "60", "已消费"}, {"小保养套餐", "298", "未消费"}, {"精致洗车（五座）", "25", "未消费"}};
		for (int i = 0; i < 3; i++) {
			View row = list.getChildAt(h + i);
			assertEquals(expected[i][0], text(row, R.id.text_order_title));
			// Only the date's format is checked: a four-digit year, month, day, hours and minutes.
			assertTrue(text(row, R.id.text_order_date).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
			assertEquals(expected[i][1], text(row, R.id.text_order_price));
			assertEquals(expected[i][2], text(row, R.id.text_order_status));
			// The id is read from the adapter's item, since the row itself does not show it.
			String id = ((OrdersItem) list.getItemAtPosition(h + i)).getId();
			assertEquals("http://app.shop.example/v1.0/companyuser/order?id=" + id, qrCode(row));
		}

		// Opens the second row's detail. The started intent is read from the shadow, and no web
		// view is run.
		list.getChildAt(h + 1).findViewById(R.id.layout_order_bottom).performClick();
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(UriConstants.WEBVIEW_ACTIVITY.getName(), detail.getComponent().getClassName());
		String id = ((OrdersItem) list.getItemAtPosition(h + 1)).getId();
		// The url extra is decoded before comparing, and only its start is fixed, so more
		// parameters may follow the uid. The full url is the failure message.
		assertTrue(Uri.decode(detail.getStringExtra("url")), Uri.decode(detail.getStringExtra("url")).startsWith(
				"https://app.carservice.example/v1.0/enduser/order?id=" + id + "&uid=" + AppPreferences.getUid()));
	}
}
