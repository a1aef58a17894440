/*
 * Records ad traffic events in a local SQLite store and uploads them, signed, to a collector
 * server. SQL builders and ContentValues helpers write rows into the events table during a page
 * session. reportEvents later groups those rows by sessionId into a JSON items array, posts it to
 * REPORT_URL and deletes the rows it read only when the post succeeds. Clicks go straight to the
 * server through reportClick, fall back to the events_cpc table when sending fails, and are
 * retried by reportCpcEvents. Every upload first calls ensureTerminalId and signs its headers with
 * signRequest, which also rewrites the shared static netMode.
 */
package com.milevio.traffic.core.records;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.milevio.traffic.core.db.EventRecord;
import com.milevio.traffic.core.db.TrafficDbManager;
import com.dalneno.sdk.common.CommonUtil;
import com.dalneno.sdk.common.DigestUtil;
import com.dalneno.sdk.common.HttpCommon;
import com.dalneno.sdk.common.ServerResultHeader;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, so the device fields and netMode below are shared process-wide by
 * every caller.
 */
public class EventRecords {
    /**
     * Table names must match the CREATE statements below and the raw SQL strings, which spell the
     * names out literally.
     */
    public static final String TABLE_EVENTS = "events";
    public static final String TABLE_EVENTS_CPC = "events_cpc";

    /**
     * Each page session writes rows here. A row with resId 0 marks the session start, and a row
     * with a nonzero resId is an ad event. The -1 defaults let the reporting code tell unset times
     * from real ones.
     */
    public static final String SQL_CREATE_EVENTS =
            "CREATE TABLE IF NOT EXISTS events (" + "_id INTEGER PRIMARY KEY," + "pageId INTEGER,"
                    + "posId INTEGER NOT NULL DEFAULT -1,"
                    + "resId INTEGER NOT NULL DEFAULT 0,"
                    + "sourceId INTEGER NOT NULL DEFAULT 0,"
                    + "netMode INTEGER NOT NULL DEFAULT -1,"
                    + "startShowTime INTEGER NOT NULL DEFAULT -1,"
                    + "endShowTime INTEGER NOT NULL DEFAULT -1,"
                    + "type INTEGER NOT NULL DEFAULT 0,"
                    + "resType INTEGER NOT NULL DEFAULT -1,"
                    + "sessionId INTEGER NOT NULL DEFAULT -1" + ");";

    /**
     * Type codes written into the type column and sent as "type" in the JSON. TYPE_CLICK rows are
     * excluded when looking for open shows.
     */
    public static final int TYPE_SHOW = 1;
    public static final int TYPE_CLICK = 2;

    /**
     * Header value for NetMode. signRequest overwrites it with "10" or "30" before every signed
     * request, so this initial value is only read before the first request is signed.
     */
    public static String netMode = String.valueOf(0); //网络连接方式
    public static String protocolVersion = "1.1"; //通信协议版本号
    public static String phoneModel; // 手机型号
    public static String firmwareVersion; // 固件版本
    public static String imei; // 手机imei
    public static String imsi; // 手机imsi
    /**
     * Filled lazily by buildDeviceInfo and then kept for the process lifetime.
     */
    public static String deviceId;
    public static String reserved;
    public static String unusedField;

    /**
     * Type codes used by insertShowSql and insertClickSql, and by buildShowWhere to find a pending
     * show.
     */
    public static final int TYPE_PENDING_SHOW = 255;
    public static final int TYPE_PENDING_CLICK = 256;

    /**
     * Parsed back to an int by buildDeviceInfo for the Platform field.
     */
    public static final String PLATFORM_ID = String.valueOf(4);

    /**
     * Clicks that could not be sent immediately. This table has no time or session columns, so
     * reportCpcEvents stamps them with the upload time.
     */
    public static final String SQL_CREATE_EVENTS_CPC = "CREATE TABLE IF NOT EXISTS events_cpc ("
            + "_id INTEGER PRIMARY KEY,"
            + "posId INTEGER NOT NULL DEFAULT -1,"
            + "resId INTEGER NOT NULL DEFAULT 0,"
            + "sourceId INTEGER NOT NULL DEFAULT 0,"
            + "netMode INTEGER NOT NULL DEFAULT -1,"
            + "resType INTEGER NOT NULL DEFAULT -1" + ");";

