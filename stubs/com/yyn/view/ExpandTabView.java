// Stand-in for the expand tab view: a row of tabs, each opening its own view below the row.
package com.yyn.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap on a tab opens its view under the tab row (inside this view, so its height should wrap
 * its content); a tap on the open tab, or collapse(), closes it. Titles at positions past the
 * last tab are ignored, and read as "".
 */
public class ExpandTabView extends LinearLayout {
	private final LinearLayout tabRow;
	private final FrameLayout panel;
	private final List<TextView> tabs = new ArrayList<TextView>();
	private final List<View> views = new ArrayList<View>();
	private int expanded = -1;

	public ExpandTabView(Context context) {
		this(context, null);
	}

	public ExpandTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		tabRow = new LinearLayout(context);
		panel = new FrameLayout(context);
		panel.setVisibility(GONE);
		addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setValue(ArrayList<String> titles, ArrayList<View> tabViews) {
		collapse();
		tabRow.removeAllViews();
		tabs.clear();
		views.clear();
		int pad = (int) (10 * getResources().getDisplayMetrics().density);
		for (int k = 0; k < titles.size() && k < tabViews.size(); k++) {
			final int index = k;
			TextView tab = new TextView(getContext());
			tab.setText(titles.get(k));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(pad, pad, pad, pad);
			tab.setTextColor(Color.BLACK);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (expanded == index) {
						collapse();
					} else {
						expand(index);
					}
				}
			});
			tabs.add(tab);
			views.add(tabViews.get(k));
			tabRow.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		}
	}

	public void setTitle(String title, int position) {
		if (position >= 0 && position < tabs.size()) {
			tabs.get(position).setText(title);
		}
	}

	public String getTitle(int position) {
		if (position >= 0 && position < tabs.size()) {
			return tabs.get(position).getText().toString();
		}
		return "";
	}

	private void expand(int index) {
		View view = views.get(index);
		panel.removeAllViews();
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		panel.addView(view);
		panel.setVisibility(VISIBLE);
		expanded = index;
		for (int k = 0; k < tabs.size(); k++) {
			tabs.get(k).setSelected(k == index);
		}
	}

	public void collapse() {
		panel.setVisibility(GONE);
		panel.removeAllViews();
		expanded = -1;
		for (TextView tab : tabs) {
			tab.setSelected(false);
		}
	}
}
