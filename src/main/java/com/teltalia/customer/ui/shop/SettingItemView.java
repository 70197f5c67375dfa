/*
 * A settings row that inflates view_setting_item into itself and shows an optional left icon, a
 * left label and, depending on its SettingItemType, an arrow, a right-hand text or a switch
 * button. The XML constructor reads the attributes before initViews runs, so bindViews and setType
 * can apply them. Callers can later change the type, the texts, the new-badge icon and the extra
 * string.
 */
package com.teltalia.customer.ui.shop;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltalia.customer.R;
import com.yx.ui.widget.UISwitchButton;

public class SettingItemView extends LinearLayout {

	/**
	 * getResourceId returns this marker when the icon attribute is absent, and that hides the left
	 * icon.
	 */
	private final static int NO_ICON = -1;

	private int iconResId = NO_ICON;
	private String leftLabel = "";
	private String rightLabel = "";
	/**
	 * Only stored for callers; the row never displays it.
	 */
	private String stringExtra = "";
	private SettingItemType type;
	private ImageView leftIcon;
	private TextView leftText;
	private TextView rightText;
	private ImageView arrowIcon;
	private UISwitchButton switchButton;
	private ImageView newIcon;
	private View rootView;

	public SettingItemView(Context context) {
		super(context);
		type = SettingItemType.TYPE_INVALID;
		initViews();
		// Only this constructor, used when the row is built in code, marks the row clickable; the
		// XML constructor never calls setClickable.
		setClickable(true);
	}

	public SettingItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		type = SettingItemType.TYPE_INVALID;
		readAttributes(context, attrs);
		initViews();
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray typedArr = context.obtainStyledAttributes(attrs, R.styleable.setting_item);
		int resIdx = 0;
		// Values are read by index 0 to 4, so this order must match the attribute order in
		// setting_item; an absent string reads as null, and an absent type reads as 0, which is
		// TYPE_INVALID.
		iconResId = typedArr.getResourceId(resIdx++, NO_ICON);
		leftLabel = typedArr.getString(resIdx++);
		rightLabel = typedArr.getString(resIdx++);
		stringExtra = typedArr.getString(resIdx++);
		type = SettingItemType.fromValue(typedArr.getInt(resIdx++, 0));
		typedArr.recycle();
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With this row as the root, the inflated layout is attached to the row and the row itself
		// is returned, so each lookup below searches the row's own children.
		rootView = inflater.inflate(R.layout.view_setting_item, this);
		leftIcon = (ImageView) rootView.findViewById(R.id.viewsi_image_left);
		leftText = (TextView) rootView.findViewById(R.id.viewsi_text_left);
		newIcon = (ImageView) rootView.findViewById(R.id.viewsi_text_left_newIcon);
		rightText = (TextView) rootView.findViewById(R.id.viewsi_text_right);
		arrowIcon = (ImageView) rootView.findViewById(R.id.viewsi_image_right);
		switchButton = (UISwitchButton) rootView.findViewById(R.id.viewsi_switch_button);

		// Must follow the lookups, because both calls write to the views just found.
		bindViews();
		setType(type);
	}

	private void bindViews() {
		newIcon.setVisibility(View.GONE);
		if (iconResId == NO_ICON) {
			leftIcon.setVisibility(View.GONE);
		} else {
			leftIcon.setImageResource(iconResId);
			leftIcon.setVisibility(View.VISIBLE);
		}
		leftText.setText(leftLabel);
		rightText.setText(rightLabel);
	}

	public void setType(SettingItemType newType) {
		type = newType;
		// Each case sets all three right-side views, so a change of type never leaves the earlier
		// one visible; a null type throws at the switch.
		switch (type) {
		case TYPE_ARROW:
			arrowIcon.setVisibility(View.VISIBLE);
			rightText.setVisibility(View.GONE);
			switchButton.setVisibility(View.GONE);
			break;
		case TYPE_TEXT:
			arrowIcon.setVisibility(View.GONE);
			rightText.setVisibility(View.VISIBLE);
			switchButton.setVisibility(View.GONE);
			break;
		case TYPE_SWITCH_BTN:
			arrowIcon.setVisibility(View.GONE);
			rightText.setVisibility(View.GONE);
			switchButton.setVisibility(View.VISIBLE);
			break;

		default:
			arrowIcon.setVisibility(View.GONE);
			rightText.setVisibility(View.GONE);
			switchButton.setVisibility(View.GONE);
			break;
		}
	}

	public String getRightText() {
		// Returns the stored text even when the current type hides it.
		return rightText.getText().toString();
	}

	public String getStringExtra() {
		return stringExtra;
	}

	public UISwitchButton getSwitchButton() {
		return switchButton;
	}

	public void setIconNewVisible(boolean visible) {
		newIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setLeftText(String text) {
		leftText.setText(text);
	}

	public void setRightText(String text) {
		rightText.setText(text);
	}

	public void setStringExtra(String data) {
		stringExtra = data;
	}
}
