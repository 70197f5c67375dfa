package com.teltalia.customer.ui.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.teltalia.customer.TestSupport.click;
import static com.teltalia.customer.TestSupport.open;
import static com.teltalia.customer.ui.amap.ScreenSteps.fix;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.teltalia.customer.R;
import com.teltalia.customer.TestSupport;
import com.teltalia.customer.db.SearchResult;
import com.teltalia.customer.ui.search.HotwordStore;
import com.teltalia.customer.ui.search.SearchResultActivity;
import com.teltalia.customer.ui.shop.ShopCommentActivity;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The shop map: one place, all search results, my position and the navigation sheet. */
@RunWith(RobolectricTestRunner.class)
public class AmapMapViewActivityTest {
	/**
	 * Link for a single place. The one-place test expects the name, text and distance parameters
	 * in the info panel, and the location pair as the marker's latitude,longitude, so a change
	 * here means a change to those assertions.
	 */
	private static final String SHOP = "che://map?title=Shop&name=海滨精洗中心&location=37.5152,122.1187&text=手工精洗&distance=1.2km";

	/**
	 * Set again for every test in setUp.
	 */
	private Application app;
	/**
	 * A plain, set-up Activity that TestSupport.open starts the screens from, so each test begins
	 * outside the screen under test.
	 */
	private Activity host;

	/**
	 * Started once for the whole class, before any test opens a screen.
	 */
	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Both location permissions are granted before any screen is built, so the map screen can
		// receive the positions that ScreenSteps.fix simulates.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Looks up the map view on the given screen each time, so a test always reads the AMap of the
	 * activity it passes in.
	 */
	private static AMap map(Activity activity) {
		return ((MapView) activity.findViewById(R.id.map)).getMap();
	}

	/**
	 * The id is searched inside info_layout only, so a view with the same id elsewhere on the
	 * screen is never read.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(R.id.info_layout).findViewById(id)).getText().toString();
	}

	/**
	 * Walks the view tree depth first and returns true at the first ProgressBar that isShown,
	 * which also requires its parents to be visible. A view that is neither a ProgressBar nor a
	 * ViewGroup ends the loop at once and counts as false.
	 */
	private static boolean loadingShown(View view) {
		if (view instanceof ProgressBar) {
			return view.isShown();
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (loadingShown(((ViewGroup) view).getChildAt(i))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Taps route_layout to open the route dialog, then calls clickInDialog with the text of the
	 * given string resource.
	 */
	private void choose(AmapMapViewActivity activity, int item) {
		activity.findViewById(R.id.route_layout).performClick();
		TestSupport.clickInDialog(activity.getString(item));
	}

	/** The map of all results of a search, from the search result screen. */
	private AmapMapViewActivity resultMap(String search) {
		SearchResultActivity results = open(host, search, SearchResultActivity.class);
		// Keeps retrying the tap on the open label until click succeeds, because the result screen
		// may not show it at once.
		TestSupport.waitUntil(() -> click(results.getWindow().getDecorView(), results.getString(R.string.open)));
		return TestSupport.next(results, AmapMapViewActivity.class);
	}

	@Test
	public void onePlaceShowsItsMarkerAndPanelZoomedIn() {
		// No position has been fixed yet, so exactly one marker is expected, with the camera on
		// the shop's coordinates at zoom 16.
		AmapMapViewActivity activity = open(host, SHOP, AmapMapViewActivity.class);
		AMap map = map(activity);
		assertEquals(1, map.getMarkers().size());
		Marker marker = map.getMarkers().get(0);
		assertEquals("海滨精洗中心", marker.getTitle());
		assertEquals(37.5152, marker.getPosition().latitude, 1e-9);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.info_layout).getVisibility());
		assertEquals("海滨精洗中心", text(activity, R.id.name));
		assertEquals("手工精洗", text(activity, R.id.title));
		assertEquals("1.2km", text(activity, R.id.navigate_text));
		assertEquals(122.1187, map.getCameraTarget().longitude, 1e-9);
		assertEquals(16f, map.getCameraZoom(), 0);
	}

	@Test
	public void allResultsFitTheMapAndATappedShopOpensItsLink() {
		// The markers of a map shown before must not count in the next one.
		resultMap("che://search?searchtype=10");
		// Only this second map is checked. Its marker count must equal the number of stored
		// results of the latest search.
		AmapMapViewActivity activity = resultMap("che://search?category=4&searchtype=10");
		List<SearchResult> results = HotwordStore.loadAllSearchResults();
		AMap map = map(activity);
		assertTrue(results.size() > 1);
		assertEquals(results.size(), map.getMarkers().size());
		assertEquals(View.GONE, activity.findViewById(R.id.info_layout).getVisibility());
		assertFalse(loadingShown(activity.getWindow().getDecorView()));
		// The box starts inverted (south 90, north -90, west 180, east -180), so the first marker
		// sets all four sides. The camera must sit at the box centre: markers at latitudes 37.50
		// and 37.52, for example, give 37.51.
		double south = 90, north = -90, west = 180, east = -180;
		for (Marker marker : map.getMarkers()) {
			LatLng p = marker.getPosition();
			south = Math.min(south, p.latitude);
			north = Math.max(north, p.latitude);
			west = Math.min(west, p.longitude);
			east = Math.max(east, p.longitude);
		}
		assertEquals((south + north) / 2, map.getCameraTarget().latitude, 1e-9);
		assertEquals((west + east) / 2, map.getCameraTarget().longitude, 1e-9);

		// Index 1 is used in both lists, so markers are expected in the same order as the stored
		// results.
		SearchResult shop = results.get(1);
		Marker marker = map.getMarkers().get(1);
		assertEquals(shop.getTitle(), marker.getTitle());
		map.clickMarker(marker);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.info_layout).getVisibility());
		assertEquals(shop.getTitle(), text(activity, R.id.name));
		assertEquals(shop.getDesc(), text(activity, R.id.title));
		// When a result has no distance, the panel shows a fixed navigation label instead.
		assertEquals(shop.getDistance() == null ? "导航" : shop.getDistance(), text(activity, R.id.navigate_text));
		assertEquals(marker, map.getInfoWindowMarker());

