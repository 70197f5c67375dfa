/*
 * Takes a decoded scan string from the "result" extra, shows it, opens it as a page and closes
 * itself at once. Addresses that BaseUriRoot.isAppUri rejects go to UriManager unchanged. App
 * addresses first get the user id, version, channel, city and user agent appended as query
 * parameters.
 */
package com.teltalia.customer.ui.qrcode;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltalia.customer.R;
import com.teltalia.customer.YxApplication;
import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.uri.UriManager;
import com.teltalia.customer.uri.handler.BaseUriRoot;
import com.yx.ui.base.widgets.BaseActivity;
import com.yx.util.AppLog;
import com.yx.util.AppVersion;
import com.yx.ikantu.net.DeviceInfo;

public class QrcodeResultActivity extends BaseActivity {

    private static final int REQUEST_CODE = 1;
    private TextView resultView;
    private ImageView qrImageView;
    private String scanPath = "/scan/product?uid=";
    private String logTag = "QrcodeResultActivity";

    /**
     * A null or empty id does nothing. The first separator depends on an existing query. "x"
     * becomes "x?uid=<uid>&ver=ad.<versionName>&chan=...&city=...&ua=...", while "x?a=1" becomes
     * "x?a=1&uid=<uid>&ver=...".
     */
    void openProductPage(String id) {
        if (id == null || id.equals("")) return;
        if (!BaseUriRoot.isAppUri(id)) {
            // Another site's address opens as it is, without the user's parameters.
            UriManager.getInstance().open(this, id);
            return;
        }
        DeviceInfo.init(YxApplication.getInstance());
        DeviceInfo.update(YxApplication.getInstance());
        final String version = "ad." + AppVersion.getVersionName();
        final StringBuilder link = new StringBuilder(id);
        link.append((id.contains("?") ? "&uid=" : "?uid=") + AppPreferences.getUid());
        link.append("&ver=" + version);
        link.append("&chan=" + AppPreferences
                .getUndefinedValue());
        link.append("&city=" + AppPreferences.getSelectedCityId());
        // The user agent is encoded twice, so a space turns into %20 and then into %2520.
        link.append("&ua=" + Uri.encode(Uri.encode(AppPreferences.getUserAgent())));
        AppLog.d(logTag, "onItemClick visit=" + link.toString());
        UriManager.getInstance()
                .open(this, link.toString());
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_result);

        resultView = (TextView) findViewById(R.id.qrcode_data);

        AppLog.d(" enter QrcodeResultActivity!! ");

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            resultView.setText(bundle.getString("result"));

            // finish() runs straight after the page is opened, so this screen does not stay on the
            // back stack.
            openProductPage(bundle.getString("result"));
            finish();
        }
    }
}
