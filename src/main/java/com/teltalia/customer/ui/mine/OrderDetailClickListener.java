/*
 * Opens an order's detail page. It builds the detail URL from the order id plus user, version,
 * channel, city and user-agent parameters, then hands it to UriManager.
 */
package com.teltalia.customer.ui.mine;

import android.net.Uri;
import android.view.View;

import com.teltalia.customer.YxApplication;
import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.uri.UriManager;
import com.yx.ikantu.net.DeviceInfo;
import com.yx.util.AppLog;
import com.yx.util.AppVersion;

class OrderDetailClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    private final int position;

    OrderDetailClickListener(OrderListAdapter orderListAdapter, int position) {
        this.adapter = orderListAdapter;
        // Only the position is stored, so the order is looked up when the row is clicked, not when
        // it is bound.
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        String urlDetail = "https://app.carservice.example/v1.0/enduser/order";
        urlDetail = urlDetail + "?id=" + adapter.getOrder(position).getId();
        DeviceInfo.init(YxApplication.getInstance());
        DeviceInfo.update(YxApplication.getInstance());
        // For example, a version name of 2.1 produces ver=ad.2.1.
        String ver = "ad." + AppVersion.getVersionName();
        StringBuilder urlBuilder = new StringBuilder(urlDetail);
        urlBuilder.append("&uid=").append(AppPreferences.getUid());
        urlBuilder.append("&ver=").append(ver);
        urlBuilder.append("&chan=").append(AppPreferences.getUndefinedValue());
        urlBuilder.append("&city=").append(AppPreferences.getSelectedCityId());
        // Only the user agent is URI-encoded. The other values are appended as they are.
        urlBuilder.append("&ua=").append(Uri.encode(AppPreferences.getUserAgent()));

        AppLog.debug(adapter.logTag, " my order url detail " + urlBuilder.toString());
        // The adapter's context must be a MyOrderActivity, or the cast throws.
        UriManager.getInstance().open((MyOrderActivity) adapter.context, urlBuilder.toString());
    }
}
