// Stand-in for the AMap search SDK's RouteSearch: answers from the two points alone, with a straight path.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * No route service is asked: a query's answer, posted to the main thread, holds one straight path
 * from its start to its target, whatever the mode; with a point missing it holds no path.
 */
public class RouteSearch {

	/** Told of each route search's answer with an error code (0 when it was answered). */
	public interface OnRouteSearchListener {
		void onBusRouteSearched(BusRouteResult result, int errorCode);

		void onDriveRouteSearched(DriveRouteResult result, int errorCode);

		void onWalkRouteSearched(WalkRouteResult result, int errorCode);
	}

	public static class FromAndTo {
		final LatLonPoint from;
		final LatLonPoint to;

		public FromAndTo(LatLonPoint from, LatLonPoint to) {
			this.from = from;
			this.to = to;
		}
	}

	public static class BusRouteQuery {
		final FromAndTo fromAndTo;
		final int mode;
		final String city;
		final int nightFlag;

		public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
			this.fromAndTo = fromAndTo;
			this.mode = mode;
			this.city = city;
			this.nightFlag = nightFlag;
		}
	}

	public static class DriveRouteQuery {
		final FromAndTo fromAndTo;
		final int mode;
		final List<LatLonPoint> passedBy;
		final List<List<LatLonPoint>> avoidPolygons;
		final String avoidRoad;

		public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
				List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
			this.fromAndTo = fromAndTo;
			this.mode = mode;
			this.passedBy = passedBy;
			this.avoidPolygons = avoidPolygons;
			this.avoidRoad = avoidRoad;
		}
	}

	public static class WalkRouteQuery {
		final FromAndTo fromAndTo;
		final int mode;

		public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
			this.fromAndTo = fromAndTo;
			this.mode = mode;
		}
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnRouteSearchListener listener;

	public RouteSearch(Context context) {
	}

	public void setRouteSearchListener(OnRouteSearchListener listener) {
		this.listener = listener;
	}

	/** The straight path of a query, or null when a point is missing. */
	private static List<LatLonPoint> straightLine(FromAndTo fromAndTo) {
		if (fromAndTo.from == null || fromAndTo.to == null) {
			return null;
		}
		return new ArrayList<LatLonPoint>(Arrays.asList(fromAndTo.from, fromAndTo.to));
	}

	/**
	 * The bus query's mode, city and night flag, and the drive query's passed-by points, avoid
	 * polygons and avoid road, are kept but never read, unlike the SDK, which routes by them.
	 */
	public void calculateBusRouteAsyn(final BusRouteQuery query) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				List<LatLonPoint> line = straightLine(query.fromAndTo);
				List<BusPath> paths = line == null ? Collections.<BusPath>emptyList()
						: Collections.singletonList(new BusPath(line));
				if (listener != null) {
					listener.onBusRouteSearched(new BusRouteResult(query.fromAndTo.from, query.fromAndTo.to, paths), 0);
				}
			}
		});
	}

	public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				List<LatLonPoint> line = straightLine(query.fromAndTo);
				List<DrivePath> paths = line == null ? Collections.<DrivePath>emptyList()
						: Collections.singletonList(new DrivePath(line));
				if (listener != null) {
					listener.onDriveRouteSearched(new DriveRouteResult(query.fromAndTo.from, query.fromAndTo.to, paths), 0);
				}
			}
		});
	}

	public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				List<LatLonPoint> line = straightLine(query.fromAndTo);
				List<WalkPath> paths = line == null ? Collections.<WalkPath>emptyList()
						: Collections.singletonList(new WalkPath(line));
				if (listener != null) {
					listener.onWalkRouteSearched(new WalkRouteResult(query.fromAndTo.from, query.fromAndTo.to, paths), 0);
				}
			}
		});
	}
}
