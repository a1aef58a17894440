/*
 * SQL text and helpers for the dock_recommend_app table. createTable runs a CREATE TABLE IF NOT
 * EXISTS statement on the launcher database and closes it in all cases. The two build methods only
 * return SQL strings for callers to execute. Inserts give values by position, so their order must
 * follow the column order of the CREATE statement.
 */
package com.nd.hilauncherdev.app.dock;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.launcher.config.db.LauncherDatabase;

public class DockRecommendTable {

    /**
     * pck_name is the primary key, so inserting a package that is already stored fails instead of
     * adding a duplicate row.
     */
    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS 'dock_recommend_app' ('pck_name' TEXT PRIMARY KEY,'name' TEXT NOT NULL,'type' INTEGER NOT NULL,'icon_url' TEXT NOT NULL,'download_url' TEXT NOT NULL)";
    public static final String CLEAR_TABLE_SQL = "DELETE FROM dock_recommend_app";

    private static final String INSERT_SQL_FORMAT = "INSERT INTO dock_recommend_app VALUES ('%s','%s','%s','%s','%s')";
    private static final String SELECT_BY_TYPE_SQL_FORMAT = "SELECT * FROM dock_recommend_app WHERE type = %s";

    public static void createTable(){
        LauncherDatabase launcherDatabase = null;
        try {
            launcherDatabase = LauncherDatabase.getInstance(LauncherImageUtil.getApplicationContext());
            launcherDatabase.execSQL(CREATE_TABLE_SQL);
        } catch(Exception e){
            // Errors are printed and swallowed; the finally block still closes the database.
            e.printStackTrace();
        } finally{
            if (launcherDatabase != null) {
                launcherDatabase.close();
            }
        }
    }

    /**
     * 构建查询Type SQL
     * @param type
     * @return
     */
    public static String buildSelectByTypeSql(int type){
        return String.format(SELECT_BY_TYPE_SQL_FORMAT, type);
    }

    /**
     * 构建插入SQL
     *
     * @param app
     * @return
     */
    public static String buildInsertSql(DockRecommendApp app){
        // The int type is formatted into a quoted '%s' slot, so type 2 becomes '2', which SQLite
        // converts to an integer because of the column's INTEGER affinity.
        return String.format(INSERT_SQL_FORMAT, escape(app.getPckName()), escape(app.getName()), app.getType(),
                escape(app.getIconUrl()), escape(app.getDownloadUrl()));
    }

    // 单引号转义，避免拼接后的SQL被破坏
    private static String escape(String value) {
        // Doubling single quotes keeps values from ending the quoted literal early, for example
        // a'b becomes a''b; a null stays null, which String.format writes as the text null.
        return value == null ? null : value.replace("'", "''");
    }

}
