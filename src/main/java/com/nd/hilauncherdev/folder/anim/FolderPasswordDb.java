/*
 * Static helpers that read and write the folder_encript table, whose columns are _id, type and
 * pwd. loadPasswords fills two maps owned by the caller, one per type, keyed by _id. Each other
 * public method builds one SQL statement and runs it through execSql, returning whether it ran
 * without an exception. Every call opens the database with getDatabase and closes it when done.
 */
package com.nd.hilauncherdev.folder.anim;

import android.content.Context;
import android.database.Cursor;

import com.nd.hilauncherdev.launcher.config.db.LauncherDatabase;

import java.util.HashMap;

/**
 * 文件夹加密密码数据库操作
 */
public class FolderPasswordDb {

    /**
     * typeList is placed verbatim inside IN (...), for example "1,2". Both maps are cleared only
     * once a cursor exists, so a failed query leaves their old contents in place. Rows of any
     * other type are skipped, and exceptions are printed, not thrown.
     */
    @SuppressWarnings("unchecked")
    public static void loadPasswords(Context context, HashMap passwordsByTypeOne, HashMap passwordsByTypeTwo, String typeList) {
        LauncherDatabase mDb = null;
        Cursor cursor = null;
        try {
            mDb = LauncherDatabase.getDatabase(context);
            cursor = mDb.query(String.format("SELECT _id,type,pwd FROM folder_encript where type in (%s)", typeList));
            if (cursor != null) {
                boolean moved = cursor.moveToFirst();
                int type = 0;
                passwordsByTypeOne.clear();
                passwordsByTypeTwo.clear();
                while (moved) {
                    type = cursor.getInt(1);
                    if (type == 1) {
                        // Keys are boxed Long values from getLong(0), so lookups must pass long
                        // ids, as FolderPasswordManager does.
                        passwordsByTypeOne.put(cursor.getLong(0), cursor.getString(2));
                    } else if (type == 2) {
                        passwordsByTypeTwo.put(cursor.getLong(0), cursor.getString(2));
                    }
                    moved = cursor.moveToNext();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (mDb != null) {
                mDb.close();
            }
        }
    }

    /**
     * Rewrites pwd for one (_id, type) row. It returns true whenever execSQL throws nothing, even
     * if no row matched.
     */
    public static boolean updatePassword(Context context, int objId, int pwdType, String pwd) {
        String updateSql = String.format("UPDATE folder_encript SET pwd = '%s' where _id = %s AND type = %s", escapeQuotes(pwd), objId, pwdType);
        return execSql(context, updateSql);
    }

    /**
     * Depends on the column order _id, type, pwd. If the insert throws, the method returns false.
     */
    public static boolean insertPassword(Context context, int objId, int pwdType, String pwd) {
        String updateSql = String.format("INSERT INTO folder_encript VALUES(%s,%s,'%s')", objId, pwdType, escapeQuotes(pwd));
        return execSql(context, updateSql);
    }

    // doubles single quotes so the value stays inside its SQL string literal
    private static String escapeQuotes(String value) {
        // A null value stays null, and String.format then writes it as the text null between the
        // quotes.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Runs one statement and closes the database in finally, whether or not it failed. Any
     * exception is printed and turned into false.
     */
    private static boolean execSql(Context context, String sql) {
        LauncherDatabase db = null;
        try {
            db = LauncherDatabase.getDatabase(context);
            db.execSQL(sql);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Deletes the row for this id and type; unlike insert and update, it takes a long id.
     */
    public static boolean deletePassword(Context context, long objId, int pwdType) {
        String updateSql = String.format("DELETE FROM folder_encript where _id = %s AND type = '%s'", objId, pwdType);
        return execSql(context, updateSql);
    }
}
