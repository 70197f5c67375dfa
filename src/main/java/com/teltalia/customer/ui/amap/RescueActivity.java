/*
 * Rescue screen that shows the user's position on a map and lets them request rescue or call the
 * number from the "phone" intent extra. onCreate wires the views and makes this activity the map's
 * location source, and the map then calls activate to start updates. Each good fix recenters the
 * map, adds a marker and is kept in lastLocation. The call button sends that location through
 * requestRescue, and RescueDataCallback writes the outcome into infoText and, in most outcomes,
 * opens the call dialog. onPause calls deactivate to stop updates.
 */
package com.teltalia.customer.ui.amap;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.teltalia.customer.R;
import com.yx.util.AppLog;
import com.yx.ikantu.net.ApiClient;
import com.yx.ikantu.net.bean.data.RescueDataRsp;
import com.yx.ui.base.widgets.CustomTitleActivity;
import com.yx.ui.base.widgets.TitleBarBuilder;
import com.yx.ui.base.widgets.TitleBarIcon;

public class RescueActivity extends CustomTitleActivity implements LocationSource, AMapLocationListener {
	private static final String logTag = "RescueActivity";
	private View contentView;
	/**
	 * Visible within the package so LocateClickListener can move its camera. It stays null until
	 * initMap takes it from mapView.
	 */
	AMap aMap;
	private MapView mapView;
	/**
	 * Set by activate and cleared by deactivate. onLocationChanged forwards fixes only while it is
	 * non-null.
	 */
	private LocationSource.OnLocationChangedListener mListener;
	private LocationManagerProxy mAMapLocationManager;
	private AmapInfoWindow infoWindowAdapter;
	private com.yx.ui.widget.LoadingDialog loadingDialog;
	private ImageButton locateButton;
	/**
	 * Read once from the "phone" extra in onCreate, so it is null if the intent lacks it. It is
	 * used both in the dialog message and in the dial URI.
	 */
	String phoneNumber;
	private RelativeLayout callLayout;
	LinearLayout detailLayout;
	TextView infoText;
	private Handler handler = new Handler();
	private android.view.View.OnClickListener backClickListener = new RescueBackListener(this);
	/**
	 * Latest fix with error code 0. It stays null until the first such fix, and it decides whether
	 * the call button requests rescue or opens the dialog.
	 */
	AMapLocation lastLocation;

	/**
	 * 发起救援请求
	 */
	void requestRescue(String location) {
		// The loading dialog shown here is dismissed by RescueDataCallback in each of its three
		// outcomes.
		showLoading();
		ApiClient.getInstance().rescue(location, new RescueDataCallback(this, RescueDataRsp.class));
	}

	/**
	 * Builds a new dialog on every call. Confirm dials phoneNumber through DialConfirmListener.
	 */
	final void showCallDialog() {
		new com.yx.ui.widget.CommonDialog(this).builder()
				.setMessage("是否呼叫" + phoneNumber)
				.setPositiveButton("确认", new DialConfirmListener(this))
				.setNegativeButton("取消", new CancelClickListener(this))
				.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		infoWindowAdapter = new AmapInfoWindow(this);
		loadingDialog = new com.yx.ui.widget.LoadingDialog(this);
		phoneNumber = intent.getStringExtra("phone");
		AppLog.debug(logTag, " onCreate intent mPhoneNumber = " + phoneNumber);
		// The layout is inflated first so the views can be looked up, and it is set as the content
		// view only at the end of onCreate.
		this.contentView = inflate(R.layout.activity_amap_rescue);

		this.setupTitleBar();

		mapView = (MapView) contentView.findViewById(R.id.MapView);
		detailLayout = (LinearLayout) contentView.findViewById(R.id.detailsLayout);
		infoText = (TextView) contentView.findViewById(R.id.amap_rescue_info_text);
		locateButton = (ImageButton) contentView.findViewById(R.id.locateButton);
		locateButton.setOnClickListener(new LocateClickListener(this));
		callLayout = (RelativeLayout) contentView.findViewById(R.id.amap_callButton);
		callLayout.setOnClickListener(new CallClickListener(this));
		// The saved state is handed to the map view before initMap asks it for the map.
		mapView.onCreate(savedInstanceState);
		initMap();
		setContentView(contentView);
	}

