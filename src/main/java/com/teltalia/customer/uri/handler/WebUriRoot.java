/*
 * Base for handlers that open the web view screen. It fixes the target activity and, after the
 * normal query copy, lets subclasses override the page url and title through getUrl and getTitle.
 */
package com.teltalia.customer.uri.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.teltalia.customer.uri.UriConstants;

public abstract class WebUriRoot extends BaseUriRoot {

    public static final Class<? extends Activity> ACTIVITY_CLASS = UriConstants.WEBVIEW_ACTIVITY;
    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";

    @Override
    public final Intent buildIntent(Activity activity, String url) {
        // The base copy has already placed any url and title query values in the extras.
        Intent intent = super.buildIntent(activity, url);
        // getExtras returns a copy, so the changes take effect only through replaceExtras below.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String pageUrl = getUrl(url);
            String title = getTitle(url);
            // When getUrl returns null, the url value taken from the link stays in place.
            if (pageUrl != null) {
                bundle.putString(KEY_URL, pageUrl);
            }
            if (title != null) {
                bundle.putString(KEY_TITLE, title);
            }
            intent.replaceExtras(bundle);
        }
        return intent;
    }

    @Override
    public final Class<? extends Activity> getActivityClass() {
        return ACTIVITY_CLASS;
    }

    /**
     * Defaults return null, which keeps the link's own url and title parameters.
     */
    protected String getUrl(String url) {
        return null;
    }

    protected String getTitle(String url) {
        return null;
    }
}
