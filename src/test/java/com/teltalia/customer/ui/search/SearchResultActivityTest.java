package com.teltalia.customer.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.teltalia.customer.R;
import com.teltalia.customer.TestSupport;
import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.db.SearchResult;
import com.teltalia.customer.ui.amap.AmapMapViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The result screen, opened by a che://search link as the home entries and promotions do. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@Before
	public void located() {
		// Every distance asserted in this class is measured from this point.
		AppPreferences.setGpsLocation("122.1200,37.5100");
		TestSupport.waitUntil(() -> AppPreferences.getUid() != null);
	}

	/** Opens the link as the app does, starts the screen it names and waits for the first answer. */
	static SearchResultActivity open(String link) {
		// A plain activity is built only as the place to open the link from; TestSupport.open
		// returns the started screen of the given class.
		SearchResultActivity screen = TestSupport.open(Robolectric.buildActivity(Activity.class).setup().get(), link,
				SearchResultActivity.class);
		View empty = screen.findViewById(R.id.fragment_search_empty_container);
		// Returns once rows arrive or the empty container shows, so it works for both found and
		// empty searches.
		TestSupport.waitUntil(() -> rows(screen).size() > 0 || empty.isShown());
		return screen;
	}

	static PullToRefreshListView list(Activity screen) {
		return (PullToRefreshListView) screen.findViewById(R.id.fragment_search_pull_listview);
	}

	/** The rows the list holds, in order (after its header rows). */
	static List<SearchResult> rows(Activity screen) {
		ListView lv = list(screen).getRefreshableView();
		List<SearchResult> out = new ArrayList<SearchResult>();
		// Items are read from the adapter instead of the child views, so rows off screen are
		// included, from the header count up to count minus footers. For example, one header, one
		// footer and 12 adapter items give positions 1 to 10. With no adapter yet, the list is
		// empty.
		for (int i = lv.getHeaderViewsCount(); lv.getAdapter() != null && i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
			out.add((SearchResult) lv.getAdapter().getItem(i));
		}
		return out;
	}

	@Test
	public void linkSearchListsRowsOpensARowAndTheMap() {
		SearchResultActivity screen = open("che://search?title=%E6%B4%97%E8%BD%A6&keywords=%E6%B4%97%E8%BD%A6&searchtype=1&searchbar=true");
		List<SearchResult> rows = rows(screen);
		assertTrue(rows.size() >= 3);
		ListView lv = list(screen).getRefreshableView();
		// The first child after the headers is the view for the first item.
		View row = lv.getChildAt(lv.getHeaderViewsCount());
		String text = TestSupport.visibleText(row);
		SearchResult first = rows.get(0);
		assertTrue(text, text.contains(first.getTitle()) && text.contains(first.getPrice())
				&& text.contains(first.getCmtcnt()) && first.getDistance().matches("[\\d.]+k?m") && text.contains(first.getDistance()));
		assertTrue(screen.findViewById(R.id.fragment_search_search_bar).isShown());
		assertTrue(screen.findViewById(R.id.expandtab_view).isShown());

		row.findViewById(R.id.search_result_item_layout).performClick();
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertNotNull(opened);
		// Tapping a row must start a screen for that row's company id.
		assertEquals(first.getId(), opened.getStringExtra("companyid"));

		// Clicks the view showing the open string, which must start the map screen without a
		// location extra.
		TestSupport.click(screen.getWindow().getDecorView(), screen.getString(R.string.open));
		Intent map = shadowOf(screen).getNextStartedActivity();
		assertEquals(AmapMapViewActivity.class.getName(), map.getComponent().getClassName());
		assertFalse(map.hasExtra("location"));
		// Every row shown must also be saved in HotwordStore's search results.
		assertEquals(rows.size(), HotwordStore.loadAllSearchResults().size());
	}

	/** Opens the tab titled tab and picks the item titled item in its list. */
	private static void pick(SearchResultActivity screen, String tab, String item) {
		TestSupport.click(screen.expandTabView, tab);
		TestSupport.click(screen.expandTabView, item);
	}

	private static List<Double> values(SearchResultActivity screen, boolean price) {
		List<Double> out = new ArrayList<Double>();
		for (SearchResult r : rows(screen)) {
			String d = r.getDistance();
			// Distances are converted to metres so they can be compared: 6.2km gives 6200 and 958m
			// gives 958.
			out.add(price ? Double.parseDouble(r.getPrice())
					: d.endsWith("km") ? 1000 * Double.parseDouble(d.replace("km", "")) : Double.parseDouble(d.replace("m", "")));
		}
		return out;
	}

	private static List<Double> sorted(List<Double> list, boolean descending) {
		List<Double> out = new ArrayList<Double>(list);
		// A null comparator sorts by natural order, so ascending.
		out.sort(descending ? java.util.Collections.reverseOrder() : null);
		return out;
	}

	@Test
	public void sortTabsAskForTheOrderAndReload() {
		SearchResultActivity screen = open("che://search?title=%E6%B4%97%E8%BD%A6&keywords=%E6%B4%97%E8%BD%A6&searchtype=1");
		// The left list's shown text is the nearest-first option, kept so it can be picked later.
		String nearest = screen.leftExpandView.getShowText();
		assertEquals(screen.rightExpandView.getShowText(), screen.expandTabView.getTitle(1));
		List<Double> prices = values(screen, true);
		// The prices must not already be highest first; otherwise the sort check below would pass
		// without any reload.
		assertTrue(prices.size() >= 3 && !prices.equals(sorted(prices, true)));

		pick(screen, screen.expandTabView.getTitle(1), "价格最高");
		// Waits for the reload, after which the same prices must come back highest first.
		TestSupport.waitUntil(() -> values(screen, true).equals(sorted(prices, true)));
		assertEquals("价格最高", screen.expandTabView.getTitle(1));
		// Picking a price order resets the first tab to the default order title.
		assertEquals(screen.getString(R.string.order_default), screen.expandTabView.getTitle(0));

		pick(screen, screen.expandTabView.getTitle(0), nearest);
		// Waits until the price order is gone; the distances must then be ascending, and the
		// second tab is reset to all_sort.
		TestSupport.waitUntil(() -> !values(screen, true).equals(sorted(prices, true)));
		List<Double> distances = values(screen, false);
		assertEquals(sorted(distances, false), distances);
		assertEquals(nearest, screen.expandTabView.getTitle(0));
		assertEquals(screen.getString(R.string.all_sort), screen.expandTabView.getTitle(1));
	}

	@Test
	public void pullUpLoadsPagesUntilTheLast() {
		SearchResultActivity screen = open("che://search?title=all&searchtype=1&searchbar=true");
		assertEquals(10, rows(screen).size());
		assertTrue(list(screen).pullFromEnd());
		TestSupport.waitUntil(() -> rows(screen).size() > 10 && !list(screen).isRefreshing());
		int total = rows(screen).size();
		// One pull-up loads everything, so the row count must equal the screen's totalCount.
		assertEquals(screen.totalCount, total);
		assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list(screen).getMode());
		assertFalse(list(screen).pullFromEnd());
		// Scrolling to the last row must not start another load.
		list(screen).getRefreshableView().setSelection(total - 1);
		TestSupport.waitUntil(() -> !list(screen).isRefreshing());
		assertEquals(total, rows(screen).size());
	}

	@Test
	public void emptyResultShowsTheEmptyText() {
		SearchResultActivity screen = open("che://search?keywords=zzz&searchtype=1&searchbar=true");
		assertEquals(0, rows(screen).size());
		TextView empty = (TextView) screen.findViewById(R.id.fragment_search_empty_txt);
		assertTrue(empty.isShown());
		// The empty text is the format string with the keyword filled in.
		assertEquals(String.format(screen.getString(R.string.fragment_search_empty_info), "zzz"), empty.getText().toString());

		screen.searchEditText.setText("洗车");
		screen.searchEditText.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
		// Searching again from the box must fill the list and hide the empty text.
		TestSupport.waitUntil(() -> rows(screen).size() > 0);
		assertFalse(empty.isShown());
	}
}
