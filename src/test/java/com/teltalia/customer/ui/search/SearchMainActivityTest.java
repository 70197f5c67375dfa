package com.teltalia.customer.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.teltalia.customer.R;
import com.teltalia.customer.TestSupport;
import com.teltalia.customer.core.AppPreferences;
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
		TestSupport.waitUntil(() -> AppPreferences.getUid() != null);
		// In Qingdao, looking at the shops of the default city (Weihai), with "nearby" picked last.
		AppPreferences.setGpsLocation("120.3826,36.0671");
		SearchTabPrefs.setSearchType(0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchMainActivity.class)
				.putExtra("keywords", "").putExtra("searchtype", "1");
		SearchMainActivity screen = Robolectric.buildActivity(SearchMainActivity.class, intent).setup().get();
		TestSupport.waitUntil(() -> SearchResultActivityTest.list(screen) != null && SearchResultActivityTest.rows(screen).size() == 10);
		assertTrue(screen.findViewById(R.id.expandtab_view).isShown());

		assertTrue(SearchResultActivityTest.list(screen).pullFromEnd());
		TestSupport.waitUntil(() -> SearchResultActivityTest.rows(screen).size() > 10);
		assertFalse(SearchResultActivityTest.list(screen).pullFromEnd());
		Set<String> ids = new HashSet<String>();
		for (SearchResult r : SearchResultActivityTest.rows(screen)) {
			assertEquals(Integer.valueOf(1), r.getType());
			assertTrue(r.getDistance(), r.getDistance().endsWith("km") && ids.add(r.getId()));
			assertTrue(r.getDistance(), Double.parseDouble(r.getDistance().replace("km", "")) > 100);
		}

		EditText box = (EditText) screen.findViewById(R.id.search_city_input_txt);
		box.requestFocus();
		TestSupport.waitUntil(() -> screen.findViewById(R.id.hotword_gridview) != null
				&& screen.findViewById(R.id.hotword_gridview).isShown());

		screen.findViewById(R.id.hotword_tab_near).performClick();
		box.setText("保养");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		TestSupport.waitUntil(() -> screen.findViewById(R.id.fragment_search_pull_listview) != null
				&& SearchResultActivityTest.rows(screen).size() > 0);
		List<SearchResult> rows = SearchResultActivityTest.rows(screen);
		assertTrue(rows.size() < 10);
		assertEquals(Integer.valueOf(0), rows.get(0).getType());
		Set<String> titles = new HashSet<String>();
		for (SearchResult r : rows) {
			titles.add(r.getTitle());
		}
		assertTrue(titles.toString(), titles.contains("威海畅行汽车保养"));
	}
}
