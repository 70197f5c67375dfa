/*
 * Shows the selectable cities and the device's current city, and saves the user's choice to
 * AppPreferences before closing the activity. On creation it lists the cities cached in the
 * database at once and starts a LocationHelper fix. When the network is up, it also asks the
 * server for a fresh list, which CitiesCallback stores and shows. The located city counts as
 * supported only if the current adapter holds it by name; both onLocated and CitiesCallback check
 * this, so the hint and the confirm button are set whichever result comes first.
 */
package com.teltalia.customer.ui.citylist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltalia.customer.R;
import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.db.Citys;
import com.yx.ikantu.net.ApiClient;
import com.yx.ikantu.net.bean.base.CityItem;
import com.yx.ikantu.net.bean.data.CitiesDataRsp;
import com.yx.ui.base.widgets.CustomTitleFragment;
import com.yx.ui.base.widgets.TitleBarBuilder;
import com.yx.ui.base.widgets.TitleBarIcon;
import com.yx.ui.widget.LoadingDialog;
import com.yx.util.NetworkUtil;
import com.yx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CityListFragment extends CustomTitleFragment implements AdapterView.OnItemClickListener, LocationCallback {

	private static final String TAG = "CityListFragment";
	/**
	 * Shows the located city name; ConfirmClickListener reads it back as the city to confirm.
	 */
	TextView currentCityView;
	TextView hintView;

	private ListView cityListView;
	
	/**
	 * Starts disabled and is enabled by onLocated or CitiesCallback once the located city is found
	 * in the list.
	 */
	RelativeLayout confirmLayout;

	/**
	 * Replaced on every showCities call with a non-null list; null until then.
	 */
	CityListAdapter cityAdapter;
	/**
	 * Formatted city name from the last fix, which CitiesCallback compares with the names in the
	 * list.
	 */
	String currentCity;
	private String currentDistrict;
	private LoadingDialog loadingDialog;
	LocationHelper locationHelper;

	private View.OnClickListener backClickListener = new BackClickListener(this);

	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.amap_fragment_city_list, null);
		initTitle();
		setTitleBarVisible(true);
		// Views are bound before the location helper and the list are created, since onLocated and
		// showCities write to them.
		initViews(view);
		locationHelper = new LocationHelper(getActivity(), this);
		loadingDialog = new LoadingDialog(getActivity());
		// Cached rows appear before the network reply arrives; the reply then replaces the
		// adapter.
		showCities(CityStore.loadCities());
		if (NetworkUtil.isNetworkAvailable(getActivity())) {
			loadCities();
		} else {
			ToastUtil.show(getActivity(), getResources().getString(R.string.exception_measage_no_network));
		}
		return view;
	}

	/**
	 * A null list keeps the current adapter in place.
	 */
	void showCities(List<Citys> list) {
		if (list != null) {
			cityAdapter = new CityListAdapter(getActivity(), list);
			cityListView.setAdapter(cityAdapter);
		}
	}

	private void initViews(View view) {
		currentCityView = (TextView) view.findViewById(R.id.current_city_view);
		hintView = (TextView) view.findViewById(R.id.hint_view);
		cityListView = (ListView) view.findViewById(R.id.cityListView);
		cityListView.setOnItemClickListener(this);

		confirmLayout = (RelativeLayout) view.findViewById(R.id.confirmLayout);
		confirmLayout.setEnabled(false);
		confirmLayout.setOnClickListener(new ConfirmClickListener(this));
	}
	
	private void initTitle() {
		setTitleBar(new TitleBarBuilder()
				.setLeftIcon(TitleBarIcon.LEFT_ICON_BACK.getValue()).setLeftText("返回").setTitle("切换城市")
				.setLeftClickListener(backClickListener)
				.setRightText("")
				.setRightClickListener((View.OnClickListener) null).build());
	}

	private void loadCities() {
		ApiClient.getInstance().getCities(new CitiesCallback(this, CitiesDataRsp.class));
	}

	private List<CityItem> createDefaultCities() {
		List<CityItem> cities = new ArrayList<CityItem>();
		for (int i = 0; i < 10; i++) {
			cities.add(new CityItem());
		}
		cities.get(0).setName("北京");
		cities.get(1).setName("上海");
		cities.get(2).setName("威海");
		cities.get(3).setName("大连");
		cities.get(4).setName("青岛");
		cities.get(5).setName("广州");
		cities.get(6).setName("杭州");
		cities.get(7).setName("南京");
		cities.get(8).setName("深圳");
		cities.get(9).setName("南昌");
		return cities;
	}

	@Override
	public String getPageName() {
		return TAG;
	}

	@Override
	public void onLocated(String city, String district) {
		currentCity = city;
		this.currentDistrict = district;
		currentCityView.setText(city);
		// With no list yet, the hint waits for CitiesCallback, which repeats this check when the
		// cities arrive.
		if (cityAdapter != null && cityAdapter.getCount() > 0) {
			hintView.setVisibility(View.VISIBLE);
			// Only a supported city enables confirm; an unsupported one leaves the button
			// unchanged.
			if (cityAdapter != null && !cityAdapter.containsCity(currentCity)) {
				hintView.setText("不支持的城市");
			} else {
				confirmLayout.setEnabled(true);
			}
		}
	}

	@Override
	public void onLocationFailed() {
		currentCityView.setText(R.string.text_locating_failed);
	}

	@Override
	public void showLoading() {
		loadingDialog.show();
	}

	@Override
	public void hideLoading() {
		loadingDialog.dismiss();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
		// Stores the tapped row's code and name as the selected city, then finishes the activity.
		Citys city = (Citys) cityListView.getAdapter().getItem(position);
		ToastUtil.show(getActivity(), city.getCity_name() + "已选择");
		AppPreferences.setSelectedCityId(city.getCity_code());
		AppPreferences.setSelectedCityName(city.getCity_name());
		getActivity().finish();
	}

}
