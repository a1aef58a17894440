/*
 * Static entry point for recording page, show and click statistics. Each public call reads
 * timestamps on the caller's thread and hands the database work to ThreadUtil's single-thread pool
 * as a task object. eventTimes maps each page id to its mark time, and every show, click and
 * page-end write for that page uses that time. getEventTime creates the mark on first use if
 * markEventTime was not called. init sets up HttpCommon on every call, but queues InitTask only
 * the first time.
 */
package com.milevio.traffic.core;

import android.content.Context;

import com.milevio.traffic.core.db.TrafficDbManager;
import com.milevio.traffic.core.records.EventRecords;
import com.dalneno.sdk.common.HttpCommon;
import com.dalneno.sdk.common.ThreadUtil;

import java.util.concurrent.ConcurrentHashMap;

public class StatsManager {
    /**
     * Page id to mark time in milliseconds. No entry is removed here, so a page keeps its time
     * until markEventTime replaces it.
     */
    private static ConcurrentHashMap eventTimes = new ConcurrentHashMap();
    /**
     * Guards only the device-version reset and the InitTask; HttpCommon.init still runs on every
     * init call.
     */
    private static boolean initialized = false;
    /**
     * Read by PageClearTask when it runs and changed by setEnabled. It gates only the page-end
     * report, not the recording calls.
     */
    static boolean enabled = true;

    public StatsManager() {
    }

    public static void init(Context context, int appId, String appKey) {
        Context appContext = context.getApplicationContext();
        HttpCommon.init(appContext, appId, appKey);
        if(!initialized) {
            initialized = true;
            HttpCommon.resetDevideVersion(appContext);
            ThreadUtil.executeOnSingleThreadPool(new InitTask(appContext));
        }

    }

    public static void initWithDefaultVersion(Context context, int appId, String appKey) {
        // Set before init, so the value is in place before InitTask is queued.
        EventRecords.protocolVersion = "1.0";
        init(context, appId, appKey);
    }

    public static void markEventTime(Context context, int pageId) {
        long now = System.currentTimeMillis();
        // Replaces any earlier mark for the page, so shows and clicks recorded afterwards use this
        // new time.
        eventTimes.put(Integer.valueOf(pageId), Long.valueOf(now));
        Context appContext = context.getApplicationContext();
        ThreadUtil.executeOnSingleThreadPool(new PageShowTask(appContext, pageId, now));
    }

    public static void clearEvents(Context context, int pageId) {
        Context appContext = context.getApplicationContext();
        ThreadUtil.executeOnSingleThreadPool(new PageClearTask(appContext, pageId));
    }

    public static void recordShow(Context context, int pageId, int resId, int sourceId, int netMode) {
        // The plain variants pass type 0.
        recordShowWithSource(context.getApplicationContext(), pageId, resId, sourceId, netMode, 0);
    }

    public static void recordShowWithSource(Context context, int pageId, int resId, int sourceId, int netMode, int type) {
        // Read on the caller's thread, so the task keeps the page time as of this call even if the
        // page is marked again before it runs.
        long eventTime = getEventTime(pageId);
        Context appContext = context.getApplicationContext();
        ThreadUtil.executeOnSingleThreadPool(new ClickTask(appContext, pageId, resId, sourceId, netMode, eventTime, type));
    }

    public static void recordClick(Context context, int pageId, int resId, int sourceId, int netMode) {
        recordClickWithSource(context.getApplicationContext(), pageId, resId, sourceId, netMode, 0);
    }

    public static void recordClickWithSource(Context context, int pageId, int resId, int sourceId, int netMode, int type) {
        long eventTime = getEventTime(pageId);
        Context appContext = context.getApplicationContext();
        ThreadUtil.executeOnSingleThreadPool(new EventUpsertTask(appContext, type, pageId, resId, sourceId, netMode, eventTime));
    }

    public static void recordTimedShow(Context context, int pageId, int resId, int sourceId, int netMode) {
        recordTimedShowWithSource(context.getApplicationContext(), pageId, resId, sourceId, netMode, 0);
    }

    public static void recordTimedShowWithSource(Context context, int pageId, int resId, int sourceId, int netMode, int type) {
        long eventTime = getEventTime(pageId);
        long now = System.currentTimeMillis();
        Context appContext = context.getApplicationContext();
        // Argument order matters: the current time is passed as ShowUpsertTask's startTime and the
        // page mark as its endTime.
        ThreadUtil.executeOnSingleThreadPool(new ShowUpsertTask(appContext, now, pageId, resId, sourceId, netMode, eventTime, type));
    }

    /**
     * Called from PageClearTask, which already runs on the pool thread, so it writes directly
     * instead of queuing.
     */
    static void recordPageEnd(Context context, int pageId) {
        long eventTime = getEventTime(pageId);
        long now = System.currentTimeMillis();
        // Example: page 3 marked at 1000 and closed at 5000 passes 1000 and 5000 to
        // updateEndShowTimeSql.
        TrafficDbManager.getInstance(context.getApplicationContext()).execSql(EventRecords.updateEndShowTimeSql(pageId, eventTime, now));
    }

    public static void recordTimedClick(Context context, int pageId, int resId, int sourceId, int netMode) {
        recordTimedClickWithSource(context.getApplicationContext(), pageId, resId, sourceId, netMode, 0);
    }

    public static void recordTimedClickWithSource(Context context, int pageId, int resId, int sourceId, int netMode, int type) {
        long eventTime = getEventTime(pageId);
        long now = System.currentTimeMillis();
        Context appContext = context.getApplicationContext();
        ThreadUtil.executeOnSingleThreadPool(new ClickUpsertTask(appContext, now, pageId, resId, sourceId, netMode, eventTime, type));
    }

    /**
     * No page time is read, so this works without markEventTime.
     */
    public static void recordDelayed(Context context, int posId, int resId, int sourceId, int netMode) {
        Context appContext = context.getApplicationContext();
        ThreadUtil.executeOnSingleThreadPool(new DelayedClickTask(appContext, posId, resId, sourceId, netMode));
    }

    // Returns the time recorded for the page, recording the current time if none exists yet.
    private static long getEventTime(int pageId) {
        // Example: with no mark for page 3, a show at t=1000 stores 1000, and a click at t=1500
        // also gets 1000.
        if(!eventTimes.containsKey(Integer.valueOf(pageId))) {
            eventTimes.put(Integer.valueOf(pageId), Long.valueOf(System.currentTimeMillis()));
        }

        return ((Long)eventTimes.get(Integer.valueOf(pageId))).longValue();
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
