package com.nd.hilauncherdev.app.history;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;

/**
 * 程序表AppTable：建表语句与使用次数的记录
 */
public class AppUsageRecorder {

    /**
     * Columns in this order, read by position: _id 0, pck 1, cls 2, tit 3, scr 4, pos 5, con 6,
     * type 7, time 8, used 9, cellx 10, celly 11, pinyin 12, issys 13, ishidden 14. The %s is a
     * suffix of the table name.
     */
    public static final String createTableSqlFormat = "CREATE TABLE IF NOT EXISTS 'AppTable%s' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "'pck' varchar(100), 'cls' varchar(100), 'tit' varchar(100), 'scr' INTEGER default 0, 'pos' INTEGER default 0, "
            + "'con' INTEGER default 0, 'type' INTEGER default 0, 'time' INTEGER default 0, 'used' INTEGER default 0, "
            + "'cellx' INTEGER default 0, 'celly' INTEGER default 0, 'pinyin' varchar(100), 'issys' INTEGER default 0, "
            + "'ishidden' INTEGER default 0)";

    private static final String deleteSqlFormat = "delete from AppTable where pck = '%s' and cls = '%s'";

    public static String getDeleteSql(String pck, String cls) {
        return String.format(deleteSqlFormat, StringUtils.escapeSql(pck), StringUtils.escapeSql(cls));
    }

    /**
     * 程序使用次数加一
     */
    public static void recordUsage(String pck, String cls) {
        AppDatabase database = null;
        try {
            database = AppDatabase.getInstance(LauncherImageUtil.getApplicationContext());
            database.getWritableDatabase().execSQL("update AppTable set used = used + 1 where pck = ? and cls = ?",
                    new Object[]{pck, cls});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }
}
