/*
 * Exercises the search screen against the stub server's shops, reading the result panel through
 * SearchResultActivityTest's list and rows helpers. The first test opens the screen with empty
 * keywords and pages through the results. It then checks that another instance leaves the panels
 * alone and searches a typed word under the nearby hot-word tab. The second test starts from a
 * search with no results, taps a hot word and switches the order to nearest first. Both wait for
 * the uid and set the GPS location, which decides the distances asserted.
 */
package com.teltalia.customer.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.teltalia.customer.R;
import com.teltalia.customer.TestSupport;
import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.db.Hotwords;
import com.teltalia.customer.db.SearchResult;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stand-alone search screen with its hot-word and result panels. */
@RunWith(RobolectricTestRunner.class)
public class SearchMainActivityTest {

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@Test
	public void givenSearchPagesThenHotWordsOnFocusAndTypedSearch() {
		// The screen's first requests need the app's uid.
		TestSupport.waitUntil(() -> AppPreferences.getUid() != null);
		// In Qingdao, looking at the shops of the default city (Weihai), with "nearby" picked last.
		AppPreferences.setGpsLocation("120.3826,36.0671");
		SearchTabPrefs.setSearchType(0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchMainActivity.class)
				.putExtra("keywords", "").putExtra("searchtype", "1");
		SearchMainActivity screen = Robolectric.buildActivity(SearchMainActivity.class, intent).setup().get();
		// Waits for the first page of ten; list() is null until the result panel exists.
		TestSupport.waitUntil(() -> SearchResultActivityTest.list(screen) != null && SearchResultActivityTest.rows(screen).size() == 10);
		assertTrue(screen.findViewById(R.id.expandtab_view).isShown());

		assertTrue(SearchResultActivityTest.list(screen).pullFromEnd());
		TestSupport.waitUntil(() -> SearchResultActivityTest.rows(screen).size() > 10);
		// pullFromEnd returns false once the list is on its last page, so all rows have now
		// loaded.
		assertFalse(SearchResultActivityTest.list(screen).pullFromEnd());
		Set<String> ids = new HashSet<String>();
		for (SearchResult r : SearchResultActivityTest.rows(screen)) {
			assertEquals(Integer.valueOf(1), r.getType());
			// Each distance must be in km and each id must appear only once; ids.add returns false
			// on a duplicate, which would mean paging repeated a row. The distance is the failure
			// message.
			assertTrue(r.getDistance(), r.getDistance().endsWith("km") && ids.add(r.getId()));
			// From this location every shop is over 100 km away; for example, 215.3km parses to
			// 215.3.
			assertTrue(r.getDistance(), Double.parseDouble(r.getDistance().replace("km", "")) > 100);
		}

		// Another search screen opened and closed meanwhile leaves this one's panels in place.
		Robolectric.buildActivity(SearchMainActivity.class, intent).setup().destroy();
		EditText box = (EditText) screen.findViewById(R.id.search_city_input_txt);
		// Focusing the box swaps the result panel for the hot words.
		box.requestFocus();
		TestSupport.waitUntil(() -> screen.findViewById(R.id.hotword_gridview) != null
				&& screen.findViewById(R.id.hotword_gridview).isShown());

		screen.findViewById(R.id.hotword_tab_near).performClick();
		box.setText("保养");
		// IME_ACTION_SEARCH runs the search as the keyboard's search key would.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		TestSupport.waitUntil(() -> screen.findViewById(R.id.fragment_search_pull_listview) != null
				&& SearchResultActivityTest.rows(screen).size() > 0);
		List<SearchResult> rows = SearchResultActivityTest.rows(screen);
		// The nearby results for the typed word fill less than a page, and the first row is of
		// type 0.
		assertTrue(rows.size() < 10);
		assertEquals(Integer.valueOf(0), rows.get(0).getType());
		Set<String> titles = new HashSet<String>();
		for (SearchResult r : rows) {
			titles.add(r.getTitle());
		}
		assertTrue(titles.toString(), titles.contains("威海畅行汽车保养"));
	}

	@Test
	public void anEmptyResultThenAHotWordTapThenTheNearestFirst() {
		TestSupport.waitUntil(() -> AppPreferences.getUid() != null);
		// In Weihai, 958 m from one tyre shop and 6.2 km from the other.
		AppPreferences.setGpsLocation("122.0810,37.5250");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchMainActivity.class)
				.putExtra("keywords", "火箭").putExtra("searchtype", "1");
		SearchMainActivity screen = Robolectric.buildActivity(SearchMainActivity.class, intent).setup().get();
		TestSupport.waitUntil(() -> screen.findViewById(R.id.fragment_search_empty_txt) != null
				&& screen.findViewById(R.id.fragment_search_empty_txt).isShown());
		assertEquals("没有找到与“火箭”相关的结果",
				((TextView) screen.findViewById(R.id.fragment_search_empty_txt)).getText().toString());

		screen.findViewById(R.id.search_city_input_txt).requestFocus();
		TestSupport.waitUntil(() -> screen.findViewById(R.id.hotword_gridview) != null
				&& ((GridView) screen.findViewById(R.id.hotword_gridview)).getCount() > 0);
		GridView grid = (GridView) screen.findViewById(R.id.hotword_gridview);
		// The loop runs until it finds 补胎, so the word must be among the hot words.
		int at = 0;
		while (!"补胎".equals(((Hotwords) grid.getAdapter().getItem(at)).getHotwords())) {
			at++;
		}
		// Passes the grid child at that position as the clicked view, so the word's cell must be
		// on screen.
		grid.performItemClick(grid.getChildAt(at), at, at);
		TestSupport.waitUntil(() -> screen.findViewById(R.id.fragment_search_pull_listview) != null
				&& SearchResultActivityTest.rows(screen).size() == 2);
		assertFalse(screen.findViewById(R.id.fragment_search_empty_txt).isShown());
		assertEquals("6.2km", SearchResultActivityTest.rows(screen).get(0).getDistance());

		SearchResultFragment panel = (SearchResultFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content_viewPager);
		// The first click opens the tab that shows this text; the second picks the same item in
		// the panel's left list.
		TestSupport.click(screen.findViewById(R.id.expandtab_view), "离我最近");
		TestSupport.click(panel.leftExpandView, "离我最近");
		// After re-sorting, the 958 m shop comes before the 6.2 km one.
		TestSupport.waitUntil(() -> "958m".equals(SearchResultActivityTest.rows(screen).get(0).getDistance()));
		assertEquals("6.2km", SearchResultActivityTest.rows(screen).get(1).getDistance());

		// Tapping the box again brings the hot words back.
		screen.findViewById(R.id.search_city_input_txt).performClick();
		TestSupport.waitUntil(() -> screen.findViewById(R.id.hotword_gridview) != null
				&& screen.findViewById(R.id.hotword_gridview).isShown());
	}
}
