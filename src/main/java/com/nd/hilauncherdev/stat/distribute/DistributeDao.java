/*
 * Stores per-id distribution records in a local SQLite table through one shared instance. Each
 * public method checks the id, opens the database, runs a statement built by String.format with
 * single quotes in the id doubled, and closes the database in finally, so no connection is kept
 * between calls. Errors are printed and swallowed; callers see false or null instead.
 */
package com.nd.hilauncherdev.stat.distribute;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;

public class DistributeDao {

    private static DistributeDao instance;
    public VarietyDataStore dbHelper;
    /**
     * Database operation SQL command
     */
    private static final String insertSql = "insert into " + DistributeTable.tableName + " ("
            + DistributeColumns.columnId + ", "
            + DistributeColumns.columnSp + ", "
            + DistributeColumns.columnState + ", "
            + DistributeColumns.columnUpdateTime + ") values ('%s', %d, %d, %d)";
    private static final String deleteSql = "delete from " + DistributeTable.tableName + " where "
            + DistributeColumns.columnId + " = '%s'";
    private static final String updateStateSql = "update " + DistributeTable.tableName + " set " + DistributeColumns.columnState
            + " = %d where " + DistributeColumns.columnId + "= '%s'";
    private static final String selectSql = "select * from " + DistributeTable.tableName + " where " + DistributeColumns.columnId + " = '%s'";
    
    
    private DistributeDao(Context context) {
        dbHelper = new VarietyDataStore(context);
    }

    /**
     * Created lazily on the first call with the application context and reused afterwards.
     */
    public static DistributeDao getInstance() {
        if(instance == null) {
            instance = new DistributeDao(LauncherConstants.getApplicationContext());
        }
        return instance;
    }

    /**
     * 删除指定id的记录
     */
    public void removeById(String id) {
        // Null or empty ids are ignored without touching the database.
        if (StringUtils.isEmpty(id)) {
            return;
        }
        
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            // 转义单引号，避免SQL注入
            db.execSQL(String.format(deleteSql, id.replace("'", "''")));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }
    
    /**
     * 往数据库插入记录
     * @param id - 记录的id
     * @param sp - 记录对应的渠道参数
     */
    public boolean saveRecord(String id, int sp) {
        if (StringUtils.isEmpty(id)) {
            return false;
        }
        
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            String escapedId = id.replace("'", "''");
            // Deleting first means a repeated id replaces its row instead of adding a second one.
            db.execSQL(String.format(deleteSql, escapedId));
            // New rows always start with state 1 and the current time in milliseconds. Returns
            // true only when both statements ran without throwing.
            db.execSQL(String.format(insertSql, escapedId, sp, 1, Long.valueOf(System.currentTimeMillis())));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return false;
    }
    
    /**
     * 更新记录的状态
     */
    public void updateState(String id, int state) {
        if (StringUtils.isEmpty(id)) {
            return;
        }
        
        SQLiteDatabase db = null;
        try {
        	// The state comes before the id here to match the order of the placeholders.
        	String sql = String.format(updateStateSql, state, id.replace("'", "''"));
            db = dbHelper.getWritableDatabase();
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }
    
    /**
     * 根据指定id查找记录
     */
    public DistributeRecord queryRecord(String id) {
    	DistributeRecord record = null;

        if (StringUtils.isEmpty(id)) {
            return record;
        }
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            // Doubling quotes keeps the literal intact: id a'b is sent as 'a''b'.
            String sql = String.format(selectSql, id.replace("'", "''"));
            cursor = db.rawQuery(sql,null);

            // traversal
            while (cursor.moveToNext()) {
                // Reads by position, so it depends on sp and state being the third and fourth
                // columns of the table.
                int sp = cursor.getInt(2);
                int state = cursor.getInt(3);

                record =  new DistributeRecord(id, sp, state);
                // Only the first matching row is used; with no match the method returns null.
                break;
            }
            
        }
        catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            
            if (db != null) {
                db.close();
            }
        }
        
        return record;
    }
    

}
