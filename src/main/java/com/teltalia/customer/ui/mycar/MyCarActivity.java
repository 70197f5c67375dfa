/*
 * Builds the add-car form and sends it. initViews inflates the layout through initForm, which
 * subclasses reuse with their own layout, and clicks on the prefix or the save button come to
 * onClick here. save reads the plate through getPai and the trimmed fields through textOf, calls
 * addCar and, on success, reopens the car list and closes the form. The static methods work on the
 * local store without any screen: refreshCarList fetches the server list into MyCarStore through
 * MyCarMainActivity.updateCarData, and getCarType and getCarNumber read the store's first row.
 */
package com.teltalia.customer.ui.mycar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.teltalia.customer.R;
import com.teltalia.customer.core.CarLicencePicker;
import com.teltalia.customer.db.MyCar;
import com.yx.ikantu.net.ApiClient;
import com.yx.ikantu.net.ResponseHandler;
import com.yx.ikantu.net.bean.data.MyCarDataRsp;
import com.yx.ui.base.widgets.CustomTitleActivity;
import com.yx.ui.base.widgets.TitleBarBuilder;
import com.yx.ui.base.widgets.TitleBarIcon;
import com.yx.util.AppLog;
import com.yx.util.ToastUtil;

import org.json.JSONObject;

import java.util.List;

/**
 * Adds a car: plate (prefix from the province picker), engine and chassis numbers, car name.
 * Also the static access to the saved cars used by the mine tab and the main screen.
 */
public class MyCarActivity extends CustomTitleActivity implements View.OnClickListener {

	private static final String TAG = "MyCarActivity";

	View rootView;
	TextView platePrefixView;
	EditText plateEdit;
	EditText engineEdit;
	EditText chassisEdit;
	EditText carNameEdit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews is overridable, so a subclass can change the layout and prefill fields while
		// onCreate stays shared.
		initViews();
	}

	void initViews() {
		initForm(R.layout.activity_mycar_layout, "添加车辆");
	}

	/** Inflates the car form of the given layout and wires the picker, save and back. */
	void initForm(int layoutId, String title) {
		// Kept in a field because the picker and subclasses look up further views in it later.
		rootView = inflate(layoutId);
		platePrefixView = (TextView) rootView.findViewById(R.id.mycar_prefix_text);
		plateEdit = (EditText) rootView.findViewById(R.id.mycar_plate_edit);
		engineEdit = (EditText) rootView.findViewById(R.id.mycar_engine_edit);
		chassisEdit = (EditText) rootView.findViewById(R.id.mycar_chassis_edit);
		carNameEdit = (EditText) rootView.findViewById(R.id.mycar_name_edit);
		// This activity is the single click listener for both views, and onClick tells them apart.
		platePrefixView.setOnClickListener(this);
		rootView.findViewById(R.id.mycar_save_button).setOnClickListener(this);

		setTitleBar(new TitleBarBuilder()
				.setLeftIcon(TitleBarIcon.LEFT_ICON_BACK.getValue())
				.setLeftText("返回")
				.setTitle(title)
				.setLeftClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				})
				.build());
		setContentView(rootView);
	}

	@Override
	public void onClick(View v) {
		// Any view other than the prefix is treated as the save button, because only these two
		// views are registered here.
		if (v == platePrefixView) {
			showPlatePicker();
		} else {
			save();
		}
	}

	private void showPlatePicker() {
		// A new picker is built on every tap and dismissed once a province is chosen.
		final CarLicencePicker picker = new CarLicencePicker(this, rootView);
		int[] location = new int[2];
		platePrefixView.getLocationInWindow(location);
		// Adding the view's height moves the anchor from its top edge to its bottom edge: a top of
		// 200 and a height of 48 put the picker at y 248, just below the prefix.
		location[1] += platePrefixView.getHeight();
		picker.show(location, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				platePrefixView.setText(picker.selectProvince(position));
				picker.dismiss();
			}
		});
	}

	/** The full plate: province prefix and number, e.g. "京A12345". */
	String getPai() {
		// Only the typed number is trimmed and upper-cased, and the prefix is taken as displayed:
		// prefix "沪" with typed " b8x2 " gives "沪B8X2".
		return platePrefixView.getText().toString() + plateEdit.getText().toString().trim().toUpperCase();
	}

	static String textOf(EditText edit) {
		// Shared with the detail screen so that add, update and delete all send the same trimmed
		// values.
		return edit.getText().toString().trim();
	}

	void save() {
		showLoading();
		// Loading is shown first, and each of the three callbacks below hides it again.
		ApiClient.getInstance().addCar(getPai(), textOf(engineEdit), textOf(chassisEdit), textOf(carNameEdit),
				new ResponseHandler(MyCarDataRsp.class) {
					@Override
					public void onError(int code, String reason) {
						hideLoading();
						ToastUtil.show(getActivity(), "保存失败，请稍后重试");
					}

					@Override
					public void onMessage(String message) {
						// A message answer only hides the overlay and logs it; the form stays open
						// with its input intact.
						hideLoading();
						AppLog.e(TAG, "onAuthError");
					}

					@Override
					public void onParsed(JSONObject data, Object model) {
						hideLoading();
						// The list screen was closed when this form opened: open it again, fetched anew.
						startActivity(new Intent(getActivity(), MyCarMainActivity.class));
						finish();
					}
				});
	}

	/** Fetches the car list and stores it (after a login). */
	public static void refreshCarList() {
		// Runs without any screen. Failures are only logged and leave the stored cars as they
		// were, because only onParsed writes to the store.
		ApiClient.getInstance().listCars(null, new ResponseHandler(MyCarDataRsp.class) {
			@Override
			public void onError(int code, String reason) {
				AppLog.e(TAG, "refreshCarList onError");
			}

			@Override
			public void onMessage(String message) {
				AppLog.e(TAG, "refreshCarList onAuthError");
			}

			@Override
			public void onParsed(JSONObject data, Object model) {
				MyCarMainActivity.updateCarData((MyCarDataRsp) model);
			}
		});
	}

	/** Name of the first saved car, or null when none is saved. */
	public static String getCarType() {
		List<MyCar> cars = MyCarStore.getAllCars();
		// Only the first row of the store is read, and which car that is depends on the order
		// MyCarStore returns.
		return cars.isEmpty() ? null : cars.get(0).getCarname();
	}

	/** Plate of the first saved car, or null when none is saved. */
	public static String getCarNumber() {
		List<MyCar> cars = MyCarStore.getAllCars();
		return cars.isEmpty() ? null : cars.get(0).getPai();
	}

}
