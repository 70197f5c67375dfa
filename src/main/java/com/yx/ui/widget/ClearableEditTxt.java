/*
 * Shows a grey dot as the right compound drawable while the field has focus and text. Every text
 * or focus change rechecks this, and a touch released over the dot's strip empties the field. The
 * other compound drawables are kept as they are.
 */
package com.yx.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear mark at its right end while it is focused and not empty; a tap on the mark
 * empties the field.
 */
public class ClearableEditTxt extends EditText {
	/**
	 * The field has no initializer, so the value set in init is not reset once the constructor
	 * body runs.
	 */
	private Drawable clearMark;

	public ClearableEditTxt(Context context) {
		super(context);
		init();
	}

	public ClearableEditTxt(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		GradientDrawable mark = new GradientDrawable();
		mark.setShape(GradientDrawable.OVAL);
		mark.setColor(0xFFBBBBBB);
		int size = (int) (18 * getResources().getDisplayMetrics().density + 0.5f);
		mark.setBounds(0, 0, size, size);
		clearMark = mark;
		updateClearMark();
	}

	private void updateClearMark() {
		if (clearMark == null) {
			// Called from the super constructor, before init.
			return;
		}
		Drawable[] d = getCompoundDrawables();
		// Both focus and at least one character are needed; an empty or unfocused field shows no
		// mark.
		boolean show = isFocused() && length() > 0;
		// Only the right slot changes; the left, top and bottom drawables are passed back
		// unchanged.
		setCompoundDrawables(d[0], d[1], show ? clearMark : null, d[3]);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		updateClearMark();
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		updateClearMark();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The mark's width plus the right padding, measured from the right edge, counts as a hit:
		// width 300, padding 20 and mark 36 accept x from 244.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() >= getWidth() - getPaddingRight() - clearMark.getBounds().width()) {
			setText("");
			return true;
		}
		return super.onTouchEvent(event);
	}
}
