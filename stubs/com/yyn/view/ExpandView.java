// Stand-in for the expand tab view's drop-down list (distance and time).
package com.yyn.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A list of items, each an id and a text; a tap on one selects it and tells the listener. The
 * first item is selected at first.
 */
public class ExpandView extends LinearLayout {
	private final String[][] items;
	private final TextView[] itemViews;
	private int selected;
	private OnSelectListener onSelectListener;

	public ExpandView(Context context) {
		this(context, new String[][] { { "1", "离我最近" }, { "2", "最新发布" } });
	}

	ExpandView(Context context, String[][] items) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		this.items = items;
		itemViews = new TextView[items.length];
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		for (int k = 0; k < items.length; k++) {
			final int index = k;
			TextView view = new TextView(context);
			view.setText(items[k][1]);
			view.setGravity(Gravity.CENTER_VERTICAL);
			view.setPadding(pad, pad, pad, pad);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					select(index);
				}
			});
			itemViews[k] = view;
			addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		markSelected();
	}

	public void setOnSelectListener(OnSelectListener listener) {
		onSelectListener = listener;
	}

	public String getShowText() {
		return items[selected][1];
	}

	private void select(int index) {
		selected = index;
		markSelected();
		if (onSelectListener != null) {
			onSelectListener.onSelect(items[index][0], items[index][1]);
		}
	}

	private void markSelected() {
		for (int k = 0; k < itemViews.length; k++) {
			itemViews[k].setSelected(k == selected);
			itemViews[k].setTextColor(k == selected ? 0xffff6633 : Color.BLACK);
		}
	}
}
