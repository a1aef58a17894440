/*
 * Reads and writes the ScWhiteList table, opening a new SafeCenterDbHelper for each call and
 * closing it afterwards. getAll loads every row into a map keyed by package name and getEntry
 * looks up a single row. save inserts or updates depending on whether getEntry finds the row, and
 * delete removes one row. initIfNeeded fills the table from a bundled asset file and records
 * VERSION, so later calls skip the import. A failed import leaves the recorded version unchanged,
 * so the next call tries again.
 */
package com.nd.hilauncherdev.safecenter.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.nd.hilauncherdev.safecenter.manager.AppSafetyManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;

/**
 * 流量管家的白名单单例
 */
public class WhiteListStore {

    /**
     * Compared with the version recorded by setSafeCenterVersion; raising it makes initIfNeeded
     * run the import again, and the import deletes the table's rows before inserting.
     */
    private static final int VERSION = 1;
    private static final String TABLE_NAME = "ScWhiteList";
    private static WhiteListStore instance;
    private Context appContext;

    private WhiteListStore(Context context){
        this.appContext = context.getApplicationContext();
    }

    /**
     * Keeps the application context of the first caller, and later contexts are ignored.
     */
    public static WhiteListStore getInstance(Context appContext){
        if(instance == null){
            instance = new WhiteListStore(appContext);
        }
        return instance;
    }

    /**
     * Reads columns by position, so it relies on select * returning pkgName, pkgType and perMiss
     * in the order the table declares them.
     */
    private WhiteListEntry parseEntry(Cursor cursor){
        WhiteListEntry e = new WhiteListEntry();
        e.packageName = cursor.getString(0);
        e.packageType = cursor.getInt(1);
        e.permissionMiss  = cursor.getInt(2);
        return e;
    }

    /**
     *
     * 从数据库一次性读取所有数据到 Map
     *
     * @return
     */
    public HashMap getAll(){
        HashMap result = new HashMap<String, WhiteListEntry>();
        // 读取 数据库
        SafeCenterDbHelper databaseHelper = new SafeCenterDbHelper(appContext);
        Cursor cursor = null;
        try {
            cursor = databaseHelper.query("select * from "+TABLE_NAME);
            // On an empty table the cursor is already after the last row, so the loop is skipped
            // and an empty map is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()){
                WhiteListEntry entry = parseEntry(cursor);
                result.put(entry.packageName, entry);
                cursor.moveToNext();
            }

        } catch (Exception e) {
            // Errors are swallowed, so the caller gets the rows read before the failure, which may
            // be none.
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            if (databaseHelper != null)
                databaseHelper.close();
        }
        return result;
    }

    public WhiteListEntry getEntry(String pkgName){
        WhiteListEntry entry = null;
        // 读取 数据库
        SafeCenterDbHelper databaseHelper = new SafeCenterDbHelper(appContext);
        Cursor cursor = null;
        try {
            cursor = databaseHelper.query("select * from "+TABLE_NAME+ " where pkgName=?",
                    new String[]{pkgName});
            // Stays null when no row matches or when the query throws.
            if(cursor.moveToFirst()){
                entry = parseEntry(cursor);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            if (databaseHelper != null)
                databaseHelper.close();
        }
        return entry;
    }

    /**
     * 保存元素到数据库
     * @param entry
     * @return
     */
    public boolean save(WhiteListEntry entry){
        ContentValues values = new ContentValues();
        values.put("pkgName", entry.packageName);
        values.put("pkgType", entry.packageType);
        values.put("perMiss", entry.permissionMiss);

        SafeCenterDbHelper databaseHelper = new SafeCenterDbHelper(appContext);
        try {
            // getEntry opens and closes its own helper, so this lookup and the write below are
            // separate operations.
            WhiteListEntry e = getEntry(entry.packageName);
            if(e == null){
                databaseHelper.insertOrThrow(TABLE_NAME, null, values);
            }else{
                databaseHelper.update(TABLE_NAME, values, "pkgName=?",
                        new String[]{entry.packageName});
            }
            // Reports true once the insert or update ran without an exception, even if the update
            // matched no row.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (databaseHelper != null)
                databaseHelper.close();
        }
        return false;
    }

    //从数据删除本地包名
    public boolean delete(String pkgName){
        SafeCenterDbHelper databaseHelper = new SafeCenterDbHelper(appContext);
        try {
            boolean delRet = databaseHelper.delete(TABLE_NAME, "pkgName=?", new String[]{pkgName});
            // The helper is closed here and again in finally, which runs before the value is
            // returned.
            databaseHelper.close();
            return delRet;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (databaseHelper != null)
                databaseHelper.close();
        }
        return false;
    }

    /**
     * 从事先打包的文件中读取到数据库
     *
     * @param context
     */
    public static void initIfNeeded(Context context) {
        int curVersion = AppSafetyManager.getSafeCenterVersion(context);
        if (curVersion < VERSION) {
            if (importFromAssets(context)) {
                // 如果 导入成功，给设置最新版本号
                AppSafetyManager.setSafeCenterVersion(context, VERSION);
            }
        }
    }

    /**
     * @return if import successfully, return true
     */
    static boolean importFromAssets(Context context) {
        SafeCenterDbHelper databaseHelper = new SafeCenterDbHelper(context);
        // A set drops repeated lines; for example, "a.b" and " a.b " trim to the same statement,
        // so pkgName is inserted only once.
        HashSet whiteList = new HashSet();
        try {
            // The asset is read one package name per line, and each trimmed line becomes one
            // insert statement.
            InputStream is = context.getAssets().open("safecenter.nd");
            InputStreamReader reader = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(reader);
            String pkgName = null;
            while ((pkgName = br.readLine()) != null) {
                whiteList.add(buildInsertSql(pkgName.trim()));
            }
            br.close();
            reader.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        try {
            Object[] objs = whiteList.toArray();
            String[] execBatchSqls = new String[whiteList.size()];
            for (int i = 0; i < objs.length; i++)
                execBatchSqls[i] = (String) objs[i];
            // The table's rows, including any saved through save, are deleted first, so afterwards
            // it holds only the asset packages with pkgType 1 and perMiss 0.
            databaseHelper.delete(TABLE_NAME);
            databaseHelper.execBatchSQL(execBatchSqls, true);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (databaseHelper != null)
                databaseHelper.close();
        }

        return false;
    }

    /**
     * Puts the name between single quotes as is; for example, com.a.b gives values('com.a.b',1,0);
     */
    public static String buildInsertSql(String pgName) {
        return String.format(
                "insert into ScWhiteList(pkgName, pkgType, perMiss) values('%s',1,0);",
                pgName);
    }
}
