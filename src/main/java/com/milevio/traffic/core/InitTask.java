/*
 * Queued once by StatsManager.init: calls reportEvents with false and page -1, then
 * reportCpcEvents.
 */
package com.milevio.traffic.core;

import android.content.Context;

import com.milevio.traffic.core.records.EventRecords;

final class InitTask implements Runnable {
    final Context context;

    InitTask(Context context) {
        this.context = context;
    }

    public void run() {
        EventRecords.reportEvents(this.context, false, -1);
        EventRecords.reportCpcEvents(this.context);
    }
}
