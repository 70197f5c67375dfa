/*
 * Holds one map point with a name, texts and coordinates parsed from a "latitude,longitude"
 * string. The constructor turns a null location into "0,0" before parsing, and setLocation parses
 * new coordinates into the same fields. The public marker field lets callers keep the map marker
 * drawn for this point.
 */
package com.teltalia.customer.ui.amap;

import com.amap.api.maps2d.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.yx.util.AppLog;

public class AmapMarker {
	private static final String logTag = "AmapMarker";
	private String name = "";
	private String location = "";
	private String title;
	/**
	 * Coordinates default to 0.0 and keep their last good values when a parse fails.
	 */
	private Double latitude = 0.0;
	private Double longitude = 0.0;
	private String description = "";
	private String snippet = "";
	public Marker marker;

	public AmapMarker() {

	}

	public AmapMarker(String name, String location, String description, String snippet) {
		AppLog.debug(logTag, "AmapMarker name=" + name);
		AppLog.debug(logTag, "AmapMarker loc=" + location);
		AppLog.debug(logTag, "AmapMarker des=" + description);
		this.name = name;
		if (location == null) {
			this.location = "0,0";
		} else {
			this.location = location;
		}
		this.description = description;
		this.snippet = snippet;
		parseLocation(this.location);
		
	}

	/**
	 * The text before the first comma is the latitude and everything after it is the longitude, so
	 * "31.2,121.5" gives latitude 31.2 and longitude 121.5. Strings shorter than two characters,
	 * or with no comma, leave both values unchanged. "5," also changes nothing, because the empty
	 * second part does not parse.
	 */
	private void parseLocation(String location) {
		AppLog.debug(logTag, "parseLocation location = " + location);
		if (location != null && location.length() >= 2) {
			String[] locations = location.split(",", 2);
			if (locations.length == 2) {
				// Both parts must parse, or the coordinates stay as they were.
				try {
					double parsedLatitude = Double.parseDouble(locations[0]);
					AppLog.debug(logTag, "parseLocation mLatitude=" + parsedLatitude);
					// Longitude is written before latitude, while the parsed latitude is still
					// only in a local, so a failure here leaves neither field changed.
					longitude = Double.parseDouble(locations[1]);
					latitude = parsedLatitude;
					AppLog.debug(logTag, "parseLocation mLongitude=" + longitude);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (ArrayIndexOutOfBoundsException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public double getLatitude() {
		return latitude;
	}

	public void setSnippet(String snippet) {
		this.snippet = snippet;
	}

	public double getLongitude() {
		return longitude;
	}

	/**
	 * Only latitude and longitude change here; the stored location string keeps its earlier value.
	 */
	public void setLocation(String location) {
		parseLocation(location);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSnippet() {
		return snippet;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public LatLonPoint toLatLonPoint() {
		return new LatLonPoint(latitude, longitude);
	}
}
