/*
 * Hot word panel with two tabs. When its view is created, it shows the hot words cached in the
 * database through HotwordStore, then asks ApiClient for fresh keywords with a
 * KeywordsRequestCallback. onDataLoaded writes the response to the database and reloads the list,
 * and refresh hides the loading indicator and redraws the tabs and grid. The selected tab lives in
 * SearchTabPrefs rather than in this fragment, and item clicks go to HotwordItemClickListener.
 */
package com.teltalia.customer.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.teltalia.customer.R;
import com.teltalia.customer.db.Hotwords;
import com.yx.ikantu.net.ApiClient;
import com.yx.ikantu.net.bean.data.KeywordsDataRsp;
import com.yx.ui.base.widgets.BaseFragment;
import com.yx.util.AppLog;

import java.util.ArrayList;
import java.util.List;

public class SearchHotwordFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;

    private ViewGroup container;
    private Button firstTabButton;
    private Button secondTabButton;

    private GridView hotwordGrid;
    private HotwordAdapter adapter;
    private static final String TAG = "SearchHotwordFragment";
    /**
     * This same list instance is handed to the adapter in initViews; loads refill it in place
     * rather than replacing it.
     */
    List<Hotwords> hotwords = new ArrayList<Hotwords>();
    /**
     * Set by the hosting search screen through setListener when it creates this fragment.
     */
    HotwordSelectListener listener;

    /**
     * A null response changes nothing. With fresh true the table is cleared before saving;
     * otherwise saveHotwords runs without clearing first. In both cases the list is then reloaded
     * from the database.
     */
    void onDataLoaded(boolean fresh, KeywordsDataRsp data) {
        AppLog.d(TAG + " after success, \uff01updateData");
        if (data != null) {
            if (fresh) {
                HotwordStore.clearHotwordsFromDB();// / 删除表中所有数据
            }
            HotwordStore.saveHotwords(data);// 更新数据库
            loadHotwordsFromDb();
        }
    }

    private void initViews(View root) {
        AppLog.d(TAG + " ++initView++");
        container = (ViewGroup) rootView.findViewById(R.id.hotword_container);
        firstTabButton = (Button) rootView.findViewById(R.id.hotword_tab_hot);
        secondTabButton = (Button) rootView.findViewById(R.id.hotword_tab_near);
        hotwordGrid = (GridView) rootView.findViewById(R.id.hotword_gridview);
        firstTabButton.setOnClickListener(this);
        secondTabButton.setOnClickListener(this);
        adapter = new HotwordAdapter(getActivity());
        adapter.setHotwords(hotwords);
        hotwordGrid.setAdapter(adapter);
        // Every new view starts on the hot tab, whatever was chosen before.
        SearchTabPrefs.setSearchType(SearchTabPrefs.SEARCH_TYPE_HOT);
        hotwordGrid.setOnItemClickListener(new HotwordItemClickListener(this));
    }

    private void updateTabs() {
        AppLog.d(TAG + " ++updateView++");
        // A type other than SEARCH_TYPE_HOT or SEARCH_TYPE_NEAR leaves both buttons as they were.
        // Colours change only while the fragment is added, because getResources needs an attached
        // activity. The adapter is notified in every case, which also redraws the grid after a
        // reload.
        int type = SearchTabPrefs.getSearchType();
        if (type == SearchTabPrefs.SEARCH_TYPE_HOT) {
            firstTabButton.setSelected(true);
            secondTabButton.setSelected(false);
            if (isAdded()) {
                firstTabButton.setTextColor(getResources().getColor(
                    R.color.hotword_title_color_selected));
                secondTabButton.setTextColor(getResources().getColor(
                    R.color.hotword_title_color_unselected));
            }

        } else if (type == SearchTabPrefs.SEARCH_TYPE_NEAR) {
            secondTabButton.setSelected(true);
            firstTabButton.setSelected(false);
            if (isAdded()) {
                secondTabButton.setTextColor(getResources().getColor(
                    R.color.hotword_title_color_selected));
                firstTabButton.setTextColor(getResources().getColor(
                    R.color.hotword_title_color_unselected));
            }

        }
        adapter.notifyDataSetChanged();
    }

    private void loadDefaultData() {
        AppLog.d(TAG + " ++loadDefaultData++");
        // The cached words appear first, and the server fetch can replace them later through
        // onDataLoaded.
        loadHotwordsFromDb();
        fetchFromServer();
    }

    private void loadHotwordsFromDb() {
        AppLog.d(TAG + " ++loadAllDatasFromDb++");
        hotwords.clear();
        hotwords.addAll(HotwordStore.getHotwordsList());
        AppLog.d(TAG + " update  data size:" + hotwords.toString());
    }

    private void fetchFromServer() {
        AppLog.d(TAG + " ++getDataFromServer++");
        // The loading indicator shown here stays until refresh is called.
        showLoading();
        ApiClient.getInstance().searchKeywords(new KeywordsRequestCallback(this, KeywordsDataRsp.class));
    }

    final void refresh() {
        hideLoading();
        updateTabs();
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    public void setListener(HotwordSelectListener listener) {
        this.listener = listener;

    }

    /**
     * With visible false the container is set to GONE, so it also gives up its space in the
     * layout.
     */
    public void setContainerVisible(boolean visible) {
        if (visible) {
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Empties the list without notifying the adapter, so the grid changes only at the next
     * updateTabs.
     */
    public void clearHotwords() {
        if (hotwords != null) {
            hotwords.clear();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hotword_tab_hot:
                SearchTabPrefs.setSearchType(SearchTabPrefs.SEARCH_TYPE_HOT);
                updateTabs();
                break;
            case R.id.hotword_tab_near:
                SearchTabPrefs.setSearchType(SearchTabPrefs.SEARCH_TYPE_NEAR);
                updateTabs();
                break;

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initViews must run first, because loadDefaultData and updateTabs use the adapter and
        // buttons it sets up.
        rootView = inflater.inflate(R.layout.fragment_search_hotword, null);
        initViews(rootView);
        loadDefaultData();
        updateTabs();
        return rootView;
    }

}
