/*
 * Opens the city list from the home screen and checks what it shows once the device is located.
 * openLocatedIn waits for a selected city id, taps the city item next to the home title, and waits
 * for the ten cities to load. It then sets the geocoder's locality and simulates a fix, so that a
 * located city is shown. One test picks a city and reads it back from AppPreferences; the other
 * locates a city that is not in the list.
 */
package com.teltalia.customer.ui.citylist;

import static com.teltalia.customer.TestSupport.visibleText;
import static com.teltalia.customer.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.amap.api.services.geocoder.GeocodeSearch;
import com.teltalia.customer.R;
import com.teltalia.customer.TestSupport;
import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.ui.MainActivityTeltalia;
import com.yx.ui.base.FragmentContainerActivity;

import java.util.Collections;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The city list (CityListFragment) opened from the home title bar, with the device located. */
@RunWith(RobolectricTestRunner.class)
public class CityListTest {

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	/** Opens the city list from the home title's city item, and locates the device in the city. */
	private FragmentContainerActivity openLocatedIn(String city) {
		Application app = RuntimeEnvironment.getApplication();
		// The home screen is built only after a selected city id has been stored.
		waitUntil(() -> AppPreferences.getSelectedCityId() != null);
		MainActivityTeltalia main = Robolectric.buildActivity(MainActivityTeltalia.class).setup().get();
		View title = TestSupport.find(main.getWindow().getDecorView(), "途安汽服");
		((ViewGroup) title.getParent().getParent()).getChildAt(0).performClick();
		FragmentContainerActivity host = TestSupport.next(main, FragmentContainerActivity.class);
		ListView list = (ListView) host.findViewById(R.id.cityListView);
		// The list counts as ready when its adapter holds ten cities, the same count CityStore is
		// expected to hold.
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);

		Address address = new Address(Locale.CHINA);
		address.setLocality(city);
		// The geocoder answers with this locality. The screen shows it without the trailing 市, so
		// 拉萨市 appears as 拉萨.
		shadowOf(GeocodeSearch.getGeocoder(app)).setFromLocation(Collections.singletonList(address));
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(36.0671);
		fix.setLongitude(120.3826);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		// The hint view turns visible once a located city is shown, which marks the end of
		// locating.
		waitUntil(() -> host.findViewById(R.id.hint_view).getVisibility() == View.VISIBLE);
		return host;
	}

	@Test
	public void showsTheLocatedCityAndStoresThePickedOne() {
		FragmentContainerActivity host = openLocatedIn("青岛市");
		assertEquals(10, CityStore.loadCities().size());
		String screen = visibleText(host.getWindow().getDecorView());
		assertTrue(screen, screen.contains("切换城市\n当前城市\n青岛"));
		assertTrue(host.findViewById(R.id.confirmLayout).isEnabled());

		View beijing = TestSupport.find(host.findViewById(R.id.cityListView), "北京");
		ListView list = (ListView) host.findViewById(R.id.cityListView);
		// Picking a row must store its id and name and close the screen.
		list.performItemClick(beijing, list.getPositionForView(beijing), 0);
		assertEquals("110000", AppPreferences.getSelectedCityId());
		assertEquals("北京", AppPreferences.getSelectedCityName());
		assertTrue(host.isFinishing());
	}

	@Test
	public void anUnsupportedLocatedCityShowsTheHint() {
		FragmentContainerActivity host = openLocatedIn("拉萨市");
		assertEquals("拉萨\n", visibleText(host.findViewById(R.id.current_city_view)));
		assertEquals("不支持的城市\n", visibleText(host.findViewById(R.id.hint_view)));
		// For a located city that is not in the list, the confirm layout is disabled.
		assertFalse(host.findViewById(R.id.confirmLayout).isEnabled());
	}
}
