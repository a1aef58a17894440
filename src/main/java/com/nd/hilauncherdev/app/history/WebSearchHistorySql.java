/*
 * Provides SQL for WebSearchEntryHistory, a log of search entry names and their last search times.
 * Callers look up a name, then either insert it or refresh its time. The full list comes back
 * newest first, and deleteAllSql clears it.
 */
package com.nd.hilauncherdev.app.history;

public class WebSearchHistorySql {

    public static final String tableName = "WebSearchEntryHistory";

    public static final String idColumn = "_id";
    public static final String entryNameColumn = "entryName";
    public static final String searchTimeColumn = "searchTime";

    public static final String createTableSql =
            "CREATE TABLE IF NOT EXISTS 'WebSearchEntryHistory' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT, 'entryName' varchar(100), 'searchTime' INTEGER)";
    public static final String deleteAllSql = "delete from WebSearchEntryHistory";
    public static final String selectAllSql = "select * from WebSearchEntryHistory order by searchTime DESC";
    public static final String selectByNameSqlFormat = "select * from WebSearchEntryHistory where entryName = '%s'";
    /**
     * searchTime is written as a quoted literal; SQLite's INTEGER column affinity stores numeric
     * text such as '42' as an integer.
     */
    public static final String insertSqlFormat = "insert into WebSearchEntryHistory(entryName,searchTime) values('%s','%s')";
    public static final String updateTimeSqlFormat = "update WebSearchEntryHistory set searchTime='%s' where entryName='%s'";

    public static String buildSelectByName(String entryName) {
        return String.format(selectByNameSqlFormat, escapeLiteral(entryName));
    }

    public static String buildInsert(String entryName, long searchTime) {
        return String.format(insertSqlFormat, escapeLiteral(entryName), searchTime);
    }

    public static String buildUpdateTime(String entryName, long searchTime) {
        // The arguments follow the format order, time first and then name, so ("news", 42) yields
        // "set searchTime='42' where entryName='news'".
        return String.format(updateTimeSqlFormat, searchTime, escapeLiteral(entryName));
    }

    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
