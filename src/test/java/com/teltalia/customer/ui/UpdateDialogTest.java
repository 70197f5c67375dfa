/*
 * Turns the stub server's update reply into a forced update to a higher version before any screen
 * starts, then checks the dialog the main screen shows. The dialog has a confirm button and no
 * cancel button. Confirming queues one download with the download manager and then calls
 * System.exit(0). A temporary SecurityManager catches the exit, so the test JVM keeps running and
 * can check the queued download. The edited server data stays in place for this class only,
 * because the next class's startServer resets it.
 */
package com.teltalia.customer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.view.View;

import com.google.gson.JsonObject;
import com.teltalia.customer.TestSupport;
import com.teltalia.customer.core.AppPreferences;

import java.security.Permission;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The server offers a forced update at start: the main screen asks only to download it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
		// The data is changed after startServer's reset, so these values are the ones the app gets
		// at start.
		JsonObject update = StubServer.data().getAsJsonObject("update");
		update.addProperty("version", "9.0");
		update.addProperty("force", true);
	}

	@Test
	@SuppressWarnings("removal")
	public void aForcedUpdateOffersOnlyOkWhichDownloadsAndLeaves() {
		TestSupport.waitUntil(() -> AppPreferences.getUid() != null);
		MainActivityTeltalia main = Robolectric.buildActivity(MainActivityTeltalia.class).setup().get();
		View dialog = null;
		// Other dialogs may be shown too, so the update dialog is found by its title text.
		for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
			if (TestSupport.visibleText(shown.getWindow().getDecorView()).contains("发现新版本")) {
				dialog = shown.getWindow().getDecorView();
			}
		}
		String text = TestSupport.visibleText(dialog);
		assertTrue(text, text.contains("发现新版本") && text.contains("修复了一些问题") && text.contains("确定"));
		assertFalse(text.contains("取消"));

		SecurityManager before = System.getSecurityManager();
		// checkPermission allows everything, so only checkExit acts: it throws, so exiting cannot
		// end the JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			TestSupport.click(dialog, "确定");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// The previous manager is put back in any case, so later tests run without the stub.
			System.setSecurityManager(before);
		}
		DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
		// Exactly one request must have been queued, pointing at the download address from the
		// server's update data.
		assertEquals(1, shadowOf(downloads).getRequestCount());
		assertEquals("http://app.service.example/download/customer.apk",
				shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
	}
}
