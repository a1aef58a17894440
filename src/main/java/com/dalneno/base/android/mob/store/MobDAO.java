/*
 * Opens the app database through MobDBHelper for writing as soon as it is constructed and keeps it
 * until close releases the helper. The device config is read from the application singleton, which
 * must already exist.
 */
package com.dalneno.base.android.mob.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.config.DeviceConfig;

public class MobDAO {

	public static final String TAG = MobDAO.class.getSimpleName();
	private final Context mContext;
	private MobDBHelper mSQLiteOpenHelper;
	private SQLiteDatabase mDB;
	private DeviceConfig deviceConfig;

	public MobDAO(Context context) {
		this.mContext = context;
		deviceConfig = AMApplication.getInstance().getDeviceConfig();
		mSQLiteOpenHelper = new MobDBHelper(mContext);
		mDB = mSQLiteOpenHelper.getWritableDatabase();
	}
	
	
	public void close() {
		mSQLiteOpenHelper.close();
	}
	
	
	private int getSoftwareExtendRecordCount() {
		return 0;
	}

}
