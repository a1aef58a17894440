/*
 * Stores the backup-before-uninstall setting in the Config table of MyPhoneDB as the presence or
 * absence of one row. The database is opened and closed on each call.
 */
package com.nd.hilauncherdev.myphone.backup.uninstall;

import android.content.Context;
import android.database.Cursor;

import com.nd.hilauncherdev.datamodel.db.MyPhoneDB;

/**
 * 卸载应用前备份设置
 * 
 */
public class UninstallBackupSettings {

	// 卸载前备份设置
	public static final String UNINSTALL_BACKUP_QUERY_SQL = "select value from Config where id = 'settings_backup_before_uninstall'";
	public static final String UNINSTALL_BACKUP_INSERT_SQL = "insert into Config values('settings_backup_before_uninstall', 'Y')";
	public static final String UNINSTALL_BACKUP_DELETE_SQL = "delete from Config where id='settings_backup_before_uninstall'";

	/** 获取卸载前是否进行备份的设置 */
	public static boolean isBackupBeforeUninstall(Context context) {
		boolean ret = false;
		try {
			MyPhoneDB mdb = MyPhoneDB.getInstance(context);
			Cursor cursor = mdb.query(UNINSTALL_BACKUP_QUERY_SQL);
			// Only whether a row exists matters; the stored 'Y' is never read. Any failure,
			// including a missing table, leaves the result false.
			ret = cursor.moveToNext();
			cursor.close();
			mdb.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 设置卸载应用时是否进行备份
	 * 
	 */
	public static void setBackupBeforeUninstall(Context context, boolean isBackup) {
		try {
			MyPhoneDB mdb = MyPhoneDB.getInstance(context);
			// Enabling inserts the row and disabling deletes it. Errors are printed and otherwise
			// ignored.
			if (isBackup) {
				mdb.execSQL(UNINSTALL_BACKUP_INSERT_SQL);
			} else {
				mdb.execSQL(UNINSTALL_BACKUP_DELETE_SQL);
			}
			mdb.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
