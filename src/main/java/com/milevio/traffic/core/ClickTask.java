/*
 * Inserts one row into the events table using the SQL from EventRecords.insertShowSql, built from
 * the position, resource, source, network mode, page time and type fixed at construction.
 * StatsManager.recordShowWithSource queues it on the single-thread pool.
 */
package com.milevio.traffic.core;

import android.content.Context;

import com.milevio.traffic.core.db.TrafficDbManager;
import com.milevio.traffic.core.records.EventRecords;

final class ClickTask implements Runnable {
    final long startTime;
    final Context context;
    final int posId;
    final int resId;
    final int sourceId;
    final int netMode;
    final int type;

    ClickTask(Context context, int posId, int resId, int sourceId, int netMode, long startTime, int type) {
        this.context = context;
        this.posId = posId;
        this.resId = resId;
        this.sourceId = sourceId;
        this.netMode = netMode;
        this.startTime = startTime;
        this.type = type;
    }

    public void run() {
        // The boolean from execSql is ignored, so a failed insert is only logged.
        TrafficDbManager.getInstance(this.context).execSql(EventRecords.insertShowSql(this.posId, this.resId, this.sourceId, this.netMode, this.startTime, this.type));
    }
}
