/*
 * Starts an AMap location request as soon as it is built and reports each fix to a
 * LocationCallback. A Handler timeout reports failure if no fix has come in within twelve seconds.
 * Each fix is saved to AppPreferences as longitude,latitude and kept as lastLocation for
 * hasLocation. It is then passed on with its city name trimmed by formatCity. destroy stops
 * updates and cancels the pending timeout.
 */
package com.teltalia.customer.ui.citylist;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.teltalia.customer.core.AppPreferences;

public class LocationHelper implements AMapLocationListener, Runnable {

	private static final String TAG = "GpsLocationService";
	private LocationManagerProxy locationClient = null;
	private Context context;
	private LocationCallback callback;
	private Handler handler = new Handler();
	private AMapLocation lastLocation;
	
	public LocationHelper(Context context, LocationCallback callback) {
		this.context = context;
		locationClient = LocationManagerProxy.getInstance(context);
		locationClient.setGpsEnable(true);
		this.callback = callback;
		locationClient.requestLocationData("lbs", -1L, 10.0F, this);
		// give up locating if no fix arrives within 12 seconds
		handler.postDelayed(this, 12000);
	}

	/**
	 * Drops the last character when the name contains 市, so 青岛市 becomes 青岛; a null or empty name,
	 * or one without 市, gives 未知城市.
	 */
	private String formatCity(String cityFullName) {
		String city = "未知城市";
		if (cityFullName != null && cityFullName.length()>0 && cityFullName.contains("市")) {
			city = cityFullName.substring(0, cityFullName.length() - 1);
		}
		return city;
	}
	
	/**
	 * Nulls the client afterwards, so a later call skips removeUpdates and destroy.
	 */
	private void stopLocation() {
		if (locationClient != null) {
			locationClient.removeUpdates(this);
			locationClient.destroy();
		}
		locationClient = null;
	}

	/**
	 * 销毁实例
	 */
	public void destroy() {
		stopLocation();
		handler.removeCallbacks(this);
	}
	
	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		if(location != null){
			lastLocation = location;
			AppPreferences.setGpsLocation(location.getLongitude() + "," + location.getLatitude());
			if (callback != null) {
				callback.onLocated(formatCity(location.getCity()), location.getDistrict());
			}
		}
	}
	public boolean hasLocation(){
		return lastLocation != null;
	}

	@Override
	public void run() {
		// If a fix arrived first, the timeout does nothing, and updates keep running until
		// destroy.
		if(lastLocation == null){
			stopLocation();
			if (callback != null) {
				callback.onLocationFailed();
			}
		}
	}
}
