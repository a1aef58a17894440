/*
 * Writes an end time for a timed event. run() updates the events rows matched by buildOpenWhere
 * for this position, resource, source, network mode and page time, using endValues(startTime).
 * Only when nothing changed does it insert a row via insertShowEndSql.
 * StatsManager.recordTimedClickWithSource passes the current time as startTime and the page's
 * marked time as endTime.
 */
package com.milevio.traffic.core;

import android.content.Context;

import com.milevio.traffic.core.db.TrafficDbManager;
import com.milevio.traffic.core.records.EventRecords;

final class ClickUpsertTask implements Runnable {
    final long startTime;
    final long endTime;
    final Context context;
    final int posId;
    final int resId;
    final int sourceId;
    final int netMode;
    final int type;

    ClickUpsertTask(Context context, long startTime, int posId, int resId, int sourceId, int netMode, long endTime, int type) {
        this.context = context;
        this.startTime = startTime;
        this.posId = posId;
        this.resId = resId;
        this.sourceId = sourceId;
        this.netMode = netMode;
        this.endTime = endTime;
        this.type = type;
    }

    public void run() {
        int updated = TrafficDbManager.getInstance(this.context).updateRows("events", EventRecords.endValues(this.startTime), EventRecords.buildOpenWhere(this.posId, this.resId, this.sourceId, this.netMode, this.endTime), null);
        // updateRows returns -1 on error as well as 0 for no match, and both reach the insert.
        if(updated <= 0) {
            TrafficDbManager.getInstance(this.context).execSql(EventRecords.insertShowEndSql(this.posId, this.resId, this.sourceId, this.netMode, this.endTime, this.type, this.startTime));
        }

    }
}
