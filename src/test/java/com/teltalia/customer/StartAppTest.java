/*
 * Finds the launcher activity through the package manager's launch intent, so the test follows the
 * manifest instead of naming a class. It drives that activity through setup and polls until the
 * expected screen text and a stored uid appear. It then renders the decor view into a bitmap,
 * which the NATIVE graphics mode makes a real drawing, and checks the screen text for three more
 * labels.
 */
package com.teltalia.customer;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the manifest's application and launcher activity against the stub server, as a phone
 * starts the app (the manifest's own application class, not the tests' TestYxApplication). Saves the
 * main screen to target/main-screen.png and prints its visible text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YxApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

	@BeforeClass
	public static void server() {
		// The stub server must be running before start-up makes its first requests.
		TestSupport.startServer();
	}

	@Test
	public void startsOnTheHomeTab() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		// setup takes the activity through create, start and resume and makes it visible.
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		View screen = activity.getWindow().getDecorView();
		TestSupport.waitUntil(() -> TestSupport.visibleText(screen).contains("首页"));
		// Waiting for the uid makes sure start-up has stored one before the screenshot is taken.
		TestSupport.waitUntil(() -> com.teltalia.customer.core.AppPreferences.getUid() != null);

		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/main-screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		String text = TestSupport.visibleText(screen);
		System.out.println("Main screen (" + png + "):\n" + text);
		assertTrue(text.contains("搜索") && text.contains("活动") && text.contains("我的"));
	}
}
