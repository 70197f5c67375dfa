/*
 * Handles replies to the badge poll. For a parsed BadgePollDataRsp, it saves the reply's version
 * for the next poll. It also posts a BannerVisibilityEvent on the EventBus when one can be built
 * from the reply. Messages and errors are ignored, so a failed poll leaves the saved version as it
 * was.
 */
package com.teltalia.customer.core;

import com.teltalia.customer.core.event.BannerVisibilityEvent;
import com.teltalia.customer.core.event.EventBus;
import com.yx.ikantu.net.ResponseHandler;
import com.yx.ikantu.net.bean.data.BadgePollDataRsp;

import org.json.JSONObject;

class BadgePollCallback extends ResponseHandler {
    final BadgePollRequest request;

    BadgePollCallback(BadgePollRequest request, Object target) {
        super(target);
        this.request = request;
    }

    @Override
    public void onParsed(JSONObject json, Object obj) {
        if (obj != null) {
            // The cast holds because BadgePollRequest passes BadgePollDataRsp.class as the parse
            // target.
            BadgePollDataRsp rsp = (BadgePollDataRsp) obj;
            AppPreferences.setBadgePollVersion(rsp.getVersion());
            BannerVisibilityEvent event = BannerVisibilityEvent.fromResponse(rsp);
            if (event != null) {
                EventBus.getInstance().post(event);
            }
        }
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onError(int code, String message) {
    }
}
