/*
 * Lists the layouts a setting row can take and maps their integer codes back to constants.
 */
package com.teltalia.customer.ui.shop;

public enum SettingItemType {
	TYPE_INVALID(0), TYPE_ARROW(1), TYPE_TEXT(2), TYPE_SWITCH_BTN(3);

	private int value;

	SettingItemType(int value) {
		this.value = value;
	}

	/**
	 * Codes 1 to 3 map to their constants; any other code, such as 0 or 7, yields TYPE_INVALID
	 * rather than failing.
	 */
	public static SettingItemType fromValue(int value) {
		SettingItemType type = TYPE_INVALID;
		switch (value) {
		case 1:
			type = TYPE_ARROW;
			break;
		case 2:
			type = TYPE_TEXT;
			break;
		case 3:
			type = TYPE_SWITCH_BTN;
			break;
		default:
			break;
		}
		return type;
	}
}
