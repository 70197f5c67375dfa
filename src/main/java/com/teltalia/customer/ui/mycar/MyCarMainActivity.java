/*
 * Lists the user's cars. loadCars sends listCars with MyCarMainCallback. showCarList keeps the
 * list it is given and sets a new adapter, and row clicks look cars up in that same list to pass a
 * car's fields to the detail screen as extras. updateCarData is the static path that turns a
 * server response into MyCar rows and replaces the whole local store. On every return to this
 * screen the list is cleared and fetched again.
 */
package com.teltalia.customer.ui.mycar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.teltalia.customer.R;
import com.teltalia.customer.db.MyCar;
import com.yx.ikantu.net.ApiClient;
import com.yx.ikantu.net.bean.base.CarItem;
import com.yx.ikantu.net.bean.data.MyCarDataRsp;
import com.yx.ui.base.widgets.CustomTitleActivity;
import com.yx.ui.base.widgets.TitleBarBuilder;
import com.yx.ui.base.widgets.TitleBarIcon;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's cars from the server. A row opens its detail; "添加" opens the add form.
 */
public class MyCarMainActivity extends CustomTitleActivity implements AdapterView.OnItemClickListener {

	Activity activity;
	int carCount;
	ListView carListView;
	/**
	 * This list must match the adapter's rows, because onItemClick indexes it by position;
	 * showCarList sets the two together.
	 */
	private List<CarItem> cars;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;

		View rootView = inflate(R.layout.activity_mycar_main_layout);
		carListView = (ListView) rootView.findViewById(R.id.mycar_list);
		// Without an adapter the list is hidden and the empty text shows.
		carListView.setEmptyView(rootView.findViewById(R.id.mycar_empty_text));
		carListView.setOnItemClickListener(this);

		setTitleBar(new TitleBarBuilder()
				.setLeftIcon(TitleBarIcon.LEFT_ICON_BACK.getValue())
				.setLeftText("返回")
				.setTitle("我的车辆")
				.setLeftClickListener(new MyCarMainCloseListener(this))
				.setRightText("添加")
				.setRightClickListener(new MyCarMainAddListener(this))
				.build());
		setContentView(rootView);

		loadCars();
	}

	private void loadCars() {
		ApiClient.getInstance().listCars(null, new MyCarMainCallback(this, MyCarDataRsp.class));
	}

	void showCarList(List<CarItem> cars) {
		this.cars = cars;
		// Each list gets a fresh adapter; the empty text shows when the adapter is null or holds
		// no rows.
		carListView.setAdapter(new MyCarListAdapter(this, cars));
	}

	/** Stores the server's car list, replacing the saved cars. */
	static void updateCarData(MyCarDataRsp rsp) {
		List<MyCar> rows = new ArrayList<MyCar>();
		for (CarItem item : rsp.getCars()) {
			MyCar car = new MyCar();
			car.setCarid(item.getCarid());
			car.setCarname(item.getCarname());
			car.setPai(item.getPai());
			car.setFadongji(item.getFadongji());
			car.setChejia(item.getChejia());
			rows.add(car);
		}
		// Deleting before inserting leaves exactly the server's cars: an empty response leaves the
		// store empty, and a car removed on the server disappears locally.
		MyCarStore.deleteAllCars();
		MyCarStore.insertCars(rows);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position comes from the adapter built on this same list, so it is in range as long
		// as both are set together.
		CarItem car = cars.get(position);
		Intent intent = new Intent(this, MyCarDetailActivity.class);
		intent.putExtra("carid", car.getCarid());
		intent.putExtra("pai", car.getPai());
		intent.putExtra("fadongji", car.getFadongji());
		intent.putExtra("chejia", car.getChejia());
		intent.putExtra("carname", car.getCarname());
		startActivity(intent);
	}

	@Override
	public void onRestart() {
		super.onRestart();
		// Back from a detail that may have changed or deleted a car: list again from scratch.
		carListView.setAdapter(null);
		loadCars();
	}

}
