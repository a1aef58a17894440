/*
 * Reads and writes toggle rows through LauncherDatabase, with SQL built by SystemTogglerSql. Each
 * method opens its own database handle and closes cursor and database in finally; an exception is
 * printed and the method returns whatever it had gathered, or false for writes. loadToggleIds
 * reads group 0, keeps at most MAX_VISIBLE_ITEMS ids, moves any extra rows to group 1 and appends
 * ID_SPECIAL_999; the query methods build ToggleItem lists from column 0 as the id and column 5 as
 * the position.
 */
package com.nd.hilauncherdev.widget.systemtoggler.data;

import android.content.Context;
import android.database.Cursor;

import com.nd.hilauncherdev.launcher.config.db.LauncherDatabase;
import com.nd.hilauncherdev.widget.systemtoggler.sql.SystemTogglerSql;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ToggleDao {
	
	public static int[] loadToggleIds(Context context) {
		int[] ret = null;
		Cursor tmp = null;
		LauncherDatabase db = null;
		try {
			String sql = SystemTogglerSql.getQueryByGroupSql(0);
			db = LauncherDatabase.open(context);
			tmp = db.query(sql);
			if (tmp != null)  {
				boolean b = tmp.moveToFirst();
				// One slot per shown id plus one for 999: with 3 rows the array has length 4, with
				// 8 rows length 6, and with no rows it is just {999}.
				ret = new int[Math.min(ToggleConfig.MAX_VISIBLE_ITEMS + 1, tmp.getCount() + 1)];
				int retIndex = 0, sqlPos = 100;
				while (b) {
					ToggleItem item = null;
					// The first five rows fill ret; with 8 rows, for example, rows 6 to 8 are
					// rewritten as group 1 at positions 100, 101 and 102 while the cursor is still
					// open.
					if (retIndex+1 <= ToggleConfig.MAX_VISIBLE_ITEMS) {
						ret[retIndex] = tmp.getInt(0); 
						retIndex++;
					} else {
						// items beyond the visible ones move to group 1, positions from 100 on
						item = new ToggleItem(tmp.getInt(0));
						item.setPosition(sqlPos);
						item.group = 1;
						String sqlUpdate = SystemTogglerSql.getUpdateSql(item);
						db.execSQL(sqlUpdate);
						sqlPos++;
					}
					b = tmp.moveToNext();
				}
				ret[ret.length-1] = ToggleConfig.ID_SPECIAL_999;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (tmp != null)
				tmp.close();
			if (db != null)
				db.close();
		}
		// A null cursor, or an exception before ret is allocated, falls back to an array holding
		// only 999.
		return ret != null ? ret : new int[]{999};
	}

	public static ArrayList queryToggles(Context context, String i) {
		Cursor tmp = null;
		ArrayList result = new ArrayList();
		LauncherDatabase db = null;
		try {
			String sql = SystemTogglerSql.getQuerySql(i);
			db = LauncherDatabase.open(context);
			tmp = db.query(sql);
			if (tmp != null)  {
				boolean b = tmp.moveToFirst();
				while (b) {
					ToggleItem item = new ToggleItem(tmp.getInt(0));
					item.setPosition(tmp.getInt(5));
					result.add(item);
					b = tmp.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (tmp != null)
				tmp.close();
			if (db != null)
				db.close();
		}
		return result;
	}
	
	/**
	 * Unlike queryToggles, this sets each item's group to the requested type; queryToggles leaves
	 * it at 0.
	 */
	public static ArrayList queryTogglesByType(Context context, int type) {
		Cursor tmp = null;
		ArrayList result = new ArrayList();
		LauncherDatabase db = null;
		try {
			String sql = SystemTogglerSql.getQueryByGroupSql(type);
			db = LauncherDatabase.open(context);
			tmp = db.query(sql);
			if (tmp != null)  {
				boolean b = tmp.moveToFirst();
				while (b) {
					ToggleItem item = new ToggleItem(tmp.getInt(0));
					item.group = type;
					item.setPosition(tmp.getInt(5));
					result.add(item);
					b = tmp.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (tmp != null)
				tmp.close();
			if (db != null)
				db.close();
		}
		return result;
	}

	public static boolean updateToggle(Context context, ToggleItem toggleItem) {
		String sql = SystemTogglerSql.getUpdateSql(toggleItem);
		return execSqlStatements(context, false, sql);
	}
	
	/**
	 * An empty list yields no statements, so nothing runs and false is returned; a one-item list
	 * runs directly and the batch flag has no effect.
	 */
	public static boolean updateToggles(Context context, List items) {
		String[] sqls = new String[items.size()];
		int i = 0;
		Iterator iter = items.iterator();
		while (iter.hasNext()) {
			ToggleItem item = (ToggleItem) iter.next();
			sqls[i] = SystemTogglerSql.getUpdateSql(item);
			i++;
		}
		return execSqlStatements(context, true, sqls);
	}

	// a single statement runs directly, several run as a batch
	public static boolean execSqlStatements(Context context, boolean bSql, String... sqls) {
		boolean bResult = false;
		LauncherDatabase db = null;
		try {
			if (sqls!=null && sqls.length>=1) {
				db = LauncherDatabase.open(context);
				if (sqls.length == 1)
					db.execSQL(sqls[0]);
				else
					db.execBatchSQL(sqls, bSql);
				bResult = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null)
				db.close();
		}
		return bResult;
	}
}
