/*
 * Checks the main screen's search tab with Robolectric, against a server started once for the
 * class. searchTab builds the main activity once a uid exists, clicks the search entry and returns
 * when the hot-word grid is present. words reads that grid back as strings, so tests can wait on
 * server data and compare it. The first test sends a typed word, the clear button and a tapped hot
 * word into SearchResultActivity. The second seeds stored hot words and hides the server's entry,
 * then restores it and checks that the stored list is replaced and that the two tabs set different
 * searchtype values.
 */
package com.teltalia.customer.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.teltalia.customer.R;
import com.teltalia.customer.TestSupport;
import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.db.Hotwords;
import com.teltalia.customer.ui.MainActivityTeltalia;
import com.yx.ikantu.net.bean.data.KeywordsDataRsp;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The search tab of the main screen: the search box and the hot words. */
@RunWith(RobolectricTestRunner.class)
public class SearchTabTest {

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	/** Starts the main screen and opens its search tab. */
	private static MainActivityTeltalia searchTab() {
		// The screen is built only once a uid is present, so every test starts from the same
		// state.
		TestSupport.waitUntil(() -> AppPreferences.getUid() != null);
		MainActivityTeltalia main = Robolectric.buildActivity(MainActivityTeltalia.class).setup().get();
		main.findViewById(R.id.ll_search).performClick();
		// Callers can read the grid right after this returns.
		TestSupport.waitUntil(() -> main.findViewById(R.id.hotword_gridview) != null);
		return main;
	}

	/**
	 * Reads the adapter rather than the child views, so items scrolled off screen count too. Every
	 * item must be a Hotwords, or the cast fails.
	 */
	private static List<String> words(MainActivityTeltalia main) {
		GridView grid = (GridView) main.findViewById(R.id.hotword_gridview);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < grid.getCount(); i++) {
			out.add(((Hotwords) grid.getAdapter().getItem(i)).getHotwords());
		}
		return out;
	}

	@Test
	public void typedWordsAndHotWordsOpenTheResults() {
		MainActivityTeltalia main = searchTab();
		// The server's word 保养 is awaited first because it is used both as typed text and as a
		// grid item.
		TestSupport.waitUntil(() -> words(main).contains("保养"));
		EditText box = (EditText) main.findViewById(R.id.search_city_input_txt);
		View clear = main.findViewById(R.id.search_city_clear);
		box.setText("保养");
		// Typing shows the clear button; clearing empties the box and hides the button again.
		assertTrue(clear.isShown());
		clear.performClick();
		assertEquals("", box.getText().toString());
		assertFalse(clear.isShown());

		// A search action on the empty box starts no activity.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals(null, shadowOf(main).getNextStartedActivity());
		box.setText("补胎");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Intent typed = shadowOf(main).getNextStartedActivity();
		assertEquals(SearchResultActivity.class.getName(), typed.getComponent().getClassName());
		assertEquals("补胎", typed.getStringExtra("keywords"));

		GridView grid = (GridView) main.findViewById(R.id.hotword_gridview);
		// The word's position is looked up rather than fixed, since the server's order decides it.
		// getChildAt(at) assumes that cell is on screen, because the grid starts at position 0.
		int at = words(main).indexOf("保养");
		View cell = grid.getChildAt(at);
		assertEquals("保养", ((TextView) cell.findViewById(R.id.hotword_text)).getText().toString());
		grid.performItemClick(cell, at, at);
		Intent picked = shadowOf(main).getNextStartedActivity();
		assertEquals("保养", picked.getStringExtra("keywords"));
		// The picked intent is fed straight into SearchResultActivity, and the first row it loads
		// must mention the word.
		SearchResultActivity screen = Robolectric.buildActivity(SearchResultActivity.class, picked).setup().get();
		TestSupport.waitUntil(() -> SearchResultActivityTest.rows(screen).size() > 0);
		assertTrue(SearchResultActivityTest.rows(screen).get(0).getTitle().contains("保养"));
	}

	@Test
	public void hotWordsShowTheStoredOnesThenTheServersAndTheirTabsSwitch() {
		// Seeds the store with one word and removes the server's "hotwords" entry, so the first
		// screen can only show the stored word.
		HotwordStore.saveHotwords(new Gson().fromJson("{\"keywords\":[\"旧词\"]}", KeywordsDataRsp.class));
		JsonElement served = StubServer.data().remove("hotwords");
		MainActivityTeltalia offline = searchTab();
		TestSupport.waitUntil(() -> words(offline).contains("旧词"));
		// The removed value is put back so the second screen receives the server's list.
		StubServer.data().add("hotwords", served);

		MainActivityTeltalia main = searchTab();
		TestSupport.waitUntil(() -> words(main).contains("洗车"));
		List<String> stored = new ArrayList<String>();
		for (Hotwords h : HotwordStore.getHotwordsList()) {
			stored.add(h.getHotwords());
		}
		// The grid and the store must match in order and must no longer hold the seeded word, so
		// the server's answer replaces the stored list rather than adding to it.
		assertEquals(words(main), stored);
		assertFalse(stored.contains("旧词"));

		View hot = main.findViewById(R.id.hotword_tab_hot);
		View near = main.findViewById(R.id.hotword_tab_near);
		assertTrue(hot.isSelected() && !near.isSelected());
		near.performClick();
		assertTrue(near.isSelected() && !hot.isSelected());
		GridView grid = (GridView) main.findViewById(R.id.hotword_gridview);
		// A word picked on the near tab carries searchtype "0"; after switching back, the hot tab
		// gives "1".
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		assertEquals("0", shadowOf(main).getNextStartedActivity().getStringExtra("searchtype"));
		hot.performClick();
		assertTrue(hot.isSelected() && !near.isSelected());
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra("searchtype"));
	}
}