    /**
     * Appended last to the string that signRequest hashes. The server must use the same value to
     * verify the Sign header.
     */
    public static final String SIGN_KEY = "YOUR_SIGN_KEY";

    /**
     * REPORT_URL receives event batches. TERMINAL_URL receives device info and returns a
     * TerminalID.
     */
    public static final String SERVER_HOST = "http://collector.example";
    public static final String REPORT_URL = SERVER_HOST + "/action/commonaction/5";
    public static final String TERMINAL_URL = SERVER_HOST + "/action/commonaction/7";

    /**
     * Builds an insert that stores a pending show with type 255 (TYPE_PENDING_SHOW). Values are
     * formatted directly into the SQL text with %d, so only numbers can appear in it.
     */
    public static String insertShowSql(int pageId, int posId, int resId, int sourceId,
                                       long sessionId, int resType) {
        return String.format("insert into events("
                        + "pageId, posId, resId, resType, sessionId, sourceId, type) "
                        + "values(%d, %d, %d, %d, %d, %d,255)", pageId,
                posId, resId, sourceId, sessionId, resType);
    }

    /**
     * Same as insertShowSql, but stores type 256 (TYPE_PENDING_CLICK).
     */
    public static String insertClickSql(int pageId, int posId, int resId, int sourceId,
                                        long sessionId, int resType) {
        return String.format("insert into events("
                        + "pageId, posId, resId, resType, sessionId, sourceId, type) "
                        + "values(%d, %d, %d, %d, %d, %d,256)", pageId,
                posId, resId, sourceId, sessionId, resType);
    }

    /**
     * Stores a started show with type 1 (TYPE_SHOW). startTime is concatenated rather than
     * formatted, but it is a long, so the SQL text stays numeric.
     */
    public static String insertShowStartSql(int pageId, int posId, int resId, int sourceId,
                                            long sessionId, long resType, long startTime) {
        return String.format("insert into events("
                        + "pageId, posId, resId, resType, sessionId, sourceId, type, startShowTime) "
                        + "values(%d, %d, %d, %d, %d, %d, 1, " + startTime + ")", pageId,
                posId, resId, sourceId, sessionId, resType);
    }

    /**
     * Inserts a row whose type is TYPE_CLICK (2) and whose endShowTime is the given end time.
     */
    public static String insertShowEndSql(int pageId, int posId, int resId, int sourceId,
                                          long sessionId, long resType, long endTime) {
        return String.format("insert into events("
                        + "pageId, posId, resId, resType, sessionId, type, sourceId, startShowTime, endShowTime) "
                        + "values(%d, %d, %d, %d, %d, %d, %d, %d, %d)", pageId, posId,
                resId, sourceId, sessionId, TYPE_CLICK, resType, sessionId,
                endTime);
    }

    /**
     * Builds a WHERE clause for rows still in TYPE_PENDING_SHOW state for one page, position,
     * resource and session.
     */
    public static String buildShowWhere(int pageId, int posId, int resId, int sourceId,
                                        long sessionId) {
        return String.format("pageId = %d and posId = %d and resId = %d"
                + " and resType = %d and sessionId = %d and type =" + TYPE_PENDING_SHOW, pageId, posId, resId, sourceId,
                sessionId);
    }

    /**
     * Matches rows that are not clicks and whose endShowTime is still ≤ 0. Because the column
     * defaults to -1, this means rows whose show has not been closed yet.
     */
    public static String buildOpenWhere(int pageId, int posId, int resId, int sourceId,
                                        long sessionId) {
        return String.format("type != " + TYPE_CLICK
                        + " and pageId = %d and posId = %d and resId = %d and resType = %d"
                        + " and sessionId = %d and endShowTime <= 0", pageId, posId,
                resId, sourceId, sessionId);
    }

    /**
     * Closes every still-open row of a page session at once. Rows already given an end time are
     * left untouched by the endShowTime <= 0 guard.
     */
    public static String updateEndShowTimeSql(int pageId, long sessionId, long endTime) {
        return String.format("update events set endShowTime = %d where pageId = %d and sessionId = %d and endShowTime <= 0",
                endTime, pageId, sessionId);
    }

    /**
     * Writes the session start row. It omits resId, so resId takes its default of 0, and
     * reportEvents uses that as the source of the session's "time".
     */
    public static String insertStartSql(Context context, int pageId, long sessionId,
                                        long startTime) {
        int netMode = getNetMode(context);
        return String
                .format("insert into events(pageId, netMode, sessionId, startShowTime) values(%d, %d, %d, "
                        + startTime + ")", pageId, netMode, sessionId);
    }

