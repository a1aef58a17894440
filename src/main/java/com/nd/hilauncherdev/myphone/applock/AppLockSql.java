/*
 * SQL strings for one table that pairs a package name with an integer lock flag defaulting to 0.
 * The select fetches rows flagged 1, and the insert and per-package delete strings carry %s slots
 * for String.format.
 */
package com.nd.hilauncherdev.myphone.applock;

public class AppLockSql {

	public static String createTableSql = "CREATE TABLE IF NOT EXISTS 'AppLockTable' ('pkg' varchar(150) NOT NULL,'lock'INTEGER default 0)";
	
	public static String selectLockedSql = "select * from 'AppLockTable' where lock=1";
	
	public static String insertSql = "insert into AppLockTable values('%s','%s')";
	
	public static String deleteByPkgSql = "delete from AppLockTable where pkg='%s'";
	
	public static String deleteAllSql = "delete from AppLockTable";
	
	//AppLockTable 列名
	public static String columnPkg = "pkg";
	
	public static String columnLock = "lock";
	
}
