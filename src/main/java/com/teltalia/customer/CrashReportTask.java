/*
 * Runnable that asks CrashHandler to turn a throwable into a trace string and then passes it to
 * reportCrash; uncaughtException runs it directly on the crashing thread.
 */
package com.teltalia.customer;

class CrashReportTask implements Runnable {
    final CrashHandler crashHandler;
    private final Throwable throwable;

    CrashReportTask(CrashHandler crashHandler, Throwable ex) {
        this.crashHandler = crashHandler;
        this.throwable = ex;
    }

    @Override
    public void run() {
        String trace = crashHandler.stackTraceToString(throwable);
        crashHandler.reportCrash(trace);
    }
}