    /**
     * Maps connectivity to a code: offline gives 5, Wi-Fi gives 10, any other connection gives 30.
     * The initial 10 is always overwritten.
     */
    private static int getNetMode(Context context) {
        int net = 10;
        if (CommonUtil.isNetworkAvailable(context)) {
            if (CommonUtil.isWifiEnable(context)) {
                net = 10;
            } else {
                net = 30;
            }
        } else {
            net = 5;
        }
        return net;
    }

    /**
     * Marks a row as TYPE_PENDING_CLICK with the given sourceId. Intended for a
     * ContentValues-based update.
     */
    public static ContentValues sourceValues(int sourceId) {
        ContentValues values = new ContentValues(sourceId);
        values.put("type", TYPE_PENDING_CLICK);
        values.put("sourceId", sourceId);

        return values;
    }

    /**
     * Turns a row into a started show (TYPE_SHOW) with its start time.
     */
    public static ContentValues startValues(long start) {
        ContentValues values = new ContentValues();
        values.put("type", TYPE_SHOW);
        values.put("startShowTime", start);

        return values;
    }

    /**
     * Sets the type to TYPE_CLICK together with endShowTime. An open show updated with this no
     * longer matches buildOpenWhere.
     */
    public static ContentValues endValues(long end) {
        ContentValues values = new ContentValues();
        values.put("type", TYPE_CLICK);
        values.put("endShowTime", end);

        return values;
    }

