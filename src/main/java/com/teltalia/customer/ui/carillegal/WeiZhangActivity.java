/*
 * Drives the traffic-violation query form: it restores the last entries, lets the user pick
 * province, city, plate prefix and a saved car from popups, loads a verification-code image, and
 * hands a validated form to the result screen. Region rows come from WeizhangRepository and are
 * refreshed from the server when a network is available, after which WeizhangMetaCallback replaces
 * weizhangList. The listener classes in this package read the activity's package-private views,
 * popup and lists directly, so onCreate must set all of them before any listener can fire. onStart
 * restores saved input and reloads the code image each time the screen becomes visible.
 */
package com.teltalia.customer.ui.carillegal;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.WindowManager;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltalia.customer.R;
import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.db.MyCar;
import com.teltalia.customer.db.Weizhang;
import com.teltalia.customer.ui.mycar.MyCarStore;
import com.yx.ikantu.net.ApiClient;
import com.yx.ikantu.net.bean.data.VerfyCodeDataRsp;
import com.yx.ikantu.net.bean.data.WeizhangMetaDataRsp;
import com.yx.image.loader.ImageLoader;
import com.yx.ui.base.widgets.CustomTitleActivity;
import com.yx.ui.base.widgets.PopupWindows;
import com.yx.ui.base.widgets.TitleBarBuilder;
import com.yx.ui.base.widgets.TitleBarIcon;
import com.yx.ui.widget.LoadingDialog;
import com.yx.util.AppLog;
import com.yx.util.NetworkUtil;
import com.yx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WeiZhangActivity extends CustomTitleActivity {

    private static final String TAG = "WeiZhangActivity";
    /**
     * prefsEditor is created once in onCreate from prefs, which is the weizhang_lastinput file,
     * and every savePreferences call reuses it.
     */
    SharedPreferences.Editor prefsEditor;
    EditText plateEdit, chassisEdit, engineEdit, verifyCodeEdit;
    TextView provinceView, cityView, platePrefixView, cityIdView;
    /**
     * Region rows giving province name, city name, city id and the chassis and engine flags used
     * by updateHints. They are read from storage in onCreate and replaced after a server refresh.
     */
    List<Weizhang> weizhangList;
    SharedPreferences prefs;
    CityAdapter regionAdapter;
    /**
     * Saved cars from MyCarStore. An empty list, or a logged-out user, disables the car picker.
     */
    List<MyCar> myCars;
    private TextView plateLabelView, engineTitleView, chassisTitleView;
    private GridView regionGridView;
    private ListView carListView;
    private Button refreshCodeButton;
    private ImageView verifyCodeImage;
    private RelativeLayout carSelectLayout;
    private MyCarPickerAdapter carAdapter;
    TextView carAnchorView;
    View mainView, regionPopupView, carPopupView;
    private Button searchButton;
    private LoadingDialog loadingDialog;

    /**
     * One popup window serves both the region grid and the car list, and each click listener
     * re-inits it with the content view it needs before showing it.
     */
    PopupWindows popupWindow = new PopupWindows();
    /**
     * Shared by all instances. Each verify-code URL appends nextInt(), so image requests carry
     * different URLs, also from one run to the next.
     */
    static Random random = new Random();

    //输入框聚焦监听
    private OnFocusChangeListener editFocusListener = new EditFocusListener(
            this);

    private OnClickListener platePrefixClickListener = new PlatePrefixClickListener(this);

    private OnClickListener cityClickListener = new CityClickListener(this);

    //车辆列表点击事件监听
    private OnClickListener carListClickListener = new CarListClickListener(this);

    //省份监听
    private OnClickListener provinceClickListener = new ProvinceClickListener(this);

    private OnClickListener finishClickListener = new ActivityFinishClickListener(this);

    //省份选择监听
    OnItemClickListener provinceItemListener = new ProvinceItemClickListener(this);

    /**
     * CityClickListener hands this to showRegionList, so city taps on the shared grid go here
     * while province taps go to provinceItemListener.
     */
    OnItemClickListener cityItemListener = new CityItemClickListener(this);

    OnItemClickListener carItemListener = new MyCarPickerItemClickListener(this);


    /**
     * A linear search that returns the first row whose province name equals the argument, or null
     * for a null list or no match. Every row must have a non-null province name, since equals is
     * called on it.
     */
    public static Weizhang findByProvince(List<Weizhang> list, String province) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getProvince_name().equals(province)) {
                    return list.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Works the same way as findByProvince, keyed on city name. If two provinces share a city
     * name, the first row in list order wins.
     */
    public static Weizhang findByCity(List<Weizhang> list, String city) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getCity_name().equals(city)) {
                    return list.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Returns the city id of the first row whose city name matches, or null. For example, a row
     * with city name 北京 and id BJ gives BJ for 北京.
     */
    public static String findCityId(List<Weizhang> list, String city) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getCity_name().equals(city)) {
                    return list.get(i).getCity_id();
                }
            }
        }
        return null;
    }

    /**
     * Order matters here: prefs, the saved cars, the three inflated layouts and the popup content
     * views must all exist before initViews wires listeners that read them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pan mode shifts the window so the focused field stays visible above the keyboard without
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        prefs = getSharedPreferences("weizhang_lastinput", 0);
        prefsEditor = prefs.edit();
        myCars = MyCarStore.getAllCars();

        mainView = inflate(R.layout.weizhang_main);
        regionPopupView = inflate(R.layout.region_popup);
        carPopupView = inflate(R.layout.car_popup);
        regionGridView = (GridView) regionPopupView.findViewById(R.id.grid);
        carListView = (ListView) carPopupView.findViewById(R.id.list);
        loadingDialog = new LoadingDialog(getActivity());
        initViews();
        // The title bar is set before setContentView, so the custom title is in place when the
        // form appears.
        initTitleBar();
        setContentView(mainView);

        // Cached rows are loaded first so the pickers can work offline, and WeizhangMetaCallback
        // replaces them once the server answers.
        weizhangList = WeizhangRepository.getAllWeizhang();
        // Without a network the cache is the only region source. If it is empty, province and city
        // taps do nothing.
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            loadWeizhangMeta();
        }
    }

    /**
     * Looks up every form view in mainView and attaches the listeners. mainView must already be
     * inflated and myCars already loaded.
     */
    private void initViews() {
        searchButton = (Button) mainView.findViewById(R.id.query_btn);
        provinceView = (TextView) mainView.findViewById(R.id.tv_province_name);
        platePrefixView = (TextView) mainView.findViewById(R.id.tv_chepai_prefix);
        cityView = (TextView) mainView.findViewById(R.id.tv_city_name);
        plateLabelView = (TextView) mainView.findViewById(R.id.pai);
        engineTitleView = (TextView) mainView.findViewById(R.id.tv_fadongji_title);
        chassisTitleView = (TextView) mainView.findViewById(R.id.tv_chejia_title);
        cityIdView = (TextView) mainView.findViewById(R.id.tv_city_id);
        engineEdit = (EditText) mainView.findViewById(R.id.et_fadongji_num);
        chassisEdit = (EditText) mainView.findViewById(R.id.et_chejia_num);
        plateEdit = (EditText) mainView.findViewById(R.id.et_chepai_num);
        verifyCodeEdit = (EditText) mainView.findViewById(R.id.et_verifycode);
        // All four edit fields share one focus listener, which swaps the text colour.
        engineEdit.setOnFocusChangeListener(editFocusListener);
        chassisEdit.setOnFocusChangeListener(editFocusListener);
        plateEdit.setOnFocusChangeListener(editFocusListener);
        verifyCodeEdit.setOnFocusChangeListener(editFocusListener);
        verifyCodeImage = (ImageView) mainView.findViewById(R.id.iv_verifycode);
        refreshCodeButton = (Button) mainView.findViewById(R.id.btn_refresh);
        carSelectLayout = (RelativeLayout) mainView.findViewById(R.id.car_select);
        carAnchorView = (TextView) mainView.findViewById(R.id.car_anchor);

        carSelectLayout.setOnClickListener(carListClickListener);
        // With no saved cars, or when the user is not logged in, the car row is disabled and its
        // label greyed. The click listener stays attached, but a disabled view delivers no clicks.
        if (myCars.size() == 0 || !AppPreferences.isLoggedIn()) {
            plateLabelView.setTextColor(getResources().getColor(R.color.text_hint));
            carSelectLayout.setEnabled(false);
        }
        refreshCodeButton.setOnClickListener(new RefreshCodeListener(this));
        platePrefixView.setOnClickListener(platePrefixClickListener);
        provinceView.setOnClickListener(provinceClickListener);
        cityView.setOnClickListener(cityClickListener);

        searchButton.setOnClickListener(new SearchClickListener(this));
    }

    private void initTitleBar() {
        setTitleBar(new TitleBarBuilder()
                .setLeftIcon(TitleBarIcon.LEFT_ICON_BACK.getValue())
                .setLeftText("返回")
                .setTitle("违章查询")
                .setClickListener(finishClickListener)
                .build());
    }

    /**
     * Runs on every return to the screen, so the saved values overwrite anything typed before
     * leaving, and each return fetches a new code image.
     */
    @Override
    public void onStart() {
        super.onStart();

        restorePreferences();
        loadVerifyCodeImage();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the loading dialog from staying attached to a finished activity
        // when the metadata request has not yet answered.
        hideLoading();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Returns null when no uid is stored. Otherwise the URL carries the uid, the weizhang service
     * name and a fresh random int, e.g. uid 42 and nextInt() = -7 give
     * ...uid=42&service=weizhang&random=-7, and the random value may be negative.
     */
    private String buildVerifyCodeUrl() {
        String imgLink = null;
        if (AppPreferences.hasUid()) {
            imgLink = "http://app.carservice.example/api1.0/enduser/verifycode?" +
                    "uid=" + AppPreferences.getUid() +
                    "&service=weizhang" + "&random=" + random.nextInt();
        } else {
            AppLog.debug(TAG, "getVerifyCodeImgLink return Null");
        }
        return imgLink;
    }

    /**
     * 初始化验证码.
     */
    final void loadVerifyCodeImage() {
        // With no uid no image request is made and the view keeps what it showed before, but the
        // log line runs either way.
        String url = buildVerifyCodeUrl();
        if (url != null) {
            ImageLoader.getInstance()
                    .displayImage(url, verifyCodeImage);
        }
        AppLog.debug(TAG, " setVeifyCodeImg imgLink=" + url);
    }

    private void loadWeizhangMeta() {
        // The blocking dialog appears only when no cached rows exist. With a cache the refresh
        // runs without it, and WeizhangMetaCallback calls hideLoading on every outcome.
        if (weizhangList.size() <= 0) {
            showLoading();
        }
        ApiClient.getInstance().getWeizhangCities(
                new WeizhangMetaCallback(this, WeizhangMetaDataRsp.class));
    }

    /**
     * 表单合法性校验.
     */
    final boolean validateInput() {
        // Checks the fields in a fixed order and stops at the first failure with one toast: plate,
        // chassis, engine, verify code. Chassis and engine count as required only while their hint
        // equals the must_fill text set by updateHints, so an empty engine field with the not_fill
        // hint passes.
        if (plateEdit.length() == 0) {
            ToastUtil.show(getActivity(), R.string.invalid_plate);
        } else if (chassisEdit.length() == 0 && getResources().getString(R.string.must_fill).equals(chassisEdit.getHint())) {
            ToastUtil.show(getActivity(), R.string.invalid_chassis);
        } else if (engineEdit.length() == 0 && getResources().getString(R.string.must_fill).equals(engineEdit.getHint())) {
            ToastUtil.show(getActivity(), R.string.invalid_engine);
        } else if (verifyCodeEdit.length() == 0) {
            ToastUtil.show(getActivity(), R.string.invalid_verify_code);
        } else {
            return true;
        }
        return false;
    }

    /**
     * Collects every row's province name, then removes duplicates in place, keeping the first
     * occurrence. For example, [A, B, A, C, B] becomes [A, B, C]. The cost is quadratic in the
     * number of rows.
     */
    public List<String> getProvinceList(List<Weizhang> list) {
        List<String> datas = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            datas.add(list.get(i).getProvince_name());
        }
        // Because j walks down from the end, a removal only shifts entries that were already
        // checked, so no index is skipped. The size is read again on each pass because the list
        // shrinks.
        for (int i = 0; i < datas.size() - 1; i++) {
            for (int j = datas.size() - 1; j > i; j--) {
                if (datas.get(j).equals(datas.get(i))) {
                    datas.remove(j);
                }
            }
        }
        AppLog.debug("WeiZhangActivity", " getProvinceList list=" + datas);
        return datas;
    }

    /**
     * Returns the city names of rows in the given province, in list order and without removing
     * duplicates. An unknown province gives an empty list, which CityClickListener treats as
     * nothing to show.
     */
    public List<String> getCityList(List<Weizhang> list, String provinceName) {
        List<String> datas = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getProvince_name().equals(provinceName)) {
                datas.add(list.get(i).getCity_name());
            }
        }
        AppLog.debug("WeiZhangActivity", " getCityList list=" + datas);
        return datas;
    }

    /**
     * Replaces the adapter and item listener on the single region grid, so one popup serves both
     * provinces and cities. A null list leaves the previous content and listener in place.
     */
    public void showRegionList(List<String> data, OnItemClickListener listener) {
        if (data != null) {
            regionAdapter = new CityAdapter(this, data);
            regionGridView.setAdapter(regionAdapter);
            regionGridView.setOnItemClickListener(listener);
        }
    }

    /**
     * Works like showRegionList but for the car list. MyCarPickerAdapter gets the labels built by
     * getCarPlateList.
     */
    public void showCarList(List<String> data, OnItemClickListener listener) {
        if (data != null) {
            carAdapter = new MyCarPickerAdapter(this, data);
            carListView.setAdapter(carAdapter);
            carListView.setOnItemClickListener(listener);
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    private void requestVerifyCode() {
        // The result only reaches VerifyCodeCallback, which logs it and leaves the form untouched.
        ApiClient.getInstance().verifyService("weizhang", new VerifyCodeCallback(this, VerfyCodeDataRsp.class));
    }

    /**
     * Writes each form value, including the chassis and engine field titles, under fixed keys that
     * restorePreferences reads back. The verification code is not saved. commit writes
     * synchronously on the calling thread.
     */
    public void savePreferences() {
        AppLog.debug(TAG, "saveLastPreference");
        prefsEditor.putString("city", cityView.getText().toString());
        prefsEditor.putString("province", provinceView.getText().toString());
        prefsEditor.putString("engine", engineEdit.getText().toString());
        prefsEditor.putString("chejia", chassisEdit.getText().toString());
        prefsEditor.putString("chepai", plateEdit.getText().toString());
        prefsEditor.putString("cityid", cityIdView.getText().toString());
        prefsEditor.putString("engine_title", engineTitleView.getText().toString());
        prefsEditor.putString("chejia_title", chassisTitleView.getText().toString());
        prefsEditor.putString("city_chepai", platePrefixView.getText().toString());
        prefsEditor.commit();
    }

    /**
     * Fills the form from the saved keys. On first run it falls back to Beijing defaults (prefix
     * 京, city and province 北京, id BJ) and the resource titles, and the plate, chassis and engine
     * fields come back empty.
     */
    public void restorePreferences() {
        platePrefixView.setText(prefs.getString("city_chepai", "京"));
        cityView.setText(prefs.getString("city", "北京"));
        provinceView.setText(prefs.getString("province", "北京"));
        chassisEdit.setText(prefs.getString("chejia", null));
        engineEdit.setText(prefs.getString("engine", null));
        cityIdView.setText(prefs.getString("cityid", "BJ"));
        engineTitleView.setText(prefs.getString("engine_title", getResources().getString(R.string.fadongji_num)));
        chassisTitleView.setText(prefs.getString("chejia_title", getResources().getString(R.string.chejia_num)));
        plateEdit.setText(prefs.getString("chepai", null));
    }

    /**
     * Builds one label per saved car, joining name and plate with two spaces, in myCars order. For
     * example, name Golf and plate A12345 give "Golf  A12345".
     */
    final List<String> getCarPlateList() {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < myCars.size(); i++) {
            MyCar car = myCars.get(i);
            list.add(car.getCarname() + "  " + car.getPai());
        }
        return list;
    }

    //根据后台返回来的metadata对输入框说明进行修改.
    void updateHints(Weizhang weizhang) {
        // A flag of 0 marks the field as required: its hint becomes the must_fill text, which
        // validateInput compares against. Any other value gives the not_fill hint, and the field
        // may then be left empty.
        String chejia = weizhang.getCity_chejia() == 0 ?
                getResources().getString(R.string.must_fill) :
                getResources().getString(R.string.not_fill);
        chassisEdit.setHint(chejia);
        String engine = weizhang.getCity_fadongji() == 0 ?
                getResources().getString(R.string.must_fill) :
                getResources().getString(R.string.not_fill);
        engineEdit.setHint(engine);
    }
}
