/*
 * Stand-alone activity version of the search page that opens directly on results. onCreate
 * inflates the same layout, binds the search box and creates the hot word and result fragments. It
 * then copies known query extras from the launching intent into a bundle, which becomes the result
 * fragment's arguments. Fragment switching mirrors FragmentSearch but uses the activity's fragment
 * manager and plain commits, with no back stack.
 */
package com.teltalia.customer.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.teltalia.customer.R;
import com.yx.ui.base.widgets.BaseActivity;
import com.yx.util.AppLog;

import java.util.HashMap;

public class SearchMainActivity extends BaseActivity implements View.OnClickListener {

    EditText searchEdit;

    ImageView clearButton;

    /**
     * -1 means no fragment has been shown yet.
     */
    private int currentFragmentId;

    private View rootView;

    private static final String TAG = "FragmentSearch";

    private Fragment hotwordFragment;
    private Fragment resultFragment;

    private HashMap<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();

    private void initViews() {
        searchEdit = (EditText) findViewById(R.id.search_city_input_txt);
        clearButton = (ImageView) findViewById(R.id.search_city_clear);
        // setupFragments only fills the map; onCreate decides which fragment appears.
        setupFragments();
        searchEdit.setOnClickListener(this);
        searchEdit.clearFocus();
        searchEdit.setOnEditorActionListener(new SearchMainEditorActionListener(this));
        searchEdit.setOnFocusChangeListener(new SearchMainFocusListener(this));
        searchEdit.addTextChangedListener(new SearchMainTextWatcher(this));
        clearButton.setOnClickListener(new SearchMainClearListener(this));
    }

    /**
     * Does nothing if newFragmentId is already current. With currentFragmentId at -1 the lookup
     * yields null, so the first switch adds; later switches replace the current fragment when it
     * is added. None of these transactions goes on the back stack.
     */
    public void switchFragment(int newFragmentId, Bundle bundle) {

        AppLog.d(TAG, " ++++onFragmentKeyUp ++" + newFragmentId);

        int curFragmentId = currentFragmentId;
        if (curFragmentId != newFragmentId) {

            currentFragmentId = newFragmentId;

            Fragment newFragment = fragments.get(newFragmentId);
            Fragment curFragment = fragments.get(curFragmentId);

            // On the first call from onCreate the result fragment is still new, so it receives the
            // bundle; once added, it keeps its earlier arguments.
            if (bundle != null && !newFragment.isAdded()) {
                newFragment.setArguments(bundle);
            }
            FragmentTransaction transaction = this.getSupportFragmentManager()
                .beginTransaction();
            if (curFragment == null) {
                transaction.add(R.id.content_viewPager, newFragment)
                    .commit();
            } else if (!newFragment.isAdded() && !curFragment.isAdded()) {// newFragment和curFragment都没有add过
                transaction.add(R.id.content_viewPager, newFragment)
                    .commit();
            } else if (!newFragment.isAdded() && curFragment.isAdded()) {// newFragment没有add过.而curFragment已经add过
                transaction.replace(R.id.content_viewPager, newFragment)
                    .commit();
            } else if (newFragment.isAdded() && curFragment.isAdded()) {// newFragment和curFragment都已经add过
                transaction.replace(R.id.content_viewPager, newFragment)
                    .commit();
            } else if (newFragment.isAdded() && !curFragment.isAdded()) {// newFragment已经add过.而curFragment没有add过
                // If only the new fragment is added, it is shown when the current one is hidden;
                // otherwise an empty transaction is committed.
                if (curFragment.isHidden()) {
                    transaction.show(newFragment).commit();
                } else {
                    transaction.commit();
                }
            }
        }
    }

    /**
     * Unlike FragmentSearch, nothing is shown here.
     */
    void setupFragments() {
        hotwordFragment = new SearchHotwordFragment();
        resultFragment = new SearchResultFragment();
        ((SearchHotwordFragment) hotwordFragment)
            .setListener(new SearchMainHotwordListener(this));

        this.fragments.put(R.id.search_hotword, hotwordFragment);
        this.fragments.put(R.id.search_result, resultFragment);
        currentFragmentId = -1;
    }

    /**
     * After the added fragments are removed and the map is emptied, switchFragment needs
     * setupFragments again.
     */
    void removeAllFragments() {
        FragmentTransaction transaction = this.getSupportFragmentManager()
            .beginTransaction();
        for (int key : fragments.keySet()) {
            if (fragments.get(key).isAdded()) {
                transaction.remove(fragments.get(key));
            }
        }
        transaction.commit();
        fragments.clear();
        currentFragmentId = -1;
    }

    /**
     * Hides only visible fragments and resets currentFragmentId so the next switch is not skipped
     * as a no-op.
     */
    void hideAllFragments() {
        FragmentTransaction transaction = this.getSupportFragmentManager()
            .beginTransaction();
        for (int key : fragments.keySet()) {
            if (fragments.get(key).isVisible()) {
                transaction.hide(fragments.get(key));
            }
        }
        transaction.commit();
        currentFragmentId = -1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_city_input_txt:
                searchEdit.requestFocus();
                AppLog.d(TAG, "+++FragmentSearch,onClick++++");
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, " ++++onCreateChildView ++");

        setContentView(R.layout.fragment_search);
        initViews();

        // Only the extras that are present are copied, each read as a string. searchtype is parsed
        // to an int, so "2" becomes 2. A non-numeric value throws NumberFormatException, which the
        // catch prints, and then no fragment is shown.
        try {
            Intent intent = getIntent();
            Bundle bundle = new Bundle();

            if (intent != null) {
                if (intent.hasExtra("keywords")) {
                    bundle.putString("keywords", intent.getStringExtra("keywords"));
                }
                if (intent.hasExtra("category")) {
                    bundle.putString("category", intent.getStringExtra("category"));
                }
                if (intent.hasExtra("location")) {
                    bundle.putString("location", intent.getStringExtra("location"));
                }
                if (intent.hasExtra("order")) {
                    bundle.putString("order", intent.getStringExtra("order"));
                }
                if (intent.hasExtra("p")) {
                    bundle.putString("p", intent.getStringExtra("p"));
                }
                if (intent.hasExtra("promotid")) {
                    bundle.putString("promotid", intent.getStringExtra("promotid"));
                }
                if (intent.hasExtra("searchtype")) {
                    bundle.putInt("searchtype", Integer.parseInt(intent.getStringExtra("searchtype")));
                }
                // Whenever an intent is present the result fragment is shown, even with an empty
                // bundle.
                switchFragment(R.id.search_result, bundle);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        AppLog.d(TAG, " ++++onCreate ++");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLog.d(TAG, " ++++onDestroyView ++");
        // Only the map and currentFragmentId are reset; unlike removeAllFragments, no removal
        // transaction runs here.
        fragments.clear();
        currentFragmentId = -1;
    }

}
