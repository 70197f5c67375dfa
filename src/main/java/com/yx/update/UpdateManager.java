/*
 * Keeps one process-wide instance that stores the Update record passed to setUpdateInfo. getUpdate
 * and isForceUpdate read that record, and startDownload queues the record's URL as a system
 * download. startDownload reads the update without a null check, so setUpdateInfo must have been
 * called with an update first.
 */
package com.yx.update;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.yx.ikantu.net.bean.base.Update;

/**
 * Holds the update the server offered at start-up and downloads it. The download is handed to
 * the system's DownloadManager, so it goes on after a forced update ends the process.
 */
public class UpdateManager {
    private static UpdateManager instance;
    private Update update;

    public static synchronized UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    public void setUpdateInfo(Update update) {
        this.update = update;
    }

    /** Null when no update is pending. */
    public Update getUpdate() {
        return update;
    }

    public boolean isForceUpdate() {
        return update != null && update.isForce();
    }

    public void startDownload(Activity activity) {
        Uri uri = Uri.parse(update.getUrl());
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(update.getTitle());
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file goes into the app's external files directory and is named after the URL's last
        // path segment; a URL ending in /app.apk, for example, is saved as app.apk.
        request.setDestinationInExternalFilesDir(activity, null, uri.getLastPathSegment());
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }
}
