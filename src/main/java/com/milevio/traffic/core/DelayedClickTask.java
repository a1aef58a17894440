/*
 * Queues EventRecords.saveCpcEvent for one position, resource, source and network mode. It carries
 * no page time, so it does not depend on markEventTime.
 */
package com.milevio.traffic.core;

import android.content.Context;

import com.milevio.traffic.core.records.EventRecords;

final class DelayedClickTask implements Runnable {
    final Context context;
    final int posId;
    final int resId;
    final int sourceId;
    final int netMode;

    DelayedClickTask(Context context, int posId, int resId, int sourceId, int netMode) {
        this.context = context;
        this.posId = posId;
        this.resId = resId;
        this.sourceId = sourceId;
        this.netMode = netMode;
    }

    public void run() {
        EventRecords.saveCpcEvent(this.context, this.posId, this.resId, this.sourceId, this.netMode);
    }
}