    /**
     * Uploads queued events and deletes exactly the rows selected by where, and only after the
     * server accepts them. On any failure the rows stay for a later call. It returns early when
     * offline, when nothing is queued, or when no terminal ID can be obtained.
     */
    public static void reportEvents(final Context context, boolean atPageEnd, int pageId) {
        if (!CommonUtil.isNetworkAvailable(context)) {
            return;
        }

        Cursor pCursor = null;
        Cursor eCursor = null;
        try {
            String where = null;
            // Number of sessions in this batch. It stays 1 for a page-end report and becomes the
            // session count otherwise. The page-end Wi-Fi gate below reads it.
            int hasRegion = 1;
            if (atPageEnd) {
                where = "pageId = " + pageId;
                hasRegion = 1;
            } else {
                // Takes the 20 most recent sessions, by highest sessionId. Older sessions wait for
                // later calls.
                pCursor = TrafficDbManager
                        .getInstance(context)
                        .rawQuery(
                                "select sessionId from events "
                                        + "group by sessionId order by sessionId desc limit 20");
                if (pCursor == null) {
                    return;
                }

                // A zero count means the table is empty, so there is nothing to report.
                hasRegion = pCursor.getCount();
                if (hasRegion == 0) {
                    return;
                }

                // Builds a comma-separated id list. For example, ids 9, 7 and 4 give "9,7,4," and
                // then "9,7,4" after the trailing comma is cut below. The count check above
                // guarantees the string is non-empty before it is cut.
                String ids = "";
                while (pCursor.moveToNext()) {
                    long sep = pCursor.getLong(0);
                    ids += sep + ",";
                }

                // Closed early because the cursor is no longer needed. The finally block checks
                // isClosed, so it will not close it twice.
                ids = ids.substring(0, ids.length() - 1);
                pCursor.close();

                where = "sessionId in (" + ids + ")";
            }

            // The same where string is reused for the final delete, so the rows removed are the
            // rows selected here.
            eCursor = TrafficDbManager.getInstance(context).rawQuery(
                    "select * from events where " + where);
            if (eCursor == null || eCursor.getCount() == 0) {
                return;
            }

            // Groups rows by sessionId so that each session becomes one JSON item. HashMap order
            // decides the item order.
            HashMap<Long, ArrayList<EventRecord>> eMap = new HashMap<Long, ArrayList<EventRecord>>();
            int pageID_I = eCursor.getColumnIndexOrThrow("pageId");
            int postID_I = eCursor.getColumnIndexOrThrow("posId");
            int resID_I = eCursor.getColumnIndexOrThrow("resId");
            int sourceID_I = eCursor.getColumnIndexOrThrow("sourceId");
            int netMode_I = eCursor.getColumnIndexOrThrow("netMode");
            int startShowTime_I = eCursor.getColumnIndexOrThrow("startShowTime");
            int endShowTime_I = eCursor.getColumnIndexOrThrow("endShowTime");
            int type_I = eCursor.getColumnIndexOrThrow("type");
            int resType_I = eCursor.getColumnIndexOrThrow("resType");
            int sessionId_I = eCursor.getColumnIndexOrThrow("sessionId");
            int recordPageId, posId, resId, sourceId, netMode, type, resType;
            long startShowTime, endShowTime, sessId;
            EventRecord eRecord;
            // Copies every column into an EventRecord so the cursor can be closed before the JSON
            // and network work starts.
            while (eCursor.moveToNext()) {
                sessId = eCursor.getLong(sessionId_I);
                if (!eMap.containsKey(sessId)) {
                    eMap.put(sessId, new ArrayList<EventRecord>());
                }

                recordPageId = eCursor.getInt(pageID_I);
                posId = eCursor.getInt(postID_I);
                sourceId = eCursor.getInt(sourceID_I);
                resId = eCursor.getInt(resID_I);
                netMode = eCursor.getInt(netMode_I);
                startShowTime = eCursor.getLong(startShowTime_I);
                endShowTime = eCursor.getLong(endShowTime_I);
                type = eCursor.getInt(type_I);
                resType = eCursor.getInt(resType_I);
                eRecord = new EventRecord();
                eRecord.sessionId = sessId;
                eRecord.pageId = recordPageId;
                eRecord.posId = posId;
                eRecord.sourceId = sourceId;
                eRecord.resId = resId;
                eRecord.netMode = netMode;
                eRecord.startShowTime = startShowTime;
                eRecord.endShowTime = endShowTime;
                eRecord.type = type;
                eRecord.resType = resType;

                eMap.get(sessId).add(eRecord);
            }

            eCursor.close();

            // Each item carries pId, netMode, showTime and time taken from the session, plus a
            // "con" array holding one object per ad event.
            JSONArray items = new JSONArray();
            JSONObject item;
            JSONArray itemCon;
            boolean hasShowEvent = false;
            for (long sId : eMap.keySet()) {
                ArrayList<EventRecord> eList = eMap.get(sId);
                item = new JSONObject();
                eRecord = eList.get(0);
                item.put("pId", eRecord.pageId);
                item.put("netMode", eRecord.netMode);
                // Session duration in ms taken from the first row. A duration outside the range 1
                // to 86,400,000 ms (one day) is sent as 0. For example, a start of 1000 and an end
                // of 6000 gives 5000, while an unset end of -1 gives a negative value and is sent
                // as 0.
                long showTime = eRecord.endShowTime - eRecord.startShowTime;
                if (showTime > 0 && showTime <= 1000 * 60 * 60 * 24) {
                    item.put("showTime", showTime);
                } else {
                    item.put("showTime", 0);
                }

                // A single-row session is either just the start marker (resId 0, so there is no
                // "con") or a lone ad event that supplies both the time and "con".
                if (eList.size() == 1) {
                    item.put("time", formatTime(eRecord));
                    if (eRecord.resId != 0) {
                        itemCon = new JSONArray();
                        appendEventJson(eRecord, itemCon);
                        if (eRecord.type == TYPE_SHOW) {
                            hasShowEvent = true;
                        }
                        item.put("con", itemCon);
                    }

                } else {
                    // When there are several rows, the resId 0 start marker supplies "time" and
                    // every other row goes into "con". hasShowEvent records whether any of them is
                    // a TYPE_SHOW, which the page-end gate needs.
                    boolean hasTime = false;
                    itemCon = new JSONArray();
                    for (EventRecord e : eList) {
                        if (e.resId == 0) {
                            item.put("time", formatTime(e));
                            hasTime = true;
                        } else {
                            appendEventJson(e, itemCon);
                            if (e.type == TYPE_SHOW) {
                                hasShowEvent = true;
                            }
                        }
                    }

                    // If no start marker was found, the first row's start time is used instead, so
                    // "time" is always present.
                    if (!hasTime) {
                        item.put("time", formatTime(eRecord));
                    }

                    item.put("con", itemCon);
                }

                items.put(item);
            }

            if (items.length() == 0) {
                return;
            }

            // At page end on a non-Wi-Fi connection, a batch without any show event is held back.
            // hasRegion is always 1 on this path, so the size check always passes.
            if (atPageEnd) {
                if (!CommonUtil.isWifiEnable(context) && hasRegion <= 6 && !hasShowEvent) {
                    return;
                }
            }

            // Must run before signing, because signRequest puts the terminal ID into both the
            // headers and the hashed string.
            ensureTerminalId(context);

            // This read happens again because ensureTerminalId stores "" when registration fails.
            if (TextUtils.isEmpty(HttpCommon.getTerminalID(context))) {
                return;
            }

            JSONObject body = new JSONObject();
            body.put("items", items);
            String postBody = body.toString();
            HashMap<String, String> hss = new HashMap<String, String>();
            // The exact postBody string is hashed, so the body must not be rebuilt after this
            // point or the Sign header would no longer match it.
            signRequest(hss, context, postBody);
            HttpCommon http = new HttpCommon(REPORT_URL);
            ServerResultHeader rRet = http.getResponseAsCsResultPostSmart(hss, postBody, protocolVersion);
            if (!rRet.isRequestOK()) {
                Log.e("xxxxxxxxxxxx", "errrrr");
                return;
            }

            // Runs only after a successful response, so a failed upload keeps the events for the
            // next call.
            TrafficDbManager.getInstance(context).execSql("delete from events where " + where);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes cursors left open when an early return or an exception skipped the explicit
            // close calls.
            if (pCursor != null && !pCursor.isClosed()) {
                pCursor.close();
            }

            if (eCursor != null && !eCursor.isClosed()) {
                eCursor.close();
            }
        }
    }

