/*
 * Reads and updates per-ad-type rows of the ad_event_log table: last trigger time, launch count,
 * daily show count, a launcher_resume flag and extra_info text. One lazily created instance owns
 * an AdEventLogDbHelper built from the application context. Every method locks on that helper,
 * opens a writable database, runs one statement or query, and closes the cursor and database in
 * finally, so calls through this instance run one at a time. Errors are printed and turned into
 * defaults: 0 rows, 0 counts, 0 time or an empty string. No method inserts rows, so an ad_type
 * without a row is never updated and reads as a default.
 */
package com.nd.hilauncherdev.ad.eventlog;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.nd.hilauncherdev.datamodel.AppContext;

/**
 * 广告事件日志数据库操作辅助工具
 */
public class AdEventDao {

    /**
     * Serves both as the database source and as the lock every method synchronizes on; a database
     * handle is opened from it per call and closed again.
     */
    private final AdEventLogDbHelper dbHelper;
    /**
     * Assigned on the first getInstance call and never cleared afterwards.
     */
    private static AdEventDao instance;

    private AdEventDao() {
        dbHelper = new AdEventLogDbHelper(AppContext.getApplicationContext());
    }

    public static AdEventDao getInstance() {
        // Locking the class makes the null check and the creation one step, so concurrent first
        // calls still build a single helper.
        synchronized (AdEventDao.class) {
            if (instance == null) {
                instance = new AdEventDao();
            }
            return instance;
        }
    }

    /**
     * 修改广告类型最后触发时间
     * 
     * @param adType 广告类型
     * @param triggerTime 触发时间
     */
    public int updateLastTriggerTime(int adType, long triggerTime) {
        // Stays 0 when the update throws or no row has this ad_type.
        int affectedRowCount = 0;
        synchronized (dbHelper) {
            SQLiteDatabase database = null;
            try {
                database = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("last_trigger_time", triggerTime);
                // Only rows matching the bound ad_type change; for example, adType 3 binds the
                // string "3" to the placeholder.
                affectedRowCount = database.update("ad_event_log", values,
                        "ad_type = ?", new String[] { String.valueOf(adType) });
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (database != null) {
                    database.close();
                }
            }
        }
        return affectedRowCount;
    }

    /**
     * 修改广告触发后Launcher返回状态
     */
    public int updateLauncherResume(int adType, boolean resume, String extraInfo) {
        int affectedRowCount = 0;
        synchronized (dbHelper) {
            SQLiteDatabase database = null;
            try {
                database = dbHelper.getWritableDatabase();
                // 重置所有广告类型触发后Launcher返回状态
                if (resume) {
                    database.execSQL(String.format("update %s set launcher_resume = 0,extra_info = null",
                            "ad_event_log"));
                }
                ContentValues values = new ContentValues();
                values.put("launcher_resume", resume ? 1 : 0);
                // Null or empty extraInfo is stored as an empty string, whereas the reset above
                // stores NULL.
                values.put("extra_info", TextUtils.isEmpty(extraInfo) ? "" : extraInfo);
                affectedRowCount = database.update("ad_event_log", values,
                        "ad_type = ?", new String[] { String.valueOf(adType) });
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (database != null) {
                    database.close();
                }
            }
        }
        return affectedRowCount;
    }

    /**
     * 重置最近触发的Launcher返回状态
     */
    public void resetLauncherResume() {
        synchronized (dbHelper) {
            SQLiteDatabase database = null;
            try {
                database = dbHelper.getWritableDatabase();
                // Same reset that updateLauncherResume runs before flagging a row, applied here
                // with no WHERE clause to every row.
                database.execSQL(String.format("update %s set launcher_resume = 0,extra_info = null",
                        "ad_event_log"));

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (database != null) {
                    database.close();
                }
            }
        }
    }

