/*
 * Reads and writes prompt_table rows. insertDefaults and insertRecords seed rows from Object
 * arrays using SQL built by PromptSql. loadRecord reads one row by key through LauncherDatabase,
 * and saveRecord writes every column back through ToggleDao. Static members also hold a global
 * enabled flag and whitespot switches that do not touch the table.
 */
package com.nd.hilauncherdev.framework.view.prompt;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.launcher.config.db.LauncherDatabase;
import com.nd.hilauncherdev.widget.systemtoggler.data.ToggleDao;

public class PromptDatabase {

    /**
     * This is null when the object is built with the no-argument constructor. loadRecord and
     * saveRecord pass it on; the two insert methods use only the database they are given.
     */
    private Context context;
    
    public PromptDatabase(Context context){
        this.context = context;
    }
    
    public PromptDatabase(){}
    
    /**
     * Inserts the getPersonalDefaults rows. Their sixth element is never read; PromptSql writes
     * P_TIME_DEFAULT instead. A failed insert, such as an existing _id, skips only its own row.
     */
    public void insertDefaults(SQLiteDatabase db) {
        Object[][] personalDefaults = PromptDefaults.getPersonalDefaults();
        for (Object[] personalDefault : personalDefaults) {
            try{
                db.execSQL(PromptSql.buildInsertSql((String)personalDefault[0],
                        (Integer)personalDefault[1],
                        (Integer)personalDefault[2],
                        (Integer)personalDefault[3],
                        (Integer)personalDefault[4]));
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Null arrays and null rows are skipped. Each row needs a String at index 0 and Integers at
     * indexes 1 to 4. A failed row, such as an existing _id, skips only itself.
     */
    public void insertRecords(SQLiteDatabase db,Object[][] records) {
        if(records!=null){
            for (Object[] record : records) {
                try{
                    if(record!=null){
                        db.execSQL(PromptSql.buildInsertSql((String)record[0],
                                (Integer)record[1],
                                (Integer)record[2],
                                (Integer)record[3],
                                (Integer)record[4]));
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * Closes the cursor before the database, and accepts null for either.
     */
    public void closeResources(LauncherDatabase ds, Cursor cursor) {
        if (cursor != null)
            cursor.close();
        if (ds != null)
            ds.close();
    }
    
    public PromptRecord loadRecord(String key) {
        PromptRecord item = null;
        // Returns null for a null key, when no row matches, and when any exception is caught.
        if (key == null) {
            return item;
        }
        LauncherDatabase ds = null;
        Cursor cursor = null;
        try {
            String sql = PromptSql.buildSelectSql(key);
            ds = LauncherDatabase.getInstance(context);
            cursor = ds.query(sql);
            // At most one row can match because _id is the primary key. The column indexes follow
            // the order of SQL_SELECT_BY_ID.
            if (cursor != null && cursor.moveToFirst()) { 
                item = new PromptRecord();
                item.setPromptKey(cursor.getString(0));
                item.setPnum(cursor.getInt(1));
                item.setPinOrUp(cursor.getInt(2));
                item.setIsPrompt(cursor.getInt(3));
                item.setVersionCode(cursor.getInt(4));
                item.setPromptTime(cursor.getLong(5));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including after an exception.
            closeResources(ds, cursor);
        }
        return item;
    }

    public void saveRecord(PromptRecord record) {
    	
        // A record without a key is ignored, because the key selects the row.
        if (record == null || record.getPromptKey() == null)
            return;
        
        final String key = record.getPromptKey();
        // Every column is written. A key not in the table updates zero rows, so no row is created.
        final String sql = PromptSql.buildUpdateSql(record.getPnum(),
                record.getPinOrUp(), record.getIsPrompt(),
                record.getVersionCode(), record.getPromptTime(), key);
        
        ToggleDao.execSqlStatements(context, true, sql);
    }
    /**
     * 空白点开关,true为显示,false为隐藏
     */
  public static boolean isWhitespotShown() {
		// Always false, whatever the preferences hold.
		return false;
  }
  
  public static void showWhitespotSetting() {
		LauncherPreferences.getInstance().disableSetting("com.nd.android.launcher91.SETTING_SETTING_WHITESPOT");
  }
  
  
  public static void hideWhitespotSetting() {
	  LauncherPreferences.getInstance().disableSetting("com.nd.android.launcher91.SETTING_SETTING_WHITESPOT");
  }
  
  /**
   * 空白点开关,true为显示,false为隐藏
   */
  public static boolean isWhitespotEnabled() {
		return false;
  } 
    
	public static int promptVersion = 0;
	/**
	 * This is static, so every instance shares it. It starts false and only setEnabled changes it.
	 */
	public static boolean enabled = false;

	public static boolean isEnabled() {
		return enabled;
	}
	
	public static void setEnabled(boolean enable) {
		enabled = enable;
	}
}
