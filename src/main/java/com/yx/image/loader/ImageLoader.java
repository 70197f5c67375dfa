/*
 * A lazily created singleton. displayImage records the URL a view now wants and shows a cached
 * bitmap at once; otherwise it downloads on one of three worker threads, caches the result and
 * posts it back to the main thread, where it is set only if the view still wants that URL. The
 * targets map ties each worker result to the latest request for its view, and being a WeakHashMap
 * it drops views that are no longer referenced. displayImage must be called on the main thread,
 * since targets is only ever touched there.
 */
package com.yx.image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.yx.util.AppLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads remote images into ImageViews: downloads and decodes off the main thread, keeps recent
 * bitmaps in memory, and sets each one on the main thread unless the view has since been given
 * another URL (recycled list rows).
 */
public class ImageLoader {
    private static ImageLoader instance;

    /**
     * At most three downloads run at once; further requests wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The URL each view is waiting for; read and written on the main thread only. */
    private final Map<ImageView, String> targets = new WeakHashMap<ImageView, String>();
    /**
     * Capacity is counted in bytes through sizeOf, so 8 * 1024 * 1024 holds about 8 MiB of decoded
     * bitmaps; for example, a 500x500 ARGB_8888 bitmap takes 1,000,000 bytes.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /**
     * Synchronized so that two threads calling at the same moment still get one instance.
     */
    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void displayImage(final String url, final ImageView imageView) {
        // Recorded before the cache check, so a slower earlier download for this view finds a
        // different URL and is dropped.
        targets.put(imageView, url);
        // A null url skips the cache lookup and goes to the pool.
        Bitmap cached = url == null ? null : cache.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a worker thread, so the fetch and decode never block the main thread.
                final Bitmap bitmap = download(url);
                // On a failed or undecodable download the view is left unchanged and its target
                // stays recorded.
                if (bitmap == null) {
                    return;
                }
                // Cached before the main-thread check, so even a result the view no longer wants
                // serves later requests for that URL.
                cache.put(url, bitmap);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Compares against the view's latest URL; if the row was bound to another
                        // URL in the meantime, this bitmap is skipped.
                        if (url.equals(targets.get(imageView))) {
                            // Removing the entry means a later duplicate result for the same URL
                            // will not set the image again.
                            targets.remove(imageView);
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns null on any IOException; BitmapFactory.decodeStream also returns null when the bytes
     * are not an image.
     */
    private static Bitmap download(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                InputStream in = connection.getInputStream();
                try {
                    // The two finally blocks close the stream and disconnect even when decoding
                    // throws.
                    return BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            AppLog.error("ImageLoader", "load failed: " + url + " " + e);
            return null;
        }
    }
}
