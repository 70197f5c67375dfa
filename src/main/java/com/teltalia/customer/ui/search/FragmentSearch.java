/*
 * Search page inside a view pager that swaps two child fragments, hot words and results, in
 * R.id.content_viewPager. The fragments sit in a map keyed by R.id.search_hotword and
 * R.id.search_result, and currentFragmentId records which one is shown, with -1 meaning none.
 * onCreateContentView builds the title bar, binds the search box listeners and shows the hot
 * words. Each add or replace goes on the child back stack, which the back key unwinds, and
 * onDestroyView removes the children and empties the map.
 */
package com.teltalia.customer.ui.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.teltalia.customer.R;
import com.yx.ui.base.widgets.BaseViewPagerFragment;
import com.yx.ui.base.widgets.TitleBar;
import com.yx.ui.base.widgets.TitleBarBuilder;
import com.yx.util.AppLog;

import java.util.HashMap;

/**
 * 搜索
 */
public class FragmentSearch extends BaseViewPagerFragment implements View.OnClickListener {

    EditText searchEdit;

    ImageView clearButton;

    /**
     * Key of the fragment last switched to. It is -1 after setup, removal or hiding, a value that
     * matches no map key.
     */
    private int currentFragmentId;

    private View rootView;

    private static final String TAG = "FragmentSearch";

    Fragment hotwordFragment;
    private Fragment resultFragment;

    /**
     * Fragments by layout id; setupFragments fills the map and removeAllFragments empties it.
     */
    private HashMap<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();

