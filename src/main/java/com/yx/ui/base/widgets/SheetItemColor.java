/*
 * Enum of sheet item text colours as ARGB ints, read by ActionSheetDialog.
 */
package com.yx.ui.base.widgets;

/**
 * Text colours of action sheet items.
 */
public enum SheetItemColor {
	Blue(0xFF037BFF);

	final int color;

	SheetItemColor(int color) {
		this.color = color;
	}
}
