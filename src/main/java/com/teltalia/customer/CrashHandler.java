/*
 * Replaces the process-wide uncaught-exception handler with this singleton once install() runs. On
 * a crash, a CrashReportTask turns the throwable into stack-trace text and logs it through AppLog,
 * along with the device model and OS release. Control then passes to the handler that was in place
 * before, or the process is killed.
 */
package com.teltalia.customer;

import android.os.Build;

import com.yx.util.AppLog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance = null;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Writes the full trace into an in-memory writer, including any "Caused by" chains, and
     * returns it as one string.
     */
    String stackTraceToString(Throwable throwable) {
        StringWriter out = new StringWriter();
        PrintWriter pw = new PrintWriter(out);
        throwable.printStackTrace(pw);
        pw.close();
        return out.toString();

    }

    /**
     * Puts the trace, Build.MODEL and "android <release>" into a map next to two fixed strings,
     * then logs the map as text; HashMap order does not fix the order of the fields.
     */
    void reportCrash(String stackTrace) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("content", stackTrace);
        params.put("phone_model", Build.MODEL);
        params.put("phone_os", "android " + Build.VERSION.RELEASE);
        params.put("status", "TBD");
        params.put("contact", "crash");
        AppLog.logMessage("#exception#: " + params.toString());
    }

    /**
     * Call once only. A second call would save this object as defaultHandler, and
     * uncaughtException would then call itself without end.
     */
    public void install() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // The report is written before the previous handler is called. With no previous handler,
        // the process is killed directly.
        new CrashReportTask(this, throwable).run();
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
