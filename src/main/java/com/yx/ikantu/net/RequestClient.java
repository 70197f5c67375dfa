/*
 * Builds POST bodies either on the caller's thread (url-encoded form) or on a worker thread
 * (multipart and entity), sends them with HttpURLConnection on a cached thread pool, and posts
 * each outcome to the main looper through deliver. Every send path calls setApiName first and then
 * wraps the ResponseHandler in a RequestCallback, so the handler knows its api name before any
 * reply arrives. Results always come on the main thread; upload progress comes only for entity
 * posts. release shuts the pool down, after which the executor rejects new requests.
 */
package com.yx.ikantu.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yx.http.client.callback.JsonResponseCallback;
import com.yx.util.AppLog;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends API requests as HTTP POSTs on a background thread and hands each reply to its callback on
 * the main thread.
 */
public class RequestClient {
    /**
     * Used for form bytes, multipart text parts and decoding replies.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Milliseconds, applied separately: 20 s to connect and 20 s for any single read.
     */
    private static final int TIMEOUT = 20000;
    /**
     * Step size in bytes for both writing and reading; it also sets how finely upload progress is
     * reported.
     */
    private static final int CHUNK = 8192;

    /**
     * The cached pool starts a thread for each concurrent request and reuses idle ones; each
     * request holds one thread for its whole exchange.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Sends the params as a url-encoded form; null values are left out.
     */
    public void sendRequest(String url, Map<String, String> params, String apiName, ResponseHandler handler) {
        // Example: {a=1, b=x y} encodes to a=1&b=x+y; pairs are joined in the map's iteration
        // order.
        StringBuilder form = new StringBuilder();
        if (params != null) {
            try {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    // An entry with a null key or value is skipped, so it adds neither a pair nor
                    // an '&'.
                    if (e.getKey() != null && e.getValue() != null) {
                        if (form.length() > 0) {
                            form.append('&');
                        }
                        form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(e.getValue(), "UTF-8"));
                    }
                }
            } catch (UnsupportedEncodingException e) {
                // Java always supports UTF-8, so this is not expected to run.
                throw new IllegalStateException(e);
            }
        }
        // Set before the request is queued, so the name is in place before the callback logs it.
        setApiName(handler, apiName);
        // Form requests go through post, which reports no upload progress.
        post(url, "application/x-www-form-urlencoded; charset=UTF-8", form.toString().getBytes(UTF8),
                new RequestCallback(this, handler));
    }

    /**
     * Sends the params and files as multipart/form-data; null values are left out, files may be null.
     */
    public void sendMultipartRequest(String url, Map<String, String> params, Map<String, File> files, String apiName, ResponseHandler handler) {
        // BROWSER_COMPATIBLE mode with a null boundary lets the entity generate its own boundary;
        // text is encoded in UTF8.
        MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, UTF8);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() != null) {
                    // Each text value becomes a text/plain part in UTF-8.
                    entity.addPart(e.getKey(), new StringBody(e.getValue(), ContentType.create("text/plain", UTF8)));
                }
            }
        }
        if (files != null) {
            for (Map.Entry<String, File> e : files.entrySet()) {
                if (e.getValue() != null) {
                    // FileBody reads the file only when the entity is written on the worker
                    // thread, so an unreadable file fails there and reaches the handler as an
                    // error.
                    entity.addPart(e.getKey(), new FileBody(e.getValue()));
                }
            }
        }
        setApiName(handler, apiName);
        // Entity posts report upload progress.
        postEntity(url, entity, new RequestCallback(this, handler));
    }

    /**
     * Posts a ready-made entity to the url as it is.
     */
    public void sendEntityRequest(Context context, String url, HttpEntity entity, String apiName, ResponseHandler handler) {
        // The entity is posted as given, with its own Content-Type.
        setApiName(handler, apiName);
        postEntity(url, entity, new RequestCallback(this, handler));
    }

    public void release() {
        // shutdownNow interrupts running workers; the pool accepts no more tasks.
        executor.shutdownNow();
    }

    private void setApiName(ResponseHandler handler, String apiName) {
        if (handler != null) {
            handler.setApiName(apiName);
        }
    }

    /**
     * The entity is written to memory on the worker thread so that its full length is known for
     * the fixed-length streaming in send.
     */
    private void postEntity(final String url, final HttpEntity entity, final JsonResponseCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try {
                    // Buffering reads any file parts completely, so a large file is held in memory
                    // whole.
                    entity.writeTo(body);
                } catch (IOException e) {
                    AppLog.error("request " + url + " failed: " + e);
                    // A write failure is reported like a network failure: null text and success
                    // false.
                    deliver(callback, null, false);
                    return;
                }
                // The entity's own Content-Type value, which for multipart carries the boundary
                // the parts were written with.
                send(url, entity.getContentType().getValue(), body.toByteArray(), callback, true);
            }
        });
    }

    private void post(final String url, final String contentType, final byte[] body, final JsonResponseCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                send(url, contentType, body, callback, false);
            }
        });
    }

    /** Runs on a background thread; with progress, the upload progress goes to the callback. */
    private void send(String url, String contentType, byte[] body, final JsonResponseCallback callback, boolean progress) {
        // Stays null if the URL or openConnection throws, which the finally block checks for.
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", contentType);
            // Streams the body with a Content-Length header instead of buffering it inside the
            // connection; writing more or fewer than body.length bytes fails.
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            // Example: a 20000-byte body is written as 8192, 8192 and 3616 bytes, reporting 8192,
            // 16384 and 20000 sent, that is 40, 81 and 100 percent; an empty body writes nothing
            // and reports no progress.
            for (int off = 0; off < body.length; off += CHUNK) {
                out.write(body, off, Math.min(CHUNK, body.length - off));
                if (!progress) {
                    continue;
                }
                // Copied into finals because the posted Runnable runs later on the main thread
                // while off keeps changing.
                final int sent = Math.min(off + CHUNK, body.length);
                final int total = body.length;
                // Progress posts go to the main looper from this thread before deliver's post, so
                // the last progress arrives before the result.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onProgress(sent * 100 / total, total);
                    }
                });
            }
            // Closing the stream ends the request body before the status is read.
            out.close();
            int status = conn.getResponseCode();
            // Statuses of 400 and above read the error stream, which may be null when the server
            // sent no body; the text then stays null.
            InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            String text = null;
            if (in != null) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[CHUNK];
                for (int n; (n = in.read(b)) > 0; ) {
                    buf.write(b, 0, n);
                }
                in.close();
                // The whole reply is decoded as UTF-8, whatever charset the response declares.
                text = new String(buf.toByteArray(), UTF8);
            }
            // Only exactly 200 counts as success; a 201 with a body is passed on with success
            // false.
            deliver(callback, text, status == HttpURLConnection.HTTP_OK);
        } catch (IOException e) {
            AppLog.error("request " + url + " failed: " + e);
            deliver(callback, null, false);
        } finally {
            if (conn != null) {
                // Releases the connection whether or not the exchange succeeded.
                conn.disconnect();
            }
        }
    }

    /**
     * Always posts to the main looper, so onResult, and with it the handler, runs on the main
     * thread even when called from a worker.
     */
    private void deliver(final JsonResponseCallback callback, final String text, final boolean success) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(text, success);
            }
        });
    }
}