    /**
     * Does nothing when asked for the current fragment. newFragmentId must be a key of fragments.
     * Arguments are attached only to a fragment that is not yet added; an added fragment keeps the
     * arguments it already has.
     */
    private void switchFragment(int newFragmentId, Bundle bundle) {

        AppLog.d(TAG, " ++++onFragmentKeyUp ++" + newFragmentId);

        int curFragmentId = currentFragmentId;
        if (curFragmentId != newFragmentId) {

            currentFragmentId = newFragmentId;

            Fragment newFragment = fragments.get(newFragmentId);
            Fragment curFragment = fragments.get(curFragmentId);

            if (bundle != null && !newFragment.isAdded()) {
                newFragment.setArguments(bundle);
            }
            FragmentTransaction transaction = this.getChildFragmentManager()
                .beginTransaction();
            // With currentFragmentId at -1 the lookup returns null, so the first switch always
            // adds. Each add or replace is pushed on the child back stack, and
            // commitAllowingStateLoss commits even after the state has been saved.
            if (curFragment == null) {
                transaction.add(R.id.content_viewPager, newFragment)
                    .addToBackStack(null).commitAllowingStateLoss();
            } else if (!newFragment.isAdded() && !curFragment.isAdded()) {// newFragment和curFragment都没有add过
                transaction.add(R.id.content_viewPager, newFragment)
                    .addToBackStack(null).commitAllowingStateLoss();
            } else if (!newFragment.isAdded() && curFragment.isAdded()) {// newFragment没有add过.而curFragment已经add过
                transaction.replace(R.id.content_viewPager, newFragment)
                    .addToBackStack(null).commitAllowingStateLoss();
            } else if (newFragment.isAdded() && curFragment.isAdded()) {// newFragment和curFragment都已经add过
                transaction.replace(R.id.content_viewPager, newFragment)
                    .addToBackStack(null).commitAllowingStateLoss();
            } else if (newFragment.isAdded() && !curFragment.isAdded()) {// newFragment已经add过.而curFragment没有add过
                if (curFragment.isHidden()) {
                    transaction.show(newFragment).commitAllowingStateLoss();
                } else {
                    transaction.commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * The order matters: bindViews reads the rootView field set in onCreateContentView, and
     * setupFragments then adds the hot word fragment.
     */
    private void setupViews(View rootView) {
        initTitleBar();
        setBackEnabled(false);
        bindViews();
        setupFragments();
    }

    private void bindViews() {
        searchEdit = (EditText) rootView.findViewById(R.id.search_city_input_txt);
        clearButton = (ImageView) rootView.findViewById(R.id.search_city_clear);
        searchEdit.setOnClickListener(this);
        // Focus is cleared and the keyboard hidden so the page opens without soft input; each
        // listener below receives this fragment.
        searchEdit.clearFocus();
        hideSoftInput();
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchEdit.setOnFocusChangeListener(new SearchFocusListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        clearButton.setOnClickListener(new SearchClearListener(this));
    }

    private void initTitleBar() {
        TitleBar titleBar = new TitleBarBuilder()
            .setTitle(getResources().getString(R.string.search_title)).build();
        setTitleBar(titleBar);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        AppLog.d(TAG, " ++++onCreateChildView ++");

        // The layout is inflated with a null parent, so its root layout params are not resolved
        // against a container.
        this.rootView = inflater.inflate(R.layout.fragment_search, null);

        setupViews(rootView);

        return rootView;
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onPageSelected(int position) {
        AppLog.d(TAG, " ++++onCurrPageSelected ++");
    }

    @Override
    public boolean onFragmentKeyUp(int keyCode, KeyEvent event) {

        AppLog.d(TAG, " ++++onFragmentKeyUp ++" + keyCode);

        // The back key pops the parent manager's back stack, and also the child stack while it
        // holds more than one entry. The event still goes to super, and its result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppLog.d(TAG, "Back key is pressed!");
            getFragmentManager().popBackStack();
            // The first entry adds the hot words; popping it would leave the panel empty.
            if (getChildFragmentManager().getBackStackEntryCount() > 1) {
                getChildFragmentManager().popBackStack();
            }
        }

        return super.onFragmentKeyUp(keyCode, event);
    }

    /**
     * Builds fresh instances on every call, hooks up the hot word listener and resets
     * currentFragmentId so switchFragment is not skipped. The first switch then adds the hot words
     * as the first back stack entry.
     */
    void setupFragments() {
        hotwordFragment = new SearchHotwordFragment();
        resultFragment = new SearchResultFragment();
        ((SearchHotwordFragment) hotwordFragment)
            .setListener(new FragmentSearchHotwordListener(this));

        this.fragments.put(R.id.search_hotword, hotwordFragment);
        this.fragments.put(R.id.search_result, resultFragment);
        currentFragmentId = -1;
        switchFragment(R.id.search_hotword, null);
    }

    /**
     * Only added fragments are removed. Once the map is cleared, switchFragment cannot be used
     * until setupFragments runs again on the next onCreateContentView.
     */
    void removeAllFragments() {
        FragmentTransaction transaction = this.getChildFragmentManager()
            .beginTransaction();
        for (int key : fragments.keySet()) {
            if (fragments.get(key).isAdded()) {
                transaction.remove(fragments.get(key));
            }
        }
        transaction.commitAllowingStateLoss();
        fragments.clear();
        hotwordFragment = null;
        resultFragment = null;
        currentFragmentId = -1;
    }

    /**
     * Hides only the fragments that are visible and commits with commit(). It resets
     * currentFragmentId so the next switch is not skipped as a no-op.
     */
    void hideAllFragments() {
        FragmentTransaction transaction = this.getChildFragmentManager()
            .beginTransaction();
        for (int key : fragments.keySet()) {
            if (fragments.get(key).isVisible()) {
                transaction.hide(fragments.get(key));
            }
        }
        transaction.commit();
        currentFragmentId = -1;
    }

    /**
     * Uses the window token of the activity's focused view; with no focused view the keyboard is
     * left as it is.
     */
    protected void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
            Context.INPUT_METHOD_SERVICE);
        View view = getActivity().getCurrentFocus();
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_city_input_txt:
                // A click on the search box logs an event with the activity context and then moves
                // focus to the box.
                com.g.a.g.onEvent((Activity) v.getContext(), "fragment_search_input_click");
                searchEdit.requestFocus();
                AppLog.d(TAG, "+++FragmentSearch,onClick++++");
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppLog.d(TAG, " ++++onCreate ++");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLog.d(TAG, " ++++onDestroyView ++");
        // The children are removed along with the view, so a recreated view starts with new
        // fragments from setupFragments.
        removeAllFragments();

    }

}