		// The panel's navigate area opens the shop's link. The companyid extra must equal
		// everything after the last companyid= in the link, so a link ending in companyid=42 gives
		// 42.
		activity.findViewById(R.id.navigate_layout).performClick();
		ShopCommentActivity comments = TestSupport.next(activity, ShopCommentActivity.class);
		assertEquals(shop.getLink().replaceAll(".*companyid=", ""), comments.getIntent().getStringExtra("companyid"));
	}

	@Test
	public void myPositionIsTrackedAndRecenterGoesThere() {
		AmapMapViewActivity activity = open(host, SHOP, AmapMapViewActivity.class);
		// After a fix the map holds two markers: the shop at index 0 and the position at index 1.
		fix(37.50, 122.10);
		AMap map = map(activity);
		assertEquals(2, map.getMarkers().size());
		assertEquals(37.50, map.getMarkers().get(1).getPosition().latitude, 1e-9);
		// navigate_button recentres on the fixed position at zoom 16, not on the shop.
		activity.findViewById(R.id.navigate_button).performClick();
		assertEquals(37.50, map.getCameraTarget().latitude, 1e-9);
		assertEquals(122.10, map.getCameraTarget().longitude, 1e-9);
		assertEquals(16f, map.getCameraZoom(), 0);
		// A tap on an earlier position's marker leaves the shop's panel as it is.
		fix(37.51, 122.11);
		map.clickMarker(map.getMarkers().get(1));
		assertEquals("海滨精洗中心", text(activity, R.id.name));
	}

	@Test
	public void navigateStartsTheAppsThereOrSaysNotAndDrawsTheRoute() {
		AmapMapViewActivity activity = open(host, SHOP, AmapMapViewActivity.class);
		fix(37.50, 122.10);
		// The package is installed before any choice is made, so the first choice is expected to
		// start an activity whose data carries the shop's lat and lon.
		PackageInfo amap = new PackageInfo();
		amap.packageName = "com.autonavi.minimap";
		shadowOf(app.getPackageManager()).installPackage(amap);

		choose(activity, R.string.android_system_navigation);
		Intent navi = shadowOf(activity).getNextStartedActivity();
		assertNotNull(navi);
		assertTrue(navi.getDataString(), navi.getDataString().matches("androidamap://navi\\?.*lat=37.5152&lon=122.1187.*"));

		// For this choice the expected outcome is only the not-installed toast, with no activity
		// started.
		choose(activity, R.string.google_map_direction_api);
		assertEquals(activity.getString(R.string.baidu_map_is_not_installed), ShadowToast.getTextOfLatestToast());

		// The route may be ready only later, so the wait ends when a marker titled with the
		// end-point label appears. The camera then sits midway between the fix and the shop:
		// (37.50 + 37.5152) / 2 = 37.5076.
		choose(activity, R.string.google_map_route_search_api);
		AMap map = map(activity);
		TestSupport.waitUntil(() -> map.getMarkers().stream().anyMatch(m -> "终点".equals(m.getTitle())));
		assertEquals((37.50 + 37.5152) / 2, map.getCameraTarget().latitude, 1e-9);
	}

	@Test
	public void aRouteWithoutMyPositionFindsNoRoute() {
		// No fix is simulated here, so the route search has no start point and the no-result toast
		// is expected.
		AmapMapViewActivity activity = open(host, SHOP, AmapMapViewActivity.class);
		choose(activity, R.string.google_map_route_search_api);
		assertEquals(activity.getString(R.string.amap_search_no_result), ShadowToast.getTextOfLatestToast());
	}
}
