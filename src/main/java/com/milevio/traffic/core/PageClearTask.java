/*
 * Ends a page on the pool thread: writes its end time through recordPageEnd, then reports events
 * for that page if StatsManager.enabled is true when the task runs.
 */
package com.milevio.traffic.core;

import android.content.Context;

import com.milevio.traffic.core.records.EventRecords;

final class PageClearTask implements Runnable {
    final Context context;
    final int pageId;

    PageClearTask(Context context, int pageId) {
        this.context = context;
        this.pageId = pageId;
    }

    public void run() {
        StatsManager.recordPageEnd(this.context, this.pageId);
        if(StatsManager.enabled) {
            EventRecords.reportEvents(this.context, true, this.pageId);
        }

    }
}
