/*
 * Shows either a single shop, taken from the launch intent, or every stored search result as
 * markers on an AMap 2D map, with a bottom panel for the selected marker. onCreate must create the
 * MapView before initMap reads its map, and handleIntent then needs that map and the panel views.
 * Location fixes, geocode lookups and route searches are asynchronous; their results come back
 * through this activity's listener callbacks, which add markers or route overlays to the shared
 * aMap. External navigation hands the destination to the AMap or Baidu Maps app through intent
 * URIs, only when that package is installed.
 */
package com.teltalia.customer.ui.amap;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.overlay.BusRouteOverlay;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;
import com.amap.api.maps2d.overlay.WalkRouteOverlay;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.teltalia.customer.R;
import com.teltalia.customer.db.SearchResult;
import com.teltalia.customer.ui.search.HotwordStore;
import com.yx.util.AppLog;
import com.yx.util.ToastUtil;
import com.yx.ui.base.widgets.ActionSheetDialog;
import com.yx.ui.base.widgets.CustomTitleActivity;
import com.yx.ui.base.widgets.SheetItemColor;
import com.yx.ui.base.widgets.TitleBarBuilder;
import com.yx.ui.base.widgets.TitleBarIcon;
import com.yx.ui.widget.LoadingDialog;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AmapMapViewActivity extends CustomTitleActivity implements AMapLocationListener,
        AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener,
        RouteSearch.OnRouteSearchListener {

    private static final String TAG = "AmapViewActivity";
    /**
     * searchRoute picks the query type from this value, and any value outside 1 to 3 starts no
     * search.
     */
    private int routeType = 2;// 1 公交, 2 驾车, 3 步行
    /**
     * The three strategy values are passed unchanged into the matching RouteSearch query built by
     * searchRoute.
     */
    private int busStrategy = 0;// 公交路径规划策略
    private int drivingStrategy = 0;// 驾车路径规划策略
    private int walkStrategy = 0;// 步行路径规划策略

    private View rootView;
    private MapView mapView;
    private TextView titleView;
    private LinearLayout navigateLayout;
    private TextView nameView;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged(AMapLocation) uses it only as
     * an on/off gate.
     */
    private LocationSource.OnLocationChangedListener onLocationChangedListener;
    /**
     * The last fix with error code 0; it stays null until such a fix arrives.
     */
    AMapLocation currentLocation;
    private View.OnClickListener backListener = new FinishClickListener(this);
    /**
     * Given only to the right icon of the title bar in list mode, where no location extra was
     * passed.
     */
    private View.OnClickListener backToListListener = new BackToListClickListener(this);

    /**
     * Non-null only between activate and deactivate.
     */
    private LocationManagerProxy locationManager;
    private LinearLayout routeLayout;
    private TextView navigateTextView;
    private LinearLayout infoLayout;
    private AmapInfoWindow infoWindowAdapter; // 自定义InfoWindow
    private ImageButton navigateButton;
    private RouteSearch routeSearch;
    private GeocodeSearch geocodeSearch;
    /**
     * Written by both geocode callbacks as a readable text for the last result.
     */
    private String addressText;
    private DriveRouteResult driveRouteResult; // 驾车模式查询结果
    private BusRouteResult busRouteResult; // 公交模式查询结果
    private WalkRouteResult walkRouteResult; // 步行模式查询结果
    private LoadingDialog progressDialog;




    /**
     * The right icon is added only when both a non-zero icon id and a listener are given, so the
     * single-shop mode passes 0 and null to get a back button alone. The left icon always finishes
     * the activity through backListener.
     */
    private void setTitleBar(String title, int iconResId, View.OnClickListener onClickListener) {
        TitleBarBuilder titleBarBuilder = null;
        if (iconResId == 0||onClickListener == null) {
            titleBarBuilder = new TitleBarBuilder()
                    .setLeftIcon(TitleBarIcon.LEFT_ICON_BACK.getValue()).setTitle(title)
                    .setLeftClickListener(backListener);
        } else {
            titleBarBuilder = new TitleBarBuilder()
                    .setLeftIcon(TitleBarIcon.LEFT_ICON_BACK.getValue()).setTitle(title)
                    .setLeftClickListener(backListener).setRightIcon(iconResId).setRightClickListener(onClickListener);
        }
        setTitleBar(titleBarBuilder.build());
    }

    // 在标记背景图上绘制文字
    private Bitmap createTextBitmap(String text) {
        // The decoded resource is copied as a mutable ARGB_8888 bitmap, since a Canvas can only
        // draw into a mutable one.
        Bitmap background = BitmapFactory.decodeResource(getResources(), R.drawable.map_marker_bg)
                .copy(Bitmap.Config.ARGB_8888, true);
        Bitmap bitmap = Bitmap.createBitmap(background, 0, 0, background.getWidth(), background.getHeight());
        Canvas canvas = new Canvas(bitmap);
        TextPaint paint = new TextPaint();
        paint.setTextSize(20.0F);
        paint.setColor(Color.BLACK);
        // Black 20-pixel text with its baseline 20 pixels from the left and 30 from the top of the
        // background image.
        canvas.drawText(text, 20.0F, 30.0F, paint);
        return bitmap;
    }

    private String buildAmapUri(String latitude, String longitude) {
        String amapUri = "androidamap://navi".concat("?")
                .concat("sourceApplication=").concat("appname")
                .concat("&").concat("lat=").concat(latitude)
                .concat("&").concat("lon=").concat(longitude)
                .concat("&").concat("dev=1")
                .concat("&").concat("style=2");
        AppLog.debug(TAG, " buildAmapIntentString intent=" + amapUri);
        return amapUri;
    }

    private boolean isAppInstalled(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which this method turns into false.
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // The map, its listeners and UI settings are set up only once, while the two search
        // objects below are created anew on every call.
        if (this.aMap == null) {
            this.aMap = this.mapView.getMap();
            this.aMap.setOnMarkerClickListener(this);

            this.uiSettings = aMap.getUiSettings();

            // 设置定位监听
            aMap.setLocationSource(this);
            this.uiSettings.setMyLocationButtonEnabled(false);
            this.aMap.setMyLocationEnabled(true);
            this.uiSettings.setZoomControlsEnabled(false);
            this.uiSettings.setZoomPosition(1);
            this.uiSettings.setCompassEnabled(true);

            this.uiSettings.setScaleControlsEnabled(true);

            // infoWindowAdapter must exist before this runs; onCreate creates it before calling
            // initMap.
            this.aMap.setInfoWindowAdapter(this.infoWindowAdapter); // Info Window的适配器
        }
        this.routeSearch = new RouteSearch(this);
        this.routeSearch.setRouteSearchListener(this);
        this.geocodeSearch = new GeocodeSearch(this);
        this.geocodeSearch.setOnGeocodeSearchListener(this);
    }





    private void handleIntent() {
        // markerItems is static and outlives each activity instance, so it is emptied before
        // either mode fills it.
        markerItems.clear();
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        if (title == null) {
            title = "商家位置";
        }
        AppLog.debug(TAG, "Intent=" +intent.getStringExtra("name"));
        AppLog.debug(TAG, "Intent=" + intent.getStringExtra("location"));
        AppLog.debug(TAG, "Intent=" +intent.getStringExtra("description"));
        AppLog.debug(TAG, "Intent=" + intent.getStringExtra("distance"));
        // Without a location extra the map shows every stored search result. With one, it shows
        // that single shop, opens the panel with its details and zooms to it at level 16.
        if (!intent.hasExtra("location")) {
            setLoading(true);
            setTitleBar(title, R.drawable.map_location, backToListListener);
            setMarkerList();
            setLoading(false);
            hideInfoLayout();
        } else {
            setLoading(true);
            setTitleBar(title, 0, null);
            AmapMarker amapMarker = new AmapMarker();
            amapMarker.setName(intent.getStringExtra("name"));
            amapMarker.setLocation(intent.getStringExtra("location"));
            amapMarker.setDescription(intent.getStringExtra("description"));
            amapMarker.setSnippet(intent.getStringExtra("distance"));
            // The shop from the intent gets the hue 240 marker, the same icon onMarkerClick gives
            // a tapped marker.
            amapMarker.marker = this.aMap.addMarker(new MarkerOptions().anchor(0.5F, 0.5F).icon(
                    BitmapDescriptorFactory.defaultMarker(240.0F)));
            // Double.valueOf throws NumberFormatException if the location extra does not yield
            // numeric coordinates.
            amapMarker.marker.setPosition(AmapUtil.toLatLng(Double.valueOf(amapMarker.getLatitude()),
                    Double.valueOf(amapMarker.getLongitude())));
            amapMarker.marker.setTitle(amapMarker.getName());
            // Recording the id makes this single marker the selected one, and markerItems lets
            // onMarkerClick find its details.
            this.selectedMarkerId = amapMarker.marker.getId();
            markerItems.put(this.selectedMarkerId, amapMarker);
            setLoading(false);
            showInfoLayout();
            this.titleView.setText(amapMarker.getDescription());
            this.navigateTextView.setText(amapMarker.getSnippet());
            this.nameView.setText(amapMarker.getName());
            this.aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(AmapUtil.toLatLng(Double.valueOf(amapMarker.getLatitude()),
                    Double.valueOf(amapMarker.getLongitude())), 16f));
        }
    }

    /**
     * The markers of the map screen shown last, by marker id; handleIntent starts it afresh.
     */
    static HashMap<String, AmapMarker> markerItems = new HashMap<String, AmapMarker>();
    /**
     * Assigned once by initMap and shared by every callback that adds markers or overlays.
     */
    AMap aMap;
    private UiSettings uiSettings;
    /**
     * Id of the marker whose details fill the panel; handleIntent, setMarkerList and onMarkerClick
     * write it.
     */
    String selectedMarkerId;

    private void setMarkerList() {
        List<SearchResult> searchResultList = HotwordStore.loadAllSearchResults();
        // loadAllSearchResults must return a list, since size() is called on it. An empty list adds
        // no markers and moves no camera.
        AppLog.debug(TAG, "setMarkerList " + searchResultList.size());
        for (int i = 0; i < searchResultList.size(); i++) {
            SearchResult searchResult = searchResultList.get(i);
            // Name, location, description and distance of the result fill the marker; its own
            // title is then set to the result's link, while the map marker's title is set to the
            // name.
            AmapMarker amapMarker = new AmapMarker(searchResult.getTitle(),
                    searchResult.getLocation(), searchResult.getDesc(),
                    searchResult.getDistance());
            amapMarker.setTitle(searchResult.getLink());
            AppLog.debug(TAG, "setMarkerList ( " + i + ") link=" + searchResult.getLink());
            AppLog.debug(TAG, "setMarkerList ( " + i + ") getLocation=" + searchResult.getLocation());
            AppLog.debug(TAG, "setMarkerList( " + i + ") getTitle=" + searchResult.getTitle());
            amapMarker.marker = this.aMap.addMarker(new MarkerOptions().anchor(0.5F, 0.5F).icon(
                    BitmapDescriptorFactory.defaultMarker(0.0F)));
            amapMarker.marker.setPosition(AmapUtil.toLatLng(Double.valueOf(amapMarker.getLatitude()),
                    Double.valueOf(amapMarker.getLongitude())));
            amapMarker.marker.setTitle(amapMarker.getName());
            // After the loop this holds the id of the last marker added.
            this.selectedMarkerId = amapMarker.marker.getId();
            markerItems.put(this.selectedMarkerId, amapMarker);
        }
        // Every stored marker is included in the bounds, so the camera frames all of them;
        // newLatLngBounds takes 16 as padding in pixels around that box.
        if (markerItems.size() > 0 ) {
            if (this.selectedMarkerId != null) {
                Iterator<Map.Entry<String, AmapMarker>> iter = markerItems.entrySet()
                        .iterator();
                LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                while (iter.hasNext()) {
                    Map.Entry<String, AmapMarker> entry = iter.next();
                    String selectedKey = entry.getKey();
                    AmapMarker item = entry.getValue();
                    AppLog.debug(TAG, "key="+selectedKey);
                    AppLog.debug(TAG, "item.getLatLonPoint()"+item.toLatLonPoint());

                    boundsBuilder = boundsBuilder.include(AmapUtil.toLatLng(item.toLatLonPoint()));
                }
                this.aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 16));
            }

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into rootView and the views are found there before setContentView
        // attaches it.
        this.rootView = inflate(R.layout.activity_amap_view);
        this.mapView = ((MapView) this.rootView.findViewById(R.id.map));
        this.infoWindowAdapter = new AmapInfoWindow(this);

        this.titleView = ((TextView) this.rootView.findViewById(R.id.title));

        this.navigateLayout = ((LinearLayout) this.rootView.findViewById(R.id.navigate_layout));
        // Taps on the navigate panel, the round button and the route panel each go to a listener
        // class built with this activity.
        this.navigateLayout.setOnClickListener(new NavigateClickListener(this));

        this.nameView = ((TextView) this.rootView.findViewById(R.id.name));

        this.routeLayout = ((LinearLayout) this.rootView.findViewById(R.id.route_layout));
        this.infoLayout = ((LinearLayout) this.rootView.findViewById(R.id.info_layout));

        navigateTextView = (TextView) rootView.findViewById(R.id.navigate_text);

        this.navigateButton = ((ImageButton) this.rootView.findViewById(R.id.navigate_button));
        this.navigateButton.setOnClickListener(new RecenterClickListener(this));

        this.routeLayout.setOnClickListener(new NavigationDialogListener(this));

        // MapView must receive onCreate before initMap calls getMap on it.
        this.mapView.onCreate(savedInstanceState);
        initMap();
        setContentView(this.rootView);
        // handleIntent needs aMap and the panel views, so it runs after initMap and the view
        // lookups.
        handleIntent();
        // Created last; searchRoute and all the search callbacks call show or dismiss on this
        // dialog, so they depend on onCreate having finished.
        this.progressDialog = new LoadingDialog(this.getActivity());
    }

    public void hideInfoLayout() {
        if (this.infoLayout != null) {
            // GONE, so the panel takes no space while hidden.
            this.infoLayout.setVisibility(View.GONE);
        }
    }

    private String buildBaiduUri(String origin, String destination) {
        // coord_type=gcj02 declares the coordinates as GCJ-02, the datum AMap uses. The text after
        // '#' is the Intent URI form that Intent.getIntent parses into scheme bdapp and the Baidu
        // Maps package.
        String baiduUri = "intent://map/direction".concat("?")
                .concat("coord_type=gcj02").concat("&")
                .concat("origin=").concat(origin).concat("&")
                .concat("destination=").concat(destination).concat("&")
                .concat("mode=driving").concat("&")
                .concat("src=").concat("yourCompanyName|yourAppName").concat("#")
                .concat("Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
        AppLog.debug(TAG, " buildBaiduIntentString intent=" + baiduUri);
        return baiduUri;
    }

    /**
     * Each point is sent as "latitude,longitude", so a start of 31.2, 121.4 becomes
     * origin=31.2,121.4.
     */
    final void navigateBaiduMap(double start_latitude, double start_longitude, double latitude, double longitude) {

        String origin = String.valueOf(start_latitude) + ","
                + String.valueOf(start_longitude);
        String destination = String.valueOf(latitude) + ","
                + String.valueOf(longitude);
        try {
            // The URI is parsed before the install check, so a parse failure is only printed and
            // no toast appears.
            Intent intent = Intent.getIntent(buildBaiduUri(origin,destination));
            if (isAppInstalled("com.baidu.BaiduMap")) {
                startActivity(intent); // 启动调用
            } else {
                ToastUtil.show(this, R.string.baidu_map_is_not_installed);
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    // 逆地理编码查询
    private void reverseGeocode(LatLonPoint point) {
        if (point != null) {
            // Searches within 200 meters of the point, with "autonavi" as the coordinate type; the
            // answer arrives in onRegeocodeSearched.
            RegeocodeQuery query = new RegeocodeQuery(point, 200.0F, "autonavi");
            this.geocodeSearch.getFromLocationAsyn(query);
        }
    }

    /**
     * Same flow as navigateBaiduMap, but only the destination is sent and the AMap app plans the
     * route from the device position.
     */
    final void navigateAmap(Double latitude, Double longitude) {
        try {
            Intent intent = Intent.getIntent(buildAmapUri(String.valueOf(latitude), String.valueOf(longitude)));
            if (isAppInstalled("com.autonavi.minimap")) {
                startActivity(intent); // 启动调用
            } else {
                ToastUtil.show(this, R.string.gaode_map_is_not_installed);
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    // 地理编码查询
    private void geocodeAddresses(List<String> addresses, String city) {
        // One asynchronous query per address, so each one answers separately in onGeocodeSearched,
        // which adds a marker for it; an empty list sends nothing.
        for (int i = 0; i < addresses.size(); i++) {
            GeocodeQuery query = new GeocodeQuery(addresses.get(i), city);
            this.geocodeSearch.getFromLocationNameAsyn(query);
        }
    }


    final void showNavigationDialog() {
        // Each of the three entries is handled by its own listener class, built with this
        // activity.
        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem(getString(R.string.android_system_navigation), SheetItemColor.Blue, new NavigationListener(this))
                .addSheetItem(getString(R.string.google_map_direction_api), SheetItemColor.Blue, new DirectionListener(this))
                .addSheetItem(getString(R.string.google_map_route_search_api), SheetItemColor.Blue, new RouteSearchListener(this)).show();


    }

    @Override
    public void onMapLoaded() {
        AppLog.debug(TAG, "onMapLoaded");
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Fixes are ignored until activate has stored a listener, and again after deactivate clears it.
        if ((this.onLocationChangedListener != null) && (location != null)) {
            // Error code 0 means a valid fix; any other code is only logged.
            if (location.getAMapException().getErrorCode() == 0) {
                this.currentLocation = location;
                // Each accepted fix adds a new marker. Earlier ones stay on the map.
                Marker locationMarker = this.aMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.location_marker)))
                        .anchor(0.5F, 0.5F));
                locationMarker.setPosition(AmapUtil.toLatLng(Double.valueOf(location.getLatitude()),
                        Double.valueOf(location.getLongitude())));
            } else {
                Log.e("AmapErr", "Location ERR:" + location.getAMapException().getErrorCode());
            }
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        this.onLocationChangedListener = listener;
        // The location manager is created at most once per activation. deactivate() sets it back to null,
        // so the next activation makes a new one.
        if (this.locationManager == null) {
            this.locationManager = LocationManagerProxy.getInstance(this);
            // Updates go to this activity's onLocationChanged(AMapLocation), with 10 meters as the
            // minimum distance between updates.
            this.locationManager.requestLocationData("lbs", -1L, 10.0F, this);
        }
    }

    public void showInfoLayout() {
        if (this.infoLayout != null) {
            this.infoLayout.setVisibility(View.VISIBLE);
        }
    }

    public void searchRoute(LatLonPoint from, LatLonPoint to) {
        // The dialog is dismissed by whichever route callback answers.
        this.progressDialog.show(R.string.searching);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(from, to);
        if (this.routeType == 1) {// 公交路径规划
            RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, this.busStrategy, "北京", 0);// 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询策略，第三个参数表示公交查询城市，第四个参数表示是否计算夜班车，0表示不计算
            this.routeSearch.calculateBusRouteAsyn(query);// 公交模式查询
        } else if (this.routeType == 2) {// 驾车路径规划
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
                    fromAndTo, this.drivingStrategy, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            this.routeSearch.calculateDriveRouteAsyn(query);// 驾车模式查询
        } else if (this.routeType == 3) {// 步行路径规划
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(
                    fromAndTo, this.walkStrategy);
            this.routeSearch.calculateWalkRouteAsyn(query);// 步行模式查询
        }
    }

    /**
     * Only the first address in the result is shown: the camera zooms to it at level 16 and a hue
     * 240 marker is added there.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int errorCode) {
        this.progressDialog.dismiss();
        if (errorCode == 0) {
            if ((result != null) && (result.getGeocodeAddressList() != null)
                    && (result.getGeocodeAddressList().size() > 0)) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                this.aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        AmapUtil.toLatLng(address.getLatLonPoint()), 16f));
                this.aMap.addMarker(new MarkerOptions()
                        .anchor(0.5F, 0.5F)
                        .icon(BitmapDescriptorFactory
                                .defaultMarker(240.0F))).setPosition(AmapUtil.toLatLng(address.getLatLonPoint()));
                this.addressText = "经纬度值:" + address.getLatLonPoint() + "\n位置描述:"
                        + address.getFormatAddress();
                AppLog.debug(TAG, "address.getLatLonPoint()=" + address.getLatLonPoint());
            } else {
                ToastUtil.show(this, R.string.no_result);
            }
        } else if (errorCode == 27) {
            ToastUtil.show(this, R.string.error_network);
        } else if (errorCode == 32) {
            ToastUtil.show(this, R.string.error_key);
        } else {
            ToastUtil.show(this, this.getResources()
                    .getString(R.string.error_other) + errorCode);
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int errorCode) {
        this.progressDialog.dismiss();
        if (errorCode == 0) {
            if ((result != null) && (result.getRegeocodeAddress() != null)
                    && (result.getRegeocodeAddress().getFormatAddress() != null)) {
                // The marker and the camera use the point that was sent in the query, not a point
                // from the answer; only the address text comes from the answer.
                Marker centerMarker = this.aMap
                        .addMarker(new MarkerOptions()
                                .anchor(0.5F, 0.5F)
                                .icon(BitmapDescriptorFactory
                                        .defaultMarker(0.0F)));
                this.addressText = (result
                        .getRegeocodeAddress().getFormatAddress() + "附近");
                this.aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        AmapUtil.toLatLng(result.getRegeocodeQuery()
                                .getPoint()), 15.0F));
                centerMarker.setPosition(AmapUtil.toLatLng(result.getRegeocodeQuery().getPoint()));
                AppLog.debug(TAG, "result.getRegeocodeQuery().getPoint()="
                        + result.getRegeocodeQuery().getPoint());
            } else {
                ToastUtil.show(this, R.string.no_result);
            }
        } else if (errorCode == 27) {
            ToastUtil.show(this, R.string.error_network);
        } else if (errorCode == 32) {
            ToastUtil.show(this, R.string.error_key);
        } else {
            ToastUtil.show(this, this.getResources()
                    .getString(R.string.error_other) + errorCode);
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        this.progressDialog.dismiss();
        if (errorCode == 0) {
            // Only the first path of the result is drawn.
            if ((result != null) && (result.getPaths() != null)
                    && (result.getPaths().size() > 0)) {
                this.busRouteResult = result;
                BusPath busPath = this.busRouteResult
                        .getPaths().get(0);
                // Each mode keeps its own overlay field, so a new bus route replaces only the last
                // bus route; drive and walk overlays stay on the map.
                if (this.busRouteOverlay != null) {
                    this.busRouteOverlay.removeFromMap();
                }
                this.busRouteOverlay = new BusRouteOverlay(
                        this, aMap, busPath, this.busRouteResult.getStartPos(),
                        this.busRouteResult.getTargetPos());
                // removeFromMap is called on the new overlay before addToMap, so it starts with
                // nothing of its own on the map.
                this.busRouteOverlay.removeFromMap();
                this.busRouteOverlay.setNodeIconVisibility(false);
                this.busRouteOverlay.addToMap();
                this.busRouteOverlay.zoomToSpan();
            } else {
                ToastUtil.show(this, R.string.no_result);
            }
        } else if (errorCode == 27) {
            ToastUtil.show(this, R.string.error_network);
        } else if (errorCode == 32) {
            ToastUtil.show(this, R.string.error_key);
        } else {
            ToastUtil.show(this, this.getResources()
                    .getString(R.string.error_other) + errorCode);
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        this.progressDialog.dismiss();
        if (errorCode == 0) {
            if ((result != null) && (result.getPaths() != null)
                    && (result.getPaths().size() > 0)) {
                this.driveRouteResult = result;
                DrivePath drivePath = this.driveRouteResult
                        .getPaths().get(0);
                // The previous drive overlay is removed first, so at most one drive route is on
                // the map.
                if(this.drivingRouteOverlay!=null)
                {
                    this.drivingRouteOverlay.removeFromMap();
                }
                this.drivingRouteOverlay = new DrivingRouteOverlay(
                        this, aMap, drivePath,
                        this.driveRouteResult.getStartPos(),
                        this.driveRouteResult.getTargetPos());
                this.drivingRouteOverlay.removeFromMap();
                this.drivingRouteOverlay.addToMap();
                // Visibility of the through-point and node icons is set after addToMap here, while
                // the bus and walk callbacks set node icons before adding.
                this.drivingRouteOverlay.setThroughPointIconVisibility(false);
                this.drivingRouteOverlay.setNodeIconVisibility(true);
                this.drivingRouteOverlay.zoomToSpan();
            } else {
                ToastUtil.show(this, R.string.no_result);
            }
        } else if (errorCode == 27) {
            ToastUtil.show(this, R.string.error_network);
        } else if (errorCode == 32) {
            ToastUtil.show(this, R.string.error_key);
        } else {
            ToastUtil.show(this, this.getResources()
                    .getString(R.string.error_other) + errorCode);
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        this.progressDialog.dismiss();
        if (errorCode == 0) {
            if ((result != null) && (result.getPaths() != null)
                    && (result.getPaths().size() > 0)) {
                this.walkRouteResult = result;
                WalkPath walkPath = this.walkRouteResult
                        .getPaths().get(0);
                // Replaces the last walk route in the same way as the bus and drive callbacks.
                if(this.walkRouteOverlay!=null)
                {
                    this.walkRouteOverlay.removeFromMap();
                }
                this.walkRouteOverlay = new WalkRouteOverlay(
                        this, aMap, walkPath,
                        this.walkRouteResult.getStartPos(),
                        this.walkRouteResult.getTargetPos());
                this.walkRouteOverlay.setNodeIconVisibility(false);
                this.walkRouteOverlay.removeFromMap();
                this.walkRouteOverlay.addToMap();
                this.walkRouteOverlay.zoomToSpan();
            } else {
                ToastUtil.show(this, R.string.no_result);
            }
        } else if (errorCode == 27) {
            ToastUtil.show(this, R.string.error_network);
        } else if (errorCode == 32) {
            ToastUtil.show(this, R.string.error_key);
        } else {
            ToastUtil.show(this, this.getResources()
                    .getString(R.string.error_other) + errorCode);
        }
    }

    /**
     * The overlay currently drawn for each route mode; null until that mode first returns a
     * result.
     */
    DrivingRouteOverlay drivingRouteOverlay;
    BusRouteOverlay busRouteOverlay;
    WalkRouteOverlay walkRouteOverlay;

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only a shop's marker has an entry in markerItems; a tap on a position or address marker
        // changes nothing.
        if (markerItems.containsKey(marker.getId())) {
            showInfoLayout();
            this.selectedMarkerId = marker.getId();
            // The tapped marker switches to the hue 240 icon and its panel shows that shop's
            // description, name and distance.
            marker.setIcon(BitmapDescriptorFactory.defaultMarker(240.0F));
            marker.setTitle(markerItems.get(this.selectedMarkerId).getName());
            this.titleView.setText(markerItems.get(marker.getId()).getDescription());
            this.nameView.setText(markerItems.get(marker.getId()).getName());
            // The distance, or "导航" for a shop without one.
            String distance = markerItems.get(marker.getId()).getSnippet();
            this.navigateTextView.setText(distance == null || distance.length() == 0 ? "导航" : distance);
        }
        // Returning false lets the map go on with its default marker-click handling, such as
        // showing the info window.
        return false;
    }

    @Override
    public void deactivate() {
        // Clearing onLocationChangedListener first makes onLocationChanged(AMapLocation) drop any fix
        // that still arrives.
        this.onLocationChangedListener = null;
        if (this.locationManager != null) {
            // Updates are stopped before destroy releases the manager.
            this.locationManager.removeUpdates(this);
            this.locationManager.destroy();
        }
        this.locationManager = null;
    }

    /**
     * The location listener interface requires these four methods; they do nothing, because fixes
     * arrive through onLocationChanged(AMapLocation).
     */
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

    /**
     * MapView needs each lifecycle event forwarded to it: create, resume, pause, destroy and saved
     * state.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mapView.onPause();
        // Location updates stop whenever the activity is paused.
        deactivate();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map store its own state in the bundle that onCreate later hands to
        // mapView.onCreate.
        this.mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
