// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview): the swipe-menu ListView, rows with a menu a swipe opens.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Each row shows the adapter's view with the row's menu (built by the menu creator) at its right,
 * hidden until the row is swiped left ({@link #openMenu(int)} does the same without touch). A tap
 * on a menu item ({@link #clickMenuItem(int)}) goes to the menu-item listener; the menu then
 * closes unless the listener returns true. Positions given to the listeners are adapter positions.
 */
public class SwipeMenuListView extends ListView {
	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener onMenuItemClickListener;
	private OnSwipeListener onSwipeListener;
	private Interpolator closeInterpolator;
	private int openPosition = -1;
	private float downX;
	private float downY;

	public SwipeMenuListView(Context context) {
		super(context);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		onMenuItemClickListener = listener;
	}

	public void setOnSwipeListener(OnSwipeListener listener) {
		onSwipeListener = listener;
	}

	/** Kept for the close animation, which this stand-in does not run: menus close at once. */
	public void setCloseInterpolator(Interpolator interpolator) {
		closeInterpolator = interpolator;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	/** The adapter position whose menu is open, or -1. */
	public int getOpenPosition() {
		return openPosition;
	}

	/** What a left swipe on a row does: opens its menu (closing any other). */
	public void openMenu(int position) {
		// Opens at once here, with no slide; the library's smoothOpenMenu animates the row open
		// and acts only on a row in view.
		ListAdapter adapter = getAdapter();
		if (position < 0 || adapter == null || position >= adapter.getCount() - getHeaderViewsCount() - getFooterViewsCount()) {
			return;
		}
		// Both swipe calls come together here, and only when a menu opens; the library calls
		// onSwipeStart when a swipe begins and onSwipeEnd on release, whichever way the row moves.
		if (onSwipeListener != null) {
			onSwipeListener.onSwipeStart(position);
		}
		openPosition = position;
		updateRows();
		if (onSwipeListener != null) {
			onSwipeListener.onSwipeEnd(position);
		}
	}

	public void closeMenu() {
		openPosition = -1;
		updateRows();
	}

	/** What a tap on item index of the open menu does; false when no menu is open. */
	public boolean clickMenuItem(int index) {
		if (openPosition < 0) {
			return false;
		}
		int position = openPosition;
		SwipeMenu menu = null;
		for (int k = 0; k < getChildCount(); k++) {
			View child = getChildAt(k);
			if (child instanceof MenuRow && ((MenuRow) child).position == position) {
				menu = ((MenuRow) child).menu;
			}
		}
		if (menu == null) {
			menu = createMenu();
		}
		if (index < 0 || index >= menu.getMenuItems().size()) {
			return false;
		}
		boolean keepOpen = onMenuItemClickListener != null && onMenuItemClickListener.onMenuItemClick(position, menu, index);
		if (!keepOpen) {
			closeMenu();
		}
		return true;
	}

	private SwipeMenu createMenu() {
		SwipeMenu menu = new SwipeMenu();
		if (menuCreator != null) {
			menuCreator.create(menu);
		}
		return menu;
	}

	private void updateRows() {
		for (int k = 0; k < getChildCount(); k++) {
			View child = getChildAt(k);
			if (child instanceof MenuRow) {
				((MenuRow) child).showMenu();
			}
		}
	}

	/** A mostly horizontal drag: leftwards opens the row's menu, rightwards closes it. */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The row never follows the finger here: the menu just shows or hides on release, while in
		// the library the row slides with the drag and settles open or closed.
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
			float dx = ev.getX() - downX;
			float dy = ev.getY() - downY;
			if (Math.abs(dx) > 3 * ViewConfiguration.get(getContext()).getScaledTouchSlop()
					&& Math.abs(dx) > 2 * Math.abs(dy)) {
				int position = pointToPosition((int) downX, (int) downY) - getHeaderViewsCount();
				if (dx < 0) {
					openMenu(position);
				} else {
					closeMenu();
				}
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
				return true;
			}
		}
		return super.onTouchEvent(ev);
	}

	/** One row: the adapter's view, then the menu items. */
	private final class MenuRow extends LinearLayout {
		final SwipeMenu menu = createMenu();
		final LinearLayout menuView;
		View content;
		int position;

		MenuRow() {
			super(SwipeMenuListView.this.getContext());
			menuView = new LinearLayout(getContext());
			for (int k = 0; k < menu.getMenuItems().size(); k++) {
				menuView.addView(createItemView(menu.getMenuItems().get(k), k));
			}
			addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}

		private View createItemView(SwipeMenuItem item, final int index) {
			// Items show only their title here; the library's item view also shows the icon above
			// it.
			TextView view = new TextView(getContext());
			view.setText(item.title);
			view.setTextColor(item.titleColor);
			view.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
			view.setGravity(Gravity.CENTER);
			if (item.background != null) {
				view.setBackground(item.background);
			}
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					openPosition = position;
					clickMenuItem(index);
				}
			});
			// An item with no width set wraps its title here, while the library lays each item out
			// at its set width.
			view.setLayoutParams(new LayoutParams(item.width > 0 ? item.width : LayoutParams.WRAP_CONTENT,
					LayoutParams.MATCH_PARENT));
			return view;
		}

		void setContent(View view) {
			if (view != content) {
				if (content != null) {
					removeView(content);
				}
				ViewGroup.LayoutParams p = view.getLayoutParams();
				addView(view, 0, new LayoutParams(0, p != null ? p.height : LayoutParams.WRAP_CONTENT, 1f));
				content = view;
			}
		}

		void showMenu() {
			menuView.setVisibility(position == openPosition ? VISIBLE : GONE);
		}
	}

	/** Wraps each adapter view in a MenuRow; everything else is the given adapter's. */
	private final class MenuAdapter implements ListAdapter {
		private final ListAdapter adapter;

		MenuAdapter(ListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : new MenuRow();
			row.setContent(adapter.getView(position, row.content, row));
			row.position = position;
			row.showMenu();
			return row;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return adapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return adapter.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			return adapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public boolean isEmpty() {
			return adapter.isEmpty();
		}
	}

	// Stand-in for the swipe-menu list's menu-item click listener.
	/** Told of a tap on item index of the menu of the row at adapter position; true keeps the menu open. */
	public interface OnMenuItemClickListener {
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	// Stand-in for the swipe-menu list's swipe listener.
	/** onSwipeStart: a swipe on the row at adapter position starts; onSwipeEnd: it ends. */
	public interface OnSwipeListener {
		void onSwipeStart(int position);

		void onSwipeEnd(int position);
	}
}
