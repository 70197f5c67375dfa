package com.teltalia.customer.ui.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.AMap;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.teltalia.customer.R;
import com.teltalia.customer.TestSupport;
import com.teltalia.customer.core.AppPreferences;

import java.util.Collections;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Rescue from the home grid's link: my position, the rescue order, then the call. */
@RunWith(RobolectricTestRunner.class)
public class RescueActivityTest {

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@Test
	public void callSendsMyPositionShowsTheOrderAndOffersToDial() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Address address = new Address(Locale.CHINA);
		address.setAddressLine(0, "环翠区文化中路");
		// The shadow geocoder answers every reverse lookup with this address. Its first line is
		// expected as the title of the marker whose info window is open.
		shadowOf(GeocodeSearch.getGeocoder(RuntimeEnvironment.getApplication())).setFromLocation(Collections.singletonList(address));
		// The screen is opened only after a uid is stored.
		TestSupport.waitUntil(() -> AppPreferences.getUid() != null);
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		RescueActivity activity = TestSupport.open(host, "che://rescue?title=呼叫救援&phone=10086", RescueActivity.class);

		ScreenSteps.fix(37.51, 122.12);
		AMap map = ((MapView) activity.findViewById(R.id.MapView)).getMap();
		assertEquals("环翠区文化中路", map.getInfoWindowMarker().getTitle());
		assertEquals(37.51, map.getCameraTarget().latitude, 1e-9);

		activity.findViewById(R.id.amap_callButton).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.detailsLayout).getVisibility());
		TextView info = activity.findViewById(R.id.amap_rescue_info_text);
		// The wait ends when the order label is followed by R. The whole text must then start with
		// the success label and the rescuer's line.
		TestSupport.waitUntil(() -> info.getText().toString().contains(activity.getString(R.string.amap_rescue_order) + "R"));
		assertTrue(info.getText().toString(), info.getText().toString().startsWith(
				activity.getString(R.string.amap_rescue_success) + "威海环翠道路救援 王师傅 0631-5550101\n"));

		assertTrue(TestSupport.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否呼叫10086"));
		TestSupport.clickInDialog("确认");
		// Confirming must give ACTION_DIAL, which only fills in the dialler, with tel: followed by
		// the link's phone parameter.
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:10086", dial.getDataString());
	}
}