    /**
     * Builds one "con" entry. psId and resType are included only when positive, so their -1 and 0
     * defaults are left out. resId, type and SourceID are always included.
     */
    private static void appendEventJson(EventRecord eRecord, JSONArray itemCon) throws JSONException {
        JSONObject ee = new JSONObject();
        if (eRecord.posId > 0) {
            ee.put("psId", eRecord.posId);
        }

        ee.put("resId", eRecord.resId);
        ee.put("type", eRecord.type);
        if (eRecord.resType > 0) {
            ee.put("resType", eRecord.resType);
        }

        ee.put("SourceID", eRecord.sourceId);
        // An unset start time (-1) falls back to the current time, so every entry has a time in
        // seconds.
        if (eRecord.startShowTime >= 0) {
            ee.put("time", formatTime(eRecord));

        } else {
            ee.put("time", clampTime(System.currentTimeMillis()));
        }

        // Uses the same one-day cap as the session-level showTime in reportEvents.
        long showTime = eRecord.endShowTime - eRecord.startShowTime;
        if (showTime > 0 && showTime <= 1000 * 60 * 60 * 24) {
            ee.put("showTime", showTime);
        } else {
            ee.put("showTime", 0);
        }

        itemCon.put(ee);
    }

    /**
     * Turns a record's start time from ms into clamped seconds.
     */
    private static long formatTime(EventRecord eRecord) {
        return clampTime(eRecord.startShowTime);
    }

    /**
     * Converts milliseconds to seconds and replaces any value outside the open range between the
     * two bounds with the lower bound. For example, ms 0 gives 0 seconds, which is ≤ the lower
     * bound, so 1445875200 is returned.
     */
    private static long clampTime(long ms) {
        long time = ms / 1000;
        if (time <= 1445875200 || time >= 1893427200) {
            time = 1445875200;
        }

        return time;

    }

    /**
     * Registers the device only while no terminal ID is stored. The request is signed with the
     * empty ID, because signRequest reads it before any ID exists.
     */
    private static void ensureTerminalId(final Context context) throws JSONException {
        if (TextUtils.isEmpty(HttpCommon.getTerminalID(context))) {
            String postBody = buildDeviceInfo(context);
            HashMap<String, String> hss = new HashMap<String, String>();
            signRequest(hss, context, postBody);
            HttpCommon http = new HttpCommon(TERMINAL_URL);
            ServerResultHeader rRet = http.getResponseAsCsResultPostSmart(hss, postBody, protocolVersion);
            // A missing "TerminalID" key makes getString throw a JSONException. That exception
            // reaches the caller's catch block, and nothing is stored.
            if (rRet.isRequestOK()) {
                String response = rRet.getResponseJson();
                JSONObject body = new JSONObject(response);
                // An empty ID in a successful response is ignored, so the stored value stays
                // empty.
                String terminalId = body.getString("TerminalID");
                if (!TextUtils.isEmpty(terminalId)) {
                    HttpCommon.setTerminalID(context, terminalId);
                }
            } else {
                // A failed request explicitly stores an empty ID. Callers test for emptiness and
                // then skip sending.
                HttpCommon.setTerminalID(context, "");
            }
        }
    }

