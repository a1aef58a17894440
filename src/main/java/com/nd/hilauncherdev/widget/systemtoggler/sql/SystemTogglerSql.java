package com.nd.hilauncherdev.widget.systemtoggler.sql;

import android.database.sqlite.SQLiteDatabase;

import com.nd.hilauncherdev.widget.systemtoggler.data.ToggleConfig;
import com.nd.hilauncherdev.widget.systemtoggler.data.ToggleItem;

/**
 * The system toggle table: one row per toggle with its group (0 shown in the switch bar, 1 in the
 * detail page, -1 hidden) and its position in that group. Column 0 is the id, column 5 the
 * position.
 */
public class SystemTogglerSql {

	private static final String TABLE_NAME = "system_toggler";

	public static final String SQL_CREATE_TABLE = String.format("CREATE TABLE IF NOT EXISTS '%s' ('_id' INTEGER PRIMARY KEY NOT NULL, 'name' varchar(64), 'group_id' INTEGER NOT NULL, 'icon' varchar(128), 'action' varchar(128), 'position' INTEGER default 0)",
			TABLE_NAME);

	private static final String SQL_INSERT = "insert into %s(_id,name,group_id,icon,action,position) values(%s,'%s',%s,'%s','%s',%s)";

	private static final String SQL_QUERY_BY_GROUP = "SELECT _id,name,group_id,icon,action,position from %s WHERE group_id = %s ORDER BY position";

	private static final String SQL_QUERY_BY_ID = "SELECT _id,name,group_id,icon,action,position from %s WHERE _id = %s";

	private static final String SQL_UPDATE = "update %s set group_id = %s,position = %s where _id = %s";

	public static String getTableName() {
		return TABLE_NAME;
	}

	// 转义单引号，防止值破坏SQL字符串字面量
	private static String escape(String value) {
		return value == null ? "" : value.replace("'", "''");
	}

	public static String buildInsertSql(int id, String name, int group, String icon, String action, int position) {
		return String.format(SQL_INSERT, TABLE_NAME, id, escape(name), group, escape(icon), escape(action), position);
	}

	/**
	 * Fills the new table with the default toggles of ToggleConfig.ITEM_INFO.
	 */
	public static void createTable(SQLiteDatabase db) {
		String sql = "insert or replace into " + TABLE_NAME + "(_id,name,group_id,icon,action,position) values(?,?,?,?,?,?)";
		for (Object[] info : ToggleConfig.ITEM_INFO) {
			db.execSQL(sql, new Object[] { info[0], info[2], info[3], info[4], info[5], info[6] });
		}
	}

	public static String getQueryByGroupSql(int group) {
		return String.format(SQL_QUERY_BY_GROUP, TABLE_NAME, group);
	}

	public static String getQuerySql(String id) {
		return String.format(SQL_QUERY_BY_ID, TABLE_NAME, Integer.parseInt(id));
	}

	public static String getUpdateSql(ToggleItem item) {
		return String.format(SQL_UPDATE, TABLE_NAME, item.group, item.position, item.itemId);
	}
}
