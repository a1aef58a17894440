/*
 * Opens launcher.db at the launcher provider's schema version and keeps a snapshot of the
 * favorites table in CopyOfFavorites. backupFavorites rebuilds the snapshot, restoreFavorites
 * writes it back over favorites, and dropCopyTable discards it, so a restore needs an earlier
 * backup. onCreate and onUpgrade create or change nothing.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nd.hilauncherdev.launcher.LauncherProvider;

public class MoveDeskDbHelper extends SQLiteOpenHelper
{
    private static final String DB_NAME = "launcher.db";
    private static final int DB_VERSION = LauncherProvider.DATABASE_VERSION;
    
    public static final String TABLE_DEFAULT = "defaultFavorites";
    public static final String DEFAULT_TABLE_SQL = String.format(LauncherProvider.CREATE_TABLE_SQL, TABLE_DEFAULT, "");

    public static final String TABLE_COPY = "CopyOfFavorites";
    /**
     * Rows are copied with select *, so this table must share the favorites columns and their
     * order.
     */
    public static final String COPY_TABLE_SQL = String.format(LauncherProvider.CREATE_TABLE_SQL, TABLE_COPY, "");

    public MoveDeskDbHelper(Context paramContext)
    {
        super(paramContext, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase paramSQLiteDatabase)
    {
    }

    @Override
    public void onUpgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2)
    {
    	
    }

    public void backupFavorites(){
    	// Dropping first makes each backup a fresh snapshot instead of rows appended to an older
    	// one.
    	dropCopyTable();
    	getWritableDatabase().execSQL(COPY_TABLE_SQL);
    	String backupSQL = "insert into " + TABLE_COPY + " select * from " + LauncherProvider.TABLE_FAVORITES;
    	getWritableDatabase().execSQL(backupSQL);
    }
    
    public void dropCopyTable(){
    	getWritableDatabase().execSQL("drop table if exists " + TABLE_COPY);
    }
    
    public void restoreFavorites(){
    	SQLiteDatabase db = getWritableDatabase();
    	// If the insert fails, the delete rolls back with it and favorites keep their rows; the
    	// exception still reaches the caller.
    	db.beginTransaction();
    	try{
    		db.execSQL("delete from " + LauncherProvider.TABLE_FAVORITES);
            db.execSQL("insert into " + LauncherProvider.TABLE_FAVORITES + " select * from " + TABLE_COPY);
    		db.setTransactionSuccessful();
    	}catch (Exception e){
    		throw e;
    	}finally{
    		db.endTransaction();
    	}
    }    
}
