package com.milevio.traffic.core.db;

/**
 * One row of the events or events_cpc table, as EventRecords reads it for a report.
 */
public class EventRecord {
    public long sessionId;
    public int pageId;
    public int posId;
    public int resId;
    public int sourceId;
    public int netMode;
    public long startShowTime;
    public long endShowTime;
    public int type;
    public int resType;
}