    /**
     * Sends a single click at once, with pId 0 and the current time. Being offline, lacking a
     * terminal ID, a rejected response or any exception saves the click to events_cpc instead.
     * formId is sent as sourceId.
     */
    public static void reportClick(final Context context, int posId, int resId, int resType, int formId) {
        try {
            if (!CommonUtil.isNetworkAvailable(context)) {
                saveCpcEvent(context, posId, resId, resType, formId);
                return;
            }

            ensureTerminalId(context);

            if (TextUtils.isEmpty(HttpCommon.getTerminalID(context))) {
                saveCpcEvent(context, posId, resId, resType, formId);
                return;
            }

            JSONArray itemCon = new JSONArray();
            JSONObject ee = new JSONObject();
            ee.put("psId", posId);
            ee.put("resId", resId);
            ee.put("type", TYPE_CLICK);
            ee.put("resType", resType);
            ee.put("time", clampTime(System.currentTimeMillis()));
            ee.put("sourceId", formId);
            itemCon.put(ee);

            JSONArray items = new JSONArray();
            JSONObject item = new JSONObject();
            item.put("pId", 0);
            item.put("netMode", getNetMode(context));
            item.put("con", itemCon);
            items.put(item);

            JSONObject body = new JSONObject();
            body.put("items", items);
            String postBody = body.toString();
            HashMap<String, String> hss = new HashMap<String, String>();
            signRequest(hss, context, postBody);
            HttpCommon http = new HttpCommon(REPORT_URL);
            ServerResultHeader rRet = http.getResponseAsCsResultPostSmart(hss, postBody, protocolVersion);
            if (!rRet.isRequestOK()) {
                saveCpcEvent(context, posId, resId, resType, formId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                saveCpcEvent(context, posId, resId, resType, formId);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Uploads all stored clicks as one batch, each as its own item. The whole table is deleted
     * only when the server accepts the batch.
     */
    public static void reportCpcEvents(final Context context) {
        if (!CommonUtil.isNetworkAvailable(context)) {
            return;
        }

        Cursor eCursor = null;
        try {
            ensureTerminalId(context);

            if (TextUtils.isEmpty(HttpCommon.getTerminalID(context))) {
                return;
            }

            ArrayList<EventRecord> cpcEvents = new ArrayList<EventRecord>();
            // Reads every stored click with no limit, so the batch size grows with the table.
            eCursor = TrafficDbManager.getInstance(context).rawQuery("select * from events_cpc");
            if (eCursor == null || eCursor.getCount() == 0) {
                return;
            }

            int posId_I = eCursor.getColumnIndexOrThrow("posId");
            int resId_I = eCursor.getColumnIndexOrThrow("resId");
            int sourceId_I = eCursor.getColumnIndexOrThrow("sourceId");
            int netMode_I = eCursor.getColumnIndexOrThrow("netMode");
            int resType_I = eCursor.getColumnIndexOrThrow("resType");

            EventRecord eRecord;
            while (eCursor.moveToNext()) {
                eRecord = new EventRecord();
                eRecord.posId = eCursor.getInt(posId_I);
                eRecord.sourceId = eCursor.getInt(sourceId_I);
                eRecord.resId = eCursor.getInt(resId_I);
                eRecord.netMode = eCursor.getInt(netMode_I);
                eRecord.resType = eCursor.getInt(resType_I);

                cpcEvents.add(eRecord);
            }

            eCursor.close();

            JSONArray items = new JSONArray();
            JSONObject item;
            JSONArray itemCon;
            JSONObject ee;
            for (EventRecord e : cpcEvents) {
                itemCon = new JSONArray();
                ee = new JSONObject();
                ee.put("psId", e.posId);
                ee.put("resId", e.resId);
                ee.put("type", TYPE_CLICK);
                ee.put("resType", e.resType);
                // The original click time is not stored, so each click is sent with the upload
                // time. netMode is also read now instead of from the stored row.
                ee.put("time", clampTime(System.currentTimeMillis()));
                ee.put("sourceId", e.sourceId);
                itemCon.put(ee);

                item = new JSONObject();
                item.put("pId", 0);
                item.put("netMode", getNetMode(context));
                item.put("con", itemCon);

                items.put(item);
            }

            JSONObject body = new JSONObject();
            body.put("items", items);
            String postBody = body.toString();
            HashMap<String, String> hss = new HashMap<String, String>();
            signRequest(hss, context, postBody);

            HttpCommon http = new HttpCommon(REPORT_URL);
            ServerResultHeader rRet = http.getResponseAsCsResultPostSmart(hss, postBody, protocolVersion);
            // Deletes the entire table, not just the rows read above, so a click saved between the
            // read and this delete is removed without being sent.
            if (rRet.isRequestOK()) {
                TrafficDbManager.getInstance(context).execSql("delete from events_cpc");
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (eCursor != null && !eCursor.isClosed()) {
                eCursor.close();
            }
        }
    }

    /**
     * Stores the current network code together with the click fields. formId goes into the
     * sourceId column.
     */
    public static void saveCpcEvent(final Context context, int posId, int resId, int resType, int formId) {
        String format = "insert into events_cpc (netMode, posId, resId, sourceId, resType) values (%d, %d, %d, %d, %d)";
        String sql = String.format(format, getNetMode(context), posId, resId, formId, resType);
        TrafficDbManager.getInstance(context).execSql(sql);
    }

    /**
     * Adds NetMode, ProtocolVersion, TerminalID and Sign headers to map, and does nothing when map
     * is null. Sign is the MD5 hex of netMode, protocolVersion, terminal ID, body and SIGN_KEY
     * concatenated in that order, so the server must rebuild the same string from the same header
     * values.
     */
    public static void signRequest(HashMap<String, String> map, Context context, String postBody) {
        if (null != map) {
            try {
                // Replaces a null body with "" only for hashing, so the concatenation does not
                // contain the text "null".
                if (postBody == null) {
                    postBody = "";
                }

                // Overwrites the shared static field. This check never produces 5, unlike
                // getNetMode, so an offline device is reported as "30".
                if (CommonUtil.isWifiEnable(context)) {
                    EventRecords.netMode = "10";
                } else {
                    EventRecords.netMode = "30";
                }

                String tId = HttpCommon.getTerminalID(context);
                map.put("NetMode", netMode);
                map.put("ProtocolVersion", protocolVersion);
                map.put("TerminalID", tId);
                String baseString = netMode + protocolVersion + tId + postBody + SIGN_KEY;
                String sign = DigestUtil.md5Hex(baseString);
                map.put("Sign", sign);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the JSON body for terminal registration. Device fields are read and URL-encoded once
     * and then reused from the static fields. It returns null if any step throws.
     */
    public static String buildDeviceInfo(Context context) {
        String sendPost = null;
        try {

            // Each field is filled only while it is null, so a value set once is never refreshed.
            if (phoneModel == null) {
                phoneModel = HttpCommon.utf8URLencode(Build.MODEL);
            }

            if (firmwareVersion == null) {
                firmwareVersion = HttpCommon.utf8URLencode(Build.VERSION.RELEASE); // 固件版本
            }

            if (imei == null) {
                imei = HttpCommon.utf8URLencode(CommonUtil.getIMEI(context)); // 手机imei
            }

            if (imsi == null) {
                imsi = HttpCommon.utf8URLencode(CommonUtil.getIMSI(context)); // 手机imsi
            }

            if (deviceId == null) {
                deviceId = URLEncoder.encode(CommonUtil.getCUID(context), "utf-8");
            }

            JSONObject obj = new JSONObject();
            obj.put("SupPhone", phoneModel);
            obj.put("SupFirm", firmwareVersion);
            obj.put("Platform", Integer.valueOf(PLATFORM_ID));
            obj.put("Channel", HttpCommon.getChannelID(context));
            obj.put("DivideVersion", HttpCommon.getApkVersion(context));
            obj.put("Duid", deviceId);
            obj.put("Pid", HttpCommon.getPID(context));
            obj.put("Imsi", imsi);
            obj.put("Imei", imei);

            sendPost = obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns null when an exception was caught, and the JSON string otherwise.
        return sendPost;
    }

}
