/*
 * Reads and writes the news_download table, which records offline-downloaded items: news id,
 * channel id, timestamp and local save path. One writable database is opened in the constructor
 * and reused by every method until close() closes the helper. Queries map rows into
 * OfflineDownloadItem objects. insertOrUpdateDownloadNewsDetail reuses the existing row id for a
 * news id already stored, and filterItem trims a channel to 100 rows by deleting the lowest _id
 * values. These methods are not synchronized, and query errors are rethrown to the caller.
 */
package com.dalneno.android.contentsdk.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalneno.android.contentsdk.bean.offline.OfflineDownloadItem;
import com.dalneno.base.android.mob.AMApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载内容 表操作
 */
public class NewsDownloadDAO {

    private static final String TAG = "NewsDownloadDAO";

    private final AMApplication imContext;
    private NewsDBHelper mSQLiteOpenHelper;
    /**
     * Shared by every method for the lifetime of the DAO, so its open or closed state is common to
     * all calls.
     */
    private SQLiteDatabase mDB;

    public NewsDownloadDAO(AMApplication context) {
        imContext = context;

        mSQLiteOpenHelper = new NewsDBHelper(imContext);
        // Opening here means a database failure surfaces from the constructor rather than from a
        // later query.
        mDB = mSQLiteOpenHelper.getWritableDatabase();
    }

    public void close() {
        // Closing the helper also closes mDB, so no method should be used afterwards.
        mSQLiteOpenHelper.close();
    }

    /**
     * 通过频道ID，查询下载的新闻列表
     */
    public List getDownloadNewsListByChannelId(long id) {
        List list = new ArrayList();
        Cursor c = null;
        try {
            // Filters on channel_id and sorts by time_stamp DESC, so the newest downloads come
            // first.
            c = mDB.query("news_download", null, "channel_id=?", new String[]{String.valueOf(id)}, null, null,
                    "time_stamp DESC");
            while (c.moveToNext()) {
                OfflineDownloadItem itemInfo = new OfflineDownloadItem();
                itemInfo.setId(c.getLong(c.getColumnIndexOrThrow("_id")));
                itemInfo.setItemId(c.getLong(c.getColumnIndexOrThrow("news_id")));
                itemInfo.setChannelId(c.getLong(c.getColumnIndexOrThrow("channel_id")));
                itemInfo.setTimeStamp(c.getLong(c.getColumnIndexOrThrow("time_stamp")));
                itemInfo.setLocalPath(c.getString(c.getColumnIndexOrThrow("save_path")));

                list.add(itemInfo);
            }
        } catch (Exception e) {
            // Rethrown so the caller sees the failure; the finally block still closes the cursor.
            throw e;
        } finally {
            if (c != null) {
                try {
                    c.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }

        return list;
    }

    /**
     * 查询数据库中所有已下载的离线新闻
     */
    public List getAllDownloadNewsList() {
        List list = new ArrayList();
        Cursor c = null;
        try {
            // No ORDER BY, so the row order is whatever SQLite returns.
            String query = "SELECT * FROM news_download";
            c = mDB.rawQuery(query, null);
            while (c.moveToNext()) {
                OfflineDownloadItem itemInfo = new OfflineDownloadItem();

                itemInfo.setId(c.getLong(c.getColumnIndexOrThrow("_id")));
                itemInfo.setItemId(c.getLong(c.getColumnIndexOrThrow("news_id")));
                itemInfo.setChannelId(c.getLong(c.getColumnIndexOrThrow("channel_id")));
                itemInfo.setTimeStamp(c.getLong(c.getColumnIndexOrThrow("time_stamp")));
                itemInfo.setLocalPath(c.getString(c.getColumnIndexOrThrow("save_path")));

                list.add(itemInfo);
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (c != null) {
                try {
                    c.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }

        return list;
    }

    /**
     * 插入或更新已下载的新闻详情
     */
    public long insertOrUpdateDownloadNewsDetail(OfflineDownloadItem nd) {
        ContentValues cv = new ContentValues();

        cv.put("news_id", nd.getItemId());
        cv.put("save_path", nd.getLocalPath());
        cv.put("time_stamp", nd.getTimeStamp());
        cv.put("channel_id", nd.getChannelId());

        long ret;
        // Looks up the news id first. A match puts the existing _id into the values, so replace
        // conflicts on that key, deletes the old row and inserts the new values under the same
        // _id.
        String query = "SELECT * FROM news_download WHERE news_id =?";
        Cursor c = mDB.rawQuery(query, new String[]{Long.toString(nd.getItemId())});
        if (c.moveToNext()) {
            cv.put("_id", c.getInt(c.getColumnIndexOrThrow("_id")));
            ret = mDB.replace("news_download", null, cv);
        } else {
            ret = mDB.insert("news_download", null, cv);
        }
        c.close();

        // The row id from replace or insert, or -1 if SQLite rejected the row.
        return ret;
    }

    /**
     * 删除所有下载完成的详情页
     */
    public int deleteAllDownloadNewsDetail() {
        // A null where deletes every row; the return value is the number of rows removed.
        return mDB.delete("news_download", null, null);
    }

    /**
     * 通过频道ID删除
     */
    public int deleteAllByChannelId(long channelId) {
        return mDB.delete("news_download", "channel_id=?", new String[]{Long.toString(channelId)});
    }

    /**
     * 通过新闻ID删除
     */
    public int deleteItemInfoByID(long id) {
        return mDB.delete("news_download", "news_id= ?", new String[]{Long.toString(id)});

    }

    /**
     * 删除某频道超过100条的数据
     */
    public int filterItem(long channeId) {
        Cursor c = null;
        int result = 0;

        try {
            String query = "SELECT * FROM news_download WHERE channel_id = ?";
            c = mDB.rawQuery(query, new String[]{Long.toString(channeId)});
            // With 130 rows for the channel, overRow becomes 30 and the 30 lowest _id values are
            // deleted, leaving 100.
            int rows = c.getCount();

            if (rows <= 100) {
                // Returning inside try still runs finally, so the count cursor is closed.
                return result;
            }

            int overRow = rows - 100;

            String deleteQuery = "DELETE FROM news_download"
                    + " WHERE _id IN ( "
                    + "SELECT _id FROM news_download"
                    + " WHERE channel_id = "
                    + Long.toString(channeId)
                    + " ORDER BY _id"
                    + " ASC LIMIT "
                    + String.valueOf(overRow) + ")";

            // The DELETE runs through rawQuery, and getCount reads the cursor, which steps the
            // statement; result takes whatever count that cursor reports.
            c = mDB.rawQuery(deleteQuery, null);
            result = c.getCount();
        } catch (Exception e) {
            throw e;
        } finally {
            if (c != null) {
                try {
                    c.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        return result;
    }
}
