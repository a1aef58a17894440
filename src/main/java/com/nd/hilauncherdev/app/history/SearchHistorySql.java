/*
 * Holds the column names, type codes, source tags and SQL text for the SearchHistory table and has
 * no logic of its own. Most statements here use ? parameters, so callers bind the values instead
 * of formatting them into the string.
 */
package com.nd.hilauncherdev.app.history;

public class SearchHistorySql {

    public static final String tableName = "SearchHistory";

    public static final String idColumn = "_id";
    public static final String titleColumn = "title";
    public static final String valueColumn = "value";
    public static final String intentColumn = "intent";
    public static final String typeColumn = "type";
    public static final String timeColumn = "time";
    public static final String identifierColumn = "identifier";
    public static final String data1Column = "data1";
    public static final String data2Column = "data2";
    public static final String data3Column = "data3";
    public static final String data4Column = "data4";

    /**
     * These codes are stored in the varchar type column, and this set has no code with the value
     * 1.
     */
    public static final int typeCodeZero = 0;
    public static final int typeCodeTwo = 0x00000002;
    public static final int typeCodeThree = 0x00000003;
    public static final int typeCodeFour = 0x00000004;
    public static final int typeCodeFive = 0x00000005;
    public static final int typeCodeSix = 0x00000006;
    public static final int typeCodeSeven = 0x00000007;
    public static final int typeCodeEight = 0x00000008;
    public static final int typeCodeNine = 0x00000009;
    public static final int typeCodeTen = 0x0000000a;
    public static final int defaultTypeFlag = -10011123;

    public final static String createTableSql = "CREATE TABLE IF NOT EXISTS 'SearchHistory' (" +
            "'_id' INTEGER PRIMARY KEY AUTOINCREMENT, 'title' varchar(100), 'value' varchar(100), 'intent' varchar(100), " +
            "'type' varchar(100) NOT NULL, 'time' varchar(100) NOT NULL, 'identifier' varchar(100), " +
            "'data1' varchar(100), 'data2' varchar(100), 'data3' varchar(100), 'data4' varchar(100) ) ";
    public final static String selectAllSql = "SELECT * FROM SearchHistory order by TIME DESC";
    /**
     * Binding one of the source tags below, such as localSource, limits the result to rows from
     * that origin.
     */
    public final static String selectByData1Sql = "SELECT * FROM SearchHistory WHERE data1=? order by TIME DESC";
    /**
     * The %s takes a comma-separated list of type values; for example, "2,3" gives "type NOT IN
     * (2,3)".
     */
    public final static String selectNotInTypesSqlFormat =
            "SELECT * FROM SearchHistory WHERE type NOT IN (%s) order by TIME DESC";
    public final static String selectIdByTypeAndIdentifierSql =
            "SELECT _id FROM SearchHistory WHERE type=? AND identifier=?";
    public final static String deleteAllSql = "DELETE FROM SearchHistory";
    public final static String deleteNotInTypesSqlFormat =
            "DELETE FROM SearchHistory WHERE type NOT IN (%s)";
    /**
     * Only five columns are written, so identifier and data1 to data4 are null on insert.
     */
    public final static String insertSql = "insert into SearchHistory(title, value, intent, type, time) values(?, ?, ?, ?, ?)";
    /**
     * Has no WHERE clause, so it applies to every row.
     */
    public final static String updateData1Sql = "update SearchHistory set data1='zero_scr_local' ";

    /**
     * localSource is the value updateData1Sql writes into data1.
     */
    public static final String searchBoxSource = "searchbox";
    public static final String appSource = "zero_scr_app";
    public static final String localSource = "zero_scr_local";
}
