/*
 * Builds SQL text for the ToolBox table of titled entries, each with an intent string and an
 * integer item type. Text values go through escapeLiteral before formatting. Rows are addressed by
 * _id for renames and by their exact intent text for deletion.
 */
package com.nd.hilauncherdev.app.history;

public class ToolBoxSql {

    public static final String idColumn = "_id";
    public static final String titleColumn = "title";
    public static final String intentColumn = "intent";
    public static final String itemTypeColumn = "itemType";

    public static final int itemTypeZero = 0;
    public static final int itemTypeOne = 1;
    public static final int itemTypeTwo = 2;
    public static final int itemTypeThree = 3;

    private static final String tableName = "ToolBox";

    public static final String createTableSql =
            "CREATE TABLE IF NOT EXISTS 'ToolBox' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT, 'title' TEXT, " +
                    "'intent' TEXT, 'itemType' INTEGER NOT NULL ) ";
    public static final String selectAllSql = "SELECT * FROM ToolBox";
    /**
     * itemType is written unquoted as an integer, while title and intent go inside quoted
     * literals.
     */
    public static final String insertSqlFormat =
            "insert into ToolBox (title, intent, itemType) values('%s', '%s', %s)";
    public static String updateTitleSqlFormat =
            "update ToolBox set title='%s' where _id=%s ";
    public static String deleteByIntentSqlFormat =
            "delete from ToolBox where intent = '%s' ";

    public static String buildInsert(String title, String intentJson, int itemType) {
        return String.format(insertSqlFormat, escapeLiteral(title), escapeLiteral(intentJson), itemType);
    }

    public static String buildUpdateTitle(String newTitle, int id) {
        return String.format(updateTitleSqlFormat, escapeLiteral(newTitle), id);
    }

    /**
     * Matches the intent text exactly, so every row holding that intent string is deleted.
     */
    public static String buildDeleteByIntent(String intentJson) {
        return String.format(deleteByIntentSqlFormat, escapeLiteral(intentJson));
    }

    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
