/*
 * Shows the violation query result for the form values passed in the starting intent. It echoes
 * the plate, province and city in the header and sends one queryViolation request with a loading
 * dialog up, and showResults puts a list of items into the result list. The list has a totals
 * footer and an empty view, both set up in onCreate before the request goes out. Without a network
 * no request is sent and a toast is shown instead.
 */
package com.teltalia.customer.ui.carillegal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.teltalia.customer.R;
import com.yx.ikantu.net.ApiClient;
import com.yx.ikantu.net.bean.base.WeizhangItem;
import com.yx.ikantu.net.bean.data.WeizhangListRsp;
import com.yx.ui.base.widgets.CustomTitleActivity;
import com.yx.ui.base.widgets.TitleBarBuilder;
import com.yx.ui.base.widgets.TitleBarIcon;
import com.yx.ui.widget.LoadingDialog;
import com.yx.util.AppLog;
import com.yx.util.NetworkUtil;
import com.yx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class WeiZhangSearchResultActivity extends CustomTitleActivity implements OnClickListener {

    private static final String TAG = "WeiZhangSearchResultActivity";
    /**
     * Form values copied from the intent extras in onCreate. Any of them is null if its extra was
     * absent.
     */
    private String provinceName, cityName, plateNumber, cityPlate, engineNumber, chassisNumber, verifyCode;
    private TextView provinceView, plateView, cityView, cityPlateView;
    private SearchListAdapter resultAdapter;
    private View rootView;
    private ListView resultListView;
    private View footerView;
    private ViewGroup emptyView;
    private LoadingDialog loadingDialog;
    private String cityId;
    /**
     * Footer totals and empty-state text. They are package-private, so other classes in this
     * package can set them.
     */
    TextView totalScoreView, totalMoneyView, emptyTextView;

    private OnClickListener titleBarClickListener = new SearchResultFinishClickListener(
            this);

    /**
     * Builds a new adapter on each call rather than updating the old one. A null list leaves the
     * current adapter, so the empty view or earlier results stay shown.
     */
    void showResults(List<WeizhangItem> list) {
        if (list != null) {
            resultAdapter = new SearchListAdapter(this, list);
            resultListView.setAdapter(resultAdapter);
        }
    }

    /**
     * The views and footer must exist before the intent values are shown and before searchWeizhang
     * sends the request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootView = inflate(R.layout.weizhang_search_result);
        plateView = (TextView) rootView.findViewById(R.id.tv_chepaihao_result);
        provinceView = (TextView) rootView.findViewById(R.id.tv_province_name_result);
        cityView = (TextView) rootView.findViewById(R.id.tv_city_name_result);
        cityPlateView = (TextView) rootView.findViewById(R.id.tv_chepai_prefix_result);
        resultListView = (ListView) rootView.findViewById(R.id.result_lv);
        loadingDialog = new LoadingDialog(getActivity());

        footerView = inflate(R.layout.weizhang_footer);
        // The footer is added before any adapter is set, which older ListView versions require for
        // addFooterView.
        resultListView.addFooterView(footerView);
        totalMoneyView = (TextView) footerView.findViewById(R.id.tv_total_spent);
        totalScoreView = (TextView) footerView.findViewById(R.id.tv_total_score);

        // The empty view is attached before the request, so it shows while no results are in.
        initEmptyView();
        initTitleBar();
        setContentView(rootView);

        Intent intent = getIntent();
        if (intent != null) {
            plateNumber = intent.getStringExtra("pai");
            chassisNumber = intent.getStringExtra("chejia");
            engineNumber = intent.getStringExtra("fadongji");
            cityName = intent.getStringExtra("city");
            provinceName = intent.getStringExtra("province");
            cityPlate = intent.getStringExtra("city_pai");
            cityId = intent.getStringExtra("city_id");
            cityPlateView.setText(cityPlate);
            verifyCode = intent.getStringExtra("verifycode");
            AppLog.debug(TAG, " getIntent city_chepai=" + cityPlate);
            // The plate is shown and logged in upper case, but searchWeizhang sends it exactly as
            // entered.
            plateView.setText(plateNumber.toUpperCase());
            AppLog.debug(TAG, " getIntent tv_chepaihao=" + plateNumber.toUpperCase());
            provinceView.setText(provinceName);
            cityView.setText(cityName);
        }
        // The query is sent only once, from onCreate, and a missing network is not retried.
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            searchWeizhang();
        } else {
            ToastUtil.show(getActivity(), getResources().getString(R.string.network_unavailable));
        }
    }

    private void initTitleBar() {
        setTitleBar(new TitleBarBuilder()
                .setLeftIcon(TitleBarIcon.LEFT_ICON_BACK.getValue())
                .setLeftText("返回")
                .setTitle("查询结果")
                .setClickListener(titleBarClickListener)
                .build());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the loading dialog from staying attached to a destroyed activity
        // if the query has not answered.
        hideLoading();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * The plate goes out as prefix plus number, e.g. 京 and A12345 give 京A12345, and the literal
     * "2" is passed as given. The loading dialog stays up until hideLoading runs, which onDestroy
     * also does.
     */
    private void searchWeizhang() {
        AppLog.debug(TAG, "Search Starting city_id:" + cityId);
        AppLog.debug(TAG, "Search Starting chepai:" + cityPlate + plateNumber);
        AppLog.debug(TAG, "Search Starting fadongji:" + engineNumber);
        AppLog.debug(TAG, "Search Starting chejia:" + chassisNumber);
        AppLog.debug(TAG, "Search Starting verify_code:" + verifyCode);
        showLoading();

        ApiClient.getInstance().queryViolation(cityId, cityPlate + plateNumber,
                engineNumber, chassisNumber, "2", verifyCode, new SearchResultCallback(this, WeizhangListRsp.class));
    }

    //初始化emptyView
    private void initEmptyView() {
        emptyView = (ViewGroup) rootView.findViewById(R.id.empty_view);
        emptyTextView = (TextView) emptyView.findViewById(R.id.empty_text);
        // While no adapter is set, or the adapter has no items, ListView shows this view in place
        // of the list.
        resultListView.setEmptyView(emptyView);
    }


    //Sample Data...
    List<WeizhangItem> buildSampleItems() {
        // Returns a new two-item list on each call, with both items' handled value set to 0.
        List<WeizhangItem> items = new ArrayList<WeizhangItem>(2);
        WeizhangItem item = new WeizhangItem();
        item.setAct("违章停车");
        item.setArea("威海市滨海大道11号");
        item.setFen(2);
        item.setHandled(0);
        item.setMoney(200);
        item.setCode("123456");
        item.setDate("2015-2-18");
        items.add(item);

        WeizhangItem item2 = new WeizhangItem();
        item2.setAct("酒后驾车");
        item2.setArea("北京市朝阳区三里屯酒吧一条街路口");
        item2.setFen(2);
        item2.setHandled(0);
        item2.setMoney(5000);
        item2.setCode("987654");
        item2.setDate("2015-2-19");
        items.add(item2);
        return items;
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }


    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
    }
}
