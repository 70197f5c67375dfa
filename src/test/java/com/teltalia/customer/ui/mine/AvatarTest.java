/*
 * Sets a new avatar along two paths, the album from the mine tab and the camera from the account
 * screen, answering each outside-app request by hand. answer consumes the host's requests for
 * results in order. Both paths end in a crop request, which cropAndUpload answers with a red
 * bitmap. It then waits for the view to show that very bitmap, and for the account row to hold an
 * uploaded image address that the server's profile also reports. The camera test first registers
 * MediaStoreProvider under the media store authority, so the app has a provider to reach.
 */
package com.teltalia.customer.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.teltalia.customer.R;
import com.teltalia.customer.TestSupport;
import com.teltalia.customer.ui.MainActivityTeltalia;
import com.yx.ikantu.net.ApiClient;
import com.yx.ui.widget.LoadingDialog;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** A new avatar, from the mine tab (album) and from the account screen (camera). */
@RunWith(RobolectricTestRunner.class)
public class AvatarTest {
	@Rule
	public final ExternalResource reset = MineUser.reset();

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	private MainActivityTeltalia main;
	private ImageView tabAvatar;

	private void start() {
		main = MineUser.start(true);
		View tab = MineUser.mineTab(main);
		tabAvatar = tab.findViewById(R.id.imgView_header);
		// The tab shows the account and its avatar, downloaded, before the user changes it.
		TestSupport.waitUntil(() -> TestSupport.visibleText(tab).contains("138****8000"));
		// Idles so that the first avatar download has run before the test changes the avatar.
		TestSupport.idle();
	}

	/** Answers the request the host made with the given code, as the outside app would. */
	private static void answer(Activity host, int requestCode, Intent data) {
		// Takes the oldest request started for a result and fails if its code is not the expected
		// one, then returns RESULT_OK with the given data to the host.
		IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(requestCode, asked.requestCode);
		shadowOf(host).receiveResult(asked.intent, Activity.RESULT_OK, data);
	}

	/** Crops, uploads, and checks the new avatar shows on the view and is the server's. */
	private Bitmap cropAndUpload(Activity host, ImageView avatar) {
		// A 150 by 150 red bitmap. The wait below compares by identity, so the view must show this
		// exact object.
		Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		cropped.eraseColor(Color.RED);
		answer(host, 2002, new Intent().putExtra("data", cropped));
		TestSupport.waitUntil(() -> avatar.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) avatar.getDrawable()).getBitmap() == cropped);
		// The account row's image changes to an address containing /upload/ once the upload's
		// answer is stored.
		TestSupport.waitUntil(() -> MyAccountDbHelper.loadAccounts().get(0).getImage().contains("/upload/"));
		// The JSON reply escapes slashes as \/, so they are turned back into plain slashes before
		// looking for the stored address.
		String profile = TestSupport.call(h -> ApiClient.getInstance().getProfile(h)).replace("\\/", "/");
		assertTrue(profile, profile.contains(MyAccountDbHelper.loadAccounts().get(0).getImage()));
		return cropped;
	}

	@Test
	public void albumPhotoFromTheTabBecomesTheAvatar() {
		start();
		tabAvatar.performClick();
		TestSupport.clickInDialog("从相册中选择");
		// 2000 is the code that this path's album request carries, and the picked content URI
		// comes back as its data.
		answer(main, 2000, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		// peek leaves the crop request in place so that cropAndUpload can answer it; the crop is
		// asked for on the same URI.
		assertEquals("content://media/external/images/media/7",
				shadowOf(main).peekNextStartedActivityForResult().intent.getData().toString());
		cropAndUpload(main, tabAvatar);
		// The loading dialog shown for the refetch is closed.
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
		TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	/** The phone's media store, which takes in the camera's output file (the app targets SDK 22). */
	public static class MediaStoreProvider extends ContentProvider {
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/8"));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void cameraPhotoFromTheAccountScreenBecomesTheAvatar() {
		// Registered before the activity starts, so the media store authority resolves when the
		// camera path runs.
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		start();
		MineUser.mineTab(main).findViewById(R.id.sitem_account_setting).performClick();
		AccountActivity account = TestSupport.next(main, AccountActivity.class);
		account.findViewById(R.id.llayout_header_account).performClick();
		TestSupport.clickInDialog("拍照");
		// The camera request, code 2001, is answered with no data intent.
		answer(account, 2001, null);
		Bitmap cropped = cropAndUpload(account, account.findViewById(R.id.imgView_account_register_header));
		// The tab's avatar shows the same bitmap, so a change made on the account screen also
		// reaches the mine tab.
		TestSupport.waitUntil(() -> ((BitmapDrawable) tabAvatar.getDrawable()).getBitmap() == cropped);
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
		TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
	}
}
