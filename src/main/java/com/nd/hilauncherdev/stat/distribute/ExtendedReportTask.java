/*
 * Wraps one report call so it can run on another thread: the constructor captures the context,
 * action, data, request type and the two reverse strings, and run forwards all six unchanged to
 * HttpRequest.report.
 */
package com.nd.hilauncherdev.stat.distribute;

import android.content.Context;

final class ExtendedReportTask implements Runnable {
    final Context context;
    final int action;
    final String data;
    final int requestType;
    final String reverseState;
    final String reverserServer;

    ExtendedReportTask(Context context, int action, String data, int requestType, String reverseState, String reverseServer) {
        this.context = context;
        this.action = action;
        this.data = data;
        this.requestType = requestType;
        this.reverseState = reverseState;
        this.reverserServer = reverseServer;
    }

    @Override
    public void run() {
        com.nd.hilauncherdev.net.HttpRequest.report(this.context, action, data, requestType, reverseState, reverserServer);
    }
    
}
