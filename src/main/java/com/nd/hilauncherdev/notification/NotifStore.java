/*
 * Stores PushNotification objects in the notif table of NotifDbHelper's database and reads them
 * back. One shared instance holds one helper. Every data method locks that helper, opens the
 * writable database and closes it in a finally block, so calls from different threads run one at a
 * time. Saving is an upsert keyed on notif_id, and queries return the newest showtime first.
 */
package com.nd.hilauncherdev.notification;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nd.hilauncherdev.ad.eventlog.AdEventDao;
import com.nd.hilauncherdev.datamodel.AppContext;

import java.util.ArrayList;
import java.util.List;

public class NotifStore {

    private final NotifDbHelper dbHelper;
    private static NotifStore instance = null;

    private NotifStore() {
        dbHelper = new NotifDbHelper(AppContext.getApplicationContext());
    }

    public static NotifStore getInstance() {
        // The lock is the AdEventDao class object rather than NotifStore's, so creating the
        // instance is serialized with any other code that locks on that class.
        synchronized (AdEventDao.class) {
            if (instance == null) {
                instance = new NotifStore();
            }
            return instance;
        }
    }

    /**
     * 查找所有的通知数据
     *
     * @return 按显示时间倒序排列的通知列表
     */
    public List queryAllNotifs() {
        // Holding the helper lock keeps another method's close from cutting off this read midway,
        // since getWritableDatabase hands the same open connection to each caller.
        synchronized (dbHelper) {
            List<PushNotification> pushNotifs = new ArrayList<PushNotification>();
            Cursor cursor = null;
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                // The largest showtime comes first; rows with equal showtime come back in no set
                // order.
                String sql = String.format("select * from %s order by showtime desc", "notif");
                cursor = db.rawQuery(sql, null);
                while (cursor.moveToNext()) {
                    PushNotification pushNotification = new PushNotification();
                    pushNotification.notifId = cursor.getInt(cursor.getColumnIndex("notif_id"));

                    pushNotification.icon = cursor.getString(cursor.getColumnIndex("icon"));
                    pushNotification.title = cursor.getString(cursor.getColumnIndex("title"));
                    pushNotification.content = cursor.getString(cursor.getColumnIndex("content"));
                    pushNotification.intentStr = cursor.getString(cursor.getColumnIndex("intent_str"));
                    pushNotification.imgUrl = cursor.getString(cursor.getColumnIndex("imgurl"));
                    pushNotification.showTime = cursor.getLong(cursor.getColumnIndex("showtime"));
                    pushNotifs.add(pushNotification);
                }

            } catch (Exception e) {
                // On error the list holds the rows read so far, possibly none; the method never
                // returns null.
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            }
            return pushNotifs;
        }

    }

    /**
     * 从数据库中删除指定的通知对象
     *
     * @param notifId
     */
    public int deleteNotif(int notifId) {
        // Like query and save, this locks dbHelper. Returns the number of rows removed:
        // 0 when the id is absent or the delete throws.
        synchronized (dbHelper) {
        // The database is opened outside the try, so a failure to open it reaches the caller
        // instead of returning 0.
        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
        int count = 0;
        try {
            // The id is bound as a string, and SQLite applies the column's integer affinity, so
            // "5" matches the row whose id is 5.
            count = writableDatabase.delete("notif", "notif_id = ?", new String[]{notifId + ""});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            writableDatabase.close();
        }
        return count;
        }
    }

    /**
     * 删除所有推送通知
     */
    public int deleteAllNotifs() {
        synchronized (dbHelper) {
        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
        int count = 0;
        try {
            // A null where clause removes every row; the count is whatever delete returns, and
            // stays 0 if delete throws.
            count = writableDatabase.delete("notif", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            writableDatabase.close();
        }
        return count;
        }
    }

    /**
     * 保存通知类对象到数据库中
     *
     * @param notif
     */
    public void saveNotif(PushNotification notif) {
        synchronized (dbHelper) {
            // A null notification returns before the database is opened, so nothing is written.
            if (notif == null) {
                return;
            }
            Cursor cursor = null;
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                String sql = String.format("select * from %s where notif_id = %s", "notif", notif.notifId);
                cursor = db.rawQuery(sql, null);
                // Every column is filled, notif_id included, so an update overwrites the whole row
                // with the object's current values, nulls included.
                ContentValues contentValues = new ContentValues();
                contentValues.put("notif_id", notif.notifId);
                contentValues.put("icon", notif.icon);
                contentValues.put("title", notif.title);
                contentValues.put("content", notif.content);
                contentValues.put("intent_str", notif.intentStr);
                contentValues.put("imgurl", notif.imgUrl);
                contentValues.put("showtime", notif.showTime);
                // If a row with this id exists it is updated; otherwise a new row is inserted, so
                // saving id 7 twice leaves one row holding the second call's values.
                if (cursor != null && cursor.getCount() > 0) {
                    db.update("notif", contentValues, "notif_id = ?", new String[]{String.valueOf(notif.notifId)});
                } else {
                    db.insert("notif", null, contentValues);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            }
        }
    }

}
