/*
 * Holds shared backup state: negative result codes for none, cancelled and failed, static flags
 * for a running backup, a running restore or a cancel, and the backup folder paths.
 */
package com.nd.hilauncherdev.myphone.backup.domain;

import com.nd.hilauncherdev.datamodel.AppContext;

/**
 * 工作状况的域模型类
 * <p/>
 * 
 */
public class BackupConfig {
	
	// none/cancelled/failed
	public static final int RESULT_NONE=-1;
	public static final int RESULT_CANCELLED=-2;
	public static final int RESULT_FAILED=-3;
	
	
	
	// 异步过程是否正在执行中
	public static boolean isBackupRunning = false;
	public static boolean isRestoreRunning = false;
	public static boolean isCancelled = false;

	/**
	 * Computed once when the class loads, so it keeps the base directory returned at that moment;
	 * appBackupDir is this path with "app/" appended.
	 */
	public static final String backupDir = AppContext.getBaseDir() + "/myphone/mybackup/";
	public static final String appBackupDir = backupDir + "app/";
}