    /**
     * 获取最近触发广告信息
     */
    public String getResumeAdInfo() {
        synchronized (dbHelper) {
            Cursor cursor = null;
            SQLiteDatabase database = null;
            try {
                // A writable handle is used even for this read, matching the other methods.
                database = dbHelper.getWritableDatabase();
                cursor = database.rawQuery(String.format("select ad_type, extra_info, launcher_resume from %s where launcher_resume = 1",
                        "ad_event_log"),
                        null);
                // Only the first flagged row is used: its extra_info and ad_type are joined as
                // "extra,type", so "abc" with type 5 gives "abc,5", while an empty extra_info
                // gives "" even though a row is flagged.
                while (cursor.moveToNext()) {
                    int adType = cursor.getInt(0);
                    String extraInfo = cursor.getString(1);
                    if (TextUtils.isEmpty(extraInfo)) {
                        return "";
                    }
                    // Returning from inside the try still runs finally, so the cursor and database
                    // are closed on this path too.
                    return extraInfo + "," + adType;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (database != null) {
                    database.close();
                }
            }
            // Reached when no row is flagged or the query threw.
            return "";
        }
    }

    /**
     * 自增指定广告类型的触发次数
     */
    public void incrementLaunchCounts(int adType) {
        synchronized (dbHelper) {
            SQLiteDatabase database = null;
            try {
                database = dbHelper.getWritableDatabase();
                // The increment happens inside one SQL statement, so no separate read is needed;
                // with no row for adType nothing changes.
                database.execSQL(String.format("update %s set launch_counts = launch_counts + 1 where ad_type = ?",
                        "ad_event_log"),
                        new String[] { String.valueOf(adType) });

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (database != null) {
                    database.close();
                }
            }
        }
    }

    /**
     * 查询指定广告类型触发次数
     */
    public int getLaunchCounts(int adType) {
        synchronized (dbHelper) {
            int launchCounts = 0;
            Cursor cursor = null;
            SQLiteDatabase database = null;
            try {
                database = dbHelper.getWritableDatabase();
                cursor = database.rawQuery(String.format("select ad_type, launch_counts from %s where ad_type = ?",
                        "ad_event_log"),
                        new String[] { String.valueOf(adType) });
                // The loop runs at most once: the first matching row's launch_counts is taken, and
                // 0 is returned when none matches.
                while (cursor.moveToNext()) {
                    launchCounts = cursor.getInt(1);
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (database != null) {
                    database.close();
                }
            }
            return launchCounts;
        }
    }

    /**
     * 获取广告类型最近触发时间戳
     * 
     * @param adType 广告类型
     */
    public long getLastTriggerTime(int adType) {
        synchronized (dbHelper) {
            Cursor cursor = null;
            SQLiteDatabase database = null;
            try {
                database = dbHelper.getWritableDatabase();
                cursor = database.rawQuery(String.format("select ad_type, last_trigger_time from %s where ad_type = ?",
                        "ad_event_log"),
                        new String[] { String.valueOf(adType) });
                while (cursor.moveToNext()) {
                    // Gives the first match's last_trigger_time; no match or an error yields 0,
                    // which looks the same as a stored 0.
                    return cursor.getLong(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (database != null) {
                    database.close();
                }
            }
            return 0;
        }
    }

    /**
     * 修改广告触发者信息
     */
    public int updateExtraInfo(String extraInfo) {
        int affectedRowCount = 0;
        synchronized (dbHelper) {
            SQLiteDatabase database = null;
            try {
                database = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("extra_info", TextUtils.isEmpty(extraInfo) ? "" : extraInfo);
                // The target row is always the one with ad_type 11, whatever the caller;
                // getExtraInfo reads that same row.
                affectedRowCount = database.update("ad_event_log", values,
                        "ad_type = ?", new String[] { String.valueOf(11) });
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (database != null) {
                    database.close();
                }
            }
        }
        return affectedRowCount;
    }

    /**
     * 获取广告触发者信息
     */
    public String getExtraInfo() {
        synchronized (dbHelper) {
            Cursor cursor = null;
            SQLiteDatabase database = null;
            try {
                database = dbHelper.getWritableDatabase();
                cursor = database.rawQuery(String.format("select extra_info from %s where ad_type = ?",
                        "ad_event_log"),
                        new String[] { String.valueOf(11) });
                while (cursor.moveToNext()) {
                    String extraInfo = cursor.getString(0);
                    // A null or empty stored value falls through to the empty-string default
                    // below.
                    if (!TextUtils.isEmpty(extraInfo)) {
                        return extraInfo;
                    }
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (database != null) {
                    database.close();
                }
            }
            return "";
        }
    }

    /**
     * 自增指定广告类型的展示次数
     */
    public void incrementDailyShowCounts(int adType) {
        synchronized (dbHelper) {
            SQLiteDatabase database = null;
            try {
                database = dbHelper.getWritableDatabase();
                // Same in-SQL increment as incrementLaunchCounts, on daily_show_counts.
                database.execSQL(String.format("update %s set daily_show_counts = daily_show_counts + 1 where ad_type = ?",
                        "ad_event_log"),
                        new String[] { String.valueOf(adType) });

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (database != null) {
                    database.close();
                }
            }
        }
    }

    /**
     * 重置指定广告类型展示次数
     */
    public void resetDailyShowCounts(int adType) {
        synchronized (dbHelper) {
            SQLiteDatabase database = null;
            try {
                database = dbHelper.getWritableDatabase();
                // Sets the count back to 0 instead of deleting the row, so later increments still
                // find it.
                database.execSQL(String.format("update %s set daily_show_counts = 0 where ad_type = ?",
                        "ad_event_log"),
                        new String[] { String.valueOf(adType) });
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (database != null) {
                    database.close();
                }
            }
        }
    }

    /**
     * 查询指定广告类型展示次数
     */
    public int getDailyShowCounts(int adType) {
        synchronized (dbHelper) {
            int dailyShowCounts = 0;
            Cursor cursor = null;
            SQLiteDatabase database = null;
            try {
                database = dbHelper.getWritableDatabase();
                cursor = database.rawQuery(String.format("select daily_show_counts from %s where ad_type = ?",
                        "ad_event_log"),
                        new String[] { String.valueOf(adType) });
                // Only the first matching row is read; with no match the count stays 0.
                while (cursor.moveToNext()) {
                    dailyShowCounts = cursor.getInt(0);
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (database != null) {
                    database.close();
                }
            }
            return dailyShowCounts;
        }
    }

}
