/*
 * Inserts the start row for a page with the timestamp that markEventTime also stored in
 * eventTimes. Rows written later through getEventTime for this page therefore carry the same page
 * time.
 */
package com.milevio.traffic.core;

import android.content.Context;

import com.milevio.traffic.core.db.TrafficDbManager;
import com.milevio.traffic.core.records.EventRecords;

final class PageShowTask implements Runnable {
    final long timestamp;
    final int pageId;
    final Context context;

    PageShowTask(Context context, int pageId, long timestamp) {
        this.context = context;
        this.pageId = pageId;
        this.timestamp = timestamp;
    }

    public void run() {
        // The mark time is passed for both time arguments of insertStartSql.
        TrafficDbManager.getInstance(this.context).execSql(EventRecords.insertStartSql(this.context, this.pageId, this.timestamp, this.timestamp));
    }
}
