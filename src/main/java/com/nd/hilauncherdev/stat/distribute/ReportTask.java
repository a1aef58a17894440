/*
 * Carries a context, action, data and request type to HttpRequest.report when run, passing empty
 * strings for the two trailing arguments that ExtendedReportTask fills in.
 */
package com.nd.hilauncherdev.stat.distribute;

import android.content.Context;

final class ReportTask implements Runnable {
    final Context context;
    final int action;
    final String data;
    final int requestType;

    ReportTask(Context context, int action, String data, int requestType) {
        this.context = context;
        this.action = action;
        this.data = data;
        this.requestType = requestType;
    }

    @Override
    public void run() {
        com.nd.hilauncherdev.net.HttpRequest.report(this.context, action, data, requestType, "", "");
    }
    
}
