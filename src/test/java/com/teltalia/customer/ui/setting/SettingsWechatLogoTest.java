/*
 * Launches SettingsWechatLogoFragment inside FragmentContainerActivity from a plain activity and
 * clicks the view labelled with the copy text. It then checks the clipboard's first item and the
 * latest toast. TestSupport.next returns the started container, so the click reaches the hosted
 * fragment's views.
 */
package com.teltalia.customer.ui.setting;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import com.teltalia.customer.TestSupport;
import com.yx.ui.base.FragmentContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The official account screen, hosted by FragmentContainerActivity, copies the account name. */
@RunWith(RobolectricTestRunner.class)
public class SettingsWechatLogoTest {

	@Test
	public void copiesTheAccountName() {
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		FragmentContainerActivity.launch(from, SettingsWechatLogoFragment.class, null);
		FragmentContainerActivity screen = TestSupport.next(from, FragmentContainerActivity.class);
		TestSupport.click(screen.getWindow().getDecorView(), "复制公众号");
		ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
		// Only the first clip item is read, and the toast quotes the same account name inside its
		// message.
		assertEquals("途安汽服", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("公众号<途安汽服>已复制,期待你的关注哦", ShadowToast.getTextOfLatestToast());
	}
}
