/*
 * Updates the events rows matched by buildShowWhere for this position, resource, source, network
 * mode and page time, setting sourceValues(type). If no row changes, it inserts a row via
 * insertClickSql. StatsManager.recordClickWithSource builds it with the page time from
 * getEventTime.
 */
package com.milevio.traffic.core;

import android.content.Context;

import com.milevio.traffic.core.db.TrafficDbManager;
import com.milevio.traffic.core.records.EventRecords;

final class EventUpsertTask implements Runnable {
    final Context context;
    final int type;
    final int posId;
    final int resId;
    final int sourceId;
    final int netMode;
    final long startTime;

    EventUpsertTask(Context context, int type, int posId, int resId, int sourceId, int netMode, long startTime) {
        this.context = context;
        this.posId = posId;
        this.resId = resId;
        this.sourceId = sourceId;
        this.netMode = netMode;
        this.type = type;
        this.startTime = startTime;
    }

    public void run() {
        // Insert the event only when no existing row was updated.
        int updated = TrafficDbManager.getInstance(this.context).updateRows("events", EventRecords.sourceValues(this.type), EventRecords.buildShowWhere(this.posId, this.resId, this.sourceId, this.netMode, this.startTime), null);
        // A failed update returns -1, which also passes this test, so an error still leads to an
        // insert attempt.
        if(updated <= 0) {
            TrafficDbManager.getInstance(this.context).execSql(EventRecords.insertClickSql(this.posId, this.resId, this.sourceId, this.netMode, this.startTime, this.type));
        }

    }
}
