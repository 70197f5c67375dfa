// Stand-in for Android-PullToRefresh's PullToRefreshBase: a view with pull modes, refresh listeners and a refreshing state.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the refreshable view between a start label and an end label, shown while a refresh from
 * that edge runs. A pull released far enough at an edge the mode permits starts a refresh; the
 * same happens without touch through {@link #pullFromStart()} and {@link #pullFromEnd()}.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * The library's Mode also has MANUAL_REFRESH_ONLY, which this enum lacks.
	 */
	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean permitsStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean permitsEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	private final T refreshableView;
	final FrameLayout refreshableViewWrapper;
	private final TextView startLabel;
	private final TextView endLabel;
	private Mode mode = Mode.PULL_FROM_START;
	/** PULL_FROM_START or PULL_FROM_END while a refresh runs, otherwise null. */
	private Mode refreshingFrom;
	private OnRefreshListener<T> onRefreshListener;
	private OnRefreshListener2<T> onRefreshListener2;
	private boolean showIndicator = true;
	private boolean overScrollEnabled = true;
	private float downY;
	private boolean downAtStart;
	private boolean downAtEnd;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		startLabel = createLabel(context, "pull_to_refresh_refreshing_label");
		endLabel = createLabel(context, "pull_to_refresh_from_bottom_refreshing_label");
		refreshableView = createRefreshableView(context, attrs);
		// The XML id belongs to this view, not to the inner one.
		refreshableView.setId(android.R.id.list);
		refreshableViewWrapper = new FrameLayout(context);
		refreshableViewWrapper.addView(refreshableView, new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(startLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(refreshableViewWrapper, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(endLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** The label text is the app's string of that name when it has one. */
	private static TextView createLabel(Context context, String name) {
		// These labels show only while refreshing; the library's loading layouts also show pull
		// and release prompts with an image.
		TextView label = new TextView(context);
		int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
		label.setText(id != 0 ? context.getString(id) : "Loading…");
		label.setGravity(Gravity.CENTER);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		label.setPadding(pad, pad, pad, pad);
		label.setVisibility(GONE);
		return label;
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Whether the refreshable view shows its first content, so a pull down may start. */
	protected abstract boolean isReadyForPullStart();

	/** Whether the refreshable view shows its last content, so a pull up may start. */
	protected abstract boolean isReadyForPullEnd();

	/** Brings the given edge into view. */
	protected abstract void scrollToEdge(boolean start);

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final Mode getMode() {
		return mode;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
		onRefreshListener2 = null;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onRefreshListener2 = listener;
		onRefreshListener = null;
	}

	/** The edge indicators are not drawn by this stand-in; the flag is kept. */
	public void setShowIndicator(boolean showIndicator) {
		this.showIndicator = showIndicator;
	}

	public final boolean getShowIndicator() {
		return showIndicator;
	}

	/** When false, a pull must start at an edge: this stand-in has no fling over-scroll refresh. */
	public final void setPullToRefreshOverScrollEnabled(boolean enabled) {
		overScrollEnabled = enabled;
	}

	public final boolean isPullToRefreshOverScrollEnabled() {
		return overScrollEnabled;
	}

	public final boolean isRefreshing() {
		return refreshingFrom != null;
	}

	/**
	 * Starts a refresh from the end when the mode is PULL_FROM_END, otherwise from the start, and
	 * calls the listener. doScroll brings that edge into view. Does nothing while refreshing or
	 * when the mode is DISABLED.
	 */
	public final void setRefreshing(boolean doScroll) {
		// doScroll here moves the list to its edge, while in the library it scrolls the loading
		// header or footer into view.
		if (!isRefreshing() && mode != Mode.DISABLED) {
			startRefresh(mode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START, doScroll);
		}
	}

	public final void onRefreshComplete() {
		if (isRefreshing()) {
			refreshingFrom = null;
			startLabel.setVisibility(GONE);
			endLabel.setVisibility(GONE);
		}
	}

	/** What a released pull down does: refreshes from the start if the mode permits it. */
	public final boolean pullFromStart() {
		if (isRefreshing() || !mode.permitsStart()) {
			return false;
		}
		startRefresh(Mode.PULL_FROM_START, false);
		return true;
	}

	/** What a released pull up does: refreshes from the end if the mode permits it. */
	public final boolean pullFromEnd() {
		if (isRefreshing() || !mode.permitsEnd()) {
			return false;
		}
		startRefresh(Mode.PULL_FROM_END, false);
		return true;
	}

	private void startRefresh(Mode from, boolean doScroll) {
		refreshingFrom = from;
		boolean start = from == Mode.PULL_FROM_START;
		(start ? startLabel : endLabel).setVisibility(VISIBLE);
		if (doScroll) {
			scrollToEdge(start);
		}
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		} else if (onRefreshListener2 != null) {
			if (start) {
				onRefreshListener2.onPullDownToRefresh(this);
			} else {
				onRefreshListener2.onPullUpToRefresh(this);
			}
		}
	}

	/** A vertical drag released at least 64dp from where it began, at a ready edge, is a pull. */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Nothing moves while pulling here, and the 64dp threshold is fixed; in the library the
		// header slides in with the finger and a release past its full height starts the refresh.
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			downAtStart = isReadyForPullStart();
			downAtEnd = isReadyForPullEnd();
			break;
		case MotionEvent.ACTION_UP:
			float dy = ev.getY() - downY;
			float min = 64 * getResources().getDisplayMetrics().density;
			if (dy >= min && downAtStart) {
				pullFromStart();
			} else if (-dy >= min && downAtEnd) {
				pullFromEnd();
			}
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