	/**
	 * 初始化AMap对象
	 */
	private void initMap() {
		// The null check makes map setup run once per activity instance.
		if (aMap == null) {
			AppLog.debug(logTag, " init mapView.getMap()");
			aMap = mapView.getMap();
			setupMap();
		}
	}

	private void setupMap() {
		aMap.setLocationSource(RescueActivity.this);
		// The built-in zoom and my-location buttons are hidden; the layout's locateButton
		// recenters instead.
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.getUiSettings().setMyLocationButtonEnabled(false);
		aMap.getUiSettings().setScaleControlsEnabled(true);
		// Enabling my-location, with this activity set as location source, leads the map to call
		// activate.
		aMap.setMyLocationEnabled(true);
		aMap.setInfoWindowAdapter(infoWindowAdapter);
	}
	
	private void setupTitleBar() {
		this.setTitleBar(new TitleBarBuilder().setLeftIcon(TitleBarIcon.LEFT_ICON_BACK.getValue()).setLeftText("返回")
				.setTitle("专业救援").setLeftClickListener(backClickListener).build());
	}


	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
		// Stops location updates while paused. activate builds a new manager when location is
		// activated again.
		deactivate();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		mapView.onDestroy();
	}

	/**
	 * 定位结果回调
	 */
	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		AppLog.debug(logTag, " onLocationChanged ");
		if (mListener != null && aLocation != null) {
			// A non-zero error code is only logged; the map, the markers and lastLocation stay as
			// they were.
			if (aLocation.getAMapException().getErrorCode() == 0) {
				mListener.onLocationChanged(aLocation);
				// Each good fix recenters the camera at zoom 16, so the view follows the device.
				aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(AmapUtil.toLatLng(Double.valueOf(aLocation.getLatitude()), Double.valueOf(aLocation.getLongitude())), 16));
				lastLocation = aLocation;
				AppLog.debug(logTag, "getLatitude()=" + lastLocation.getLatitude());
				AppLog.debug(logTag, "getLongitude()=" + lastLocation.getLongitude());
				Bundle bundle = aLocation.getExtras();
				// desc stays empty when there is no extras bundle. If the bundle has no "desc"
				// entry, desc becomes null, which AmapInfoWindow shows as empty text.
				String desc = "";
				if (bundle != null) {
					desc = bundle.getString("desc");
				}
				// A new default marker with hue 0 is added for every fix and earlier ones are
				// kept. Its info window opens at once to show the description.
				Marker marker = aMap.addMarker(new MarkerOptions()
						.icon(BitmapDescriptorFactory.defaultMarker(0)));
				marker.setPosition(AmapUtil.toLatLng(Double.valueOf(aLocation.getLatitude()),
						Double.valueOf(aLocation.getLongitude())));
				marker.setTitle(desc);
				marker.showInfoWindow();
			} else {
				Log.e("AmapErr", "Location ERR:" + aLocation.getAMapException().getErrorCode());
			}
		}
	}

	/**
	 * Fixes are handled in onLocationChanged(AMapLocation); this overload does nothing.
	 */
	@Override
	public void onLocationChanged(Location location) {
		
		
	}

	/**
	 * 激活定位
	 */
	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		AppLog.debug(logTag, " activate ");
		// The listener is replaced on every call, but a manager is created only when none exists.
		mListener = listener;
		if (mAMapLocationManager == null) {
			mAMapLocationManager = LocationManagerProxy.getInstance(getActivity());
			// Registers this activity as the listener, so fixes arrive in
			// onLocationChanged(AMapLocation).
			mAMapLocationManager.requestLocationData("lbs",
					-1,
					10,
					this);
		}

	}

	/**
	 * 停止定位
	 */
	@Override
	public void deactivate() {
		// Clearing mListener first makes a late onLocationChanged(AMapLocation) call do nothing. Repeated calls
		// only null the fields again.
		AppLog.debug(logTag, " deactivate ");
		mListener = null;
		if (mAMapLocationManager != null) {
			// Updates are removed before the manager is destroyed.
			mAMapLocationManager.removeUpdates(this);
			mAMapLocationManager.destroy();
		}
		mAMapLocationManager = null;
	}

	/**
	 * The listener interface requires these provider callbacks, but this activity ignores them.
	 */
	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	/**
	 * These overrides let RescueDataCallback show and hide the loading dialog created in onCreate.
	 */
	@Override
	public void showLoading() {
		loadingDialog.show();
	}

	@Override
	public void hideLoading() {
		loadingDialog.dismiss();
	}
}
