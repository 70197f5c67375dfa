package com.teltalia.customer.ui.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.teltalia.customer.R;
import com.teltalia.customer.TestSupport;
import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.zxing.camera.CameraManager;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** A QR code held before the camera: its link opens with the device's parameters. */
@RunWith(RobolectricTestRunner.class)
public class QrcodeScanTest {

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	/**
	 * Reads a private field by reflection; getDeclaredField only finds fields declared on the
	 * object's own class, not inherited ones.
	 */
	private static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	/** A preview frame (NV21) of the camera looking at a QR code of the text. */
	private static byte[] frame(String text, int width, int height) throws Exception {
		// NV21 holds a full-size luminance plane followed by a half-size interleaved chroma plane,
		// hence width*height*3/2 bytes; the code is drawn only into the luminance part.
		byte[] yuv = new byte[width * height * 3 / 2];
		// Fills the whole frame white before the dark modules are drawn.
		Arrays.fill(yuv, (byte) 0xFF);
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
		for (int y = 0; y < 300; y++) {
			for (int x = 0; x < 300; x++) {
				if (code.get(x, y)) {
					// Each dark module becomes a black luminance byte, shifted to centre the
					// 300-pixel square. For example, a 640x480 preview gives offsets of
					// (480-300)/2 = 90 rows and (640-300)/2 = 170 columns. The preview must be at
					// least 300 pixels each way.
					yuv[(y + (height - 300) / 2) * width + x + (width - 300) / 2] = 0;
				}
			}
		}
		return yuv;
	}

	@Test
	public void aScannedLinkOpensWithUidVersionChannelCityAndUserAgent() throws Exception {
		TestSupport.waitUntil(() -> AppPreferences.getUid() != null);
		// A ringing phone beeps (a sound of a second) and vibrates.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Context app = RuntimeEnvironment.getApplication();
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		QrcodeScanActivity scan = Robolectric.buildActivity(QrcodeScanActivity.class).setup().get();
		SurfaceView preview = (SurfaceView) scan.findViewById(R.id.preview_view);
		// Robolectric never creates the surface by itself, so each registered callback is called
		// by hand; the camera field is read only after this.
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(preview.getHolder());
		}
		// The manager's camera is private, so it is read by reflection, and the frame is sized to
		// the camera's preview size.
		Camera camera = (Camera) field(CameraManager.get(), "camera");
		Camera.Size size = camera.getParameters().getPreviewSize();
		// Delivers the frame as if the camera had captured it; the link's companyid c9 must come
		// out as an extra on the opened activity.
		shadowOf(camera).invokePreviewCallback(frame("che://comment?title=shop&companyid=c9", size.width, size.height));
		TestSupport.waitUntil(scan::isFinishing);

		// The beep is still playing, since the sound is set to last a second.
		assertTrue(((MediaPlayer) field(scan, "mediaPlayer")).isPlaying());
		// getMilliseconds gives the duration of the last vibrate call.
		assertEquals(200, shadowOf((Vibrator) scan.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

		// The scan screen finishes and starts the result screen, which immediately starts the
		// target activity and finishes too.
		QrcodeResultActivity shown = TestSupport.next(scan, QrcodeResultActivity.class);
		Intent opened = shadowOf(shown).getNextStartedActivity();
		assertEquals(".ui.shop.ShopCommentActivity", opened.getComponent().getShortClassName());
		assertEquals("c9", opened.getStringExtra("companyid"));
		assertEquals(AppPreferences.getUid(), opened.getStringExtra("uid"));
		assertEquals("ad.1.0.0", opened.getStringExtra("ver"));
		assertEquals("UN_DEFINE", opened.getStringExtra("chan"));
		assertEquals("371000", opened.getStringExtra("city"));
		assertEquals(AppPreferences.getUserAgent(), opened.getStringExtra("ua"));
		assertTrue(shown.isFinishing());
	}

	@Test
	public void aScannedLinkWithoutAQueryGetsTheParametersAfterAQuestionMark() {
		TestSupport.waitUntil(() -> AppPreferences.getUid() != null);
		Intent scanned = new Intent(RuntimeEnvironment.getApplication(), QrcodeResultActivity.class).putExtra("result", "che://weizhang");
		QrcodeResultActivity shown = Robolectric.buildActivity(QrcodeResultActivity.class, scanned).setup().get();
		Intent opened = shadowOf(shown).getNextStartedActivity();
		assertEquals(".ui.carillegal.WeiZhangActivity", opened.getComponent().getShortClassName());
		assertEquals(AppPreferences.getUid(), opened.getStringExtra("uid"));
		assertEquals("371000", opened.getStringExtra("city"));
	}

	@Test
	public void anotherSitesAddressOpensWithoutTheUsersParameters() {
		TestSupport.waitUntil(() -> AppPreferences.getUid() != null);
		Intent scanned = new Intent(RuntimeEnvironment.getApplication(), QrcodeResultActivity.class)
				.putExtra("result", "http://shop.example/p?id=1");
		QrcodeResultActivity shown = Robolectric.buildActivity(QrcodeResultActivity.class, scanned).setup().get();
		Intent opened = shadowOf(shown).getNextStartedActivity();
		// Equality with the scanned address shows that nothing was appended to it.
		assertEquals("http://shop.example/p?id=1", opened.getStringExtra("url"));
	}
}
