/*
 * Holds the schema, SQL strings, column names, cursor indexes and type and source values for the
 * SQLite SearchHistory table.
 */
package com.nd.hilauncherdev.launcher.search.e;

/**
 * SearchHistory数据表
 * 用于记忆搜索输入行为信息
 * 
 *
 */
public class SearchHistoryDb {
    
    /**
     * IF NOT EXISTS lets this run on every open without error; type and time are NOT NULL, so
     * every insert must supply both.
     */
    public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS 'SearchHistory' " +
            "('_id' INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "'title' varchar(100), " +
            "'value' varchar(100), " +
            "'intent' varchar(100), " +
            "'type' varchar(100) NOT NULL, " +
            "'time' varchar(100) NOT NULL, " +
            "'identifier' varchar(100), " +
            "'data1' varchar(100), " +
            "'data2' varchar(100), " +
            "'data3' varchar(100), " +
            "'data4' varchar(100) ) ";
    
    /**
     * Sorts on the varchar time column as text, so newest first holds only when stored time
     * strings sort that way.
     */
    public static final String SQL_SELECT_ALL = "SELECT * FROM SearchHistory order by TIME DESC";
    public static final String SQL_SELECT_BY_DATA1 = "SELECT * FROM SearchHistory WHERE data1=? order by TIME DESC";
    /**
     * %s is not a bound parameter: fill it with String.format and a quoted, comma-separated list,
     * e.g. 'a','b' gives type NOT IN ('a','b').
     */
    public static final String SQL_SELECT_EXCLUDING_TYPES = "SELECT * FROM SearchHistory WHERE type NOT IN (%s) order by TIME DESC";
    public static final String SQL_SELECT_ID_BY_TYPE_IDENTIFIER = "SELECT _id FROM SearchHistory WHERE type=? AND identifier=?";
    public static final String SQL_DELETE_ALL = "DELETE FROM SearchHistory";
    public static final String SQL_DELETE_EXCLUDING_TYPES = "DELETE FROM SearchHistory WHERE type NOT IN (%s)";
    /**
     * Five placeholders bound in order title, value, intent, type, time; identifier and data1 to
     * data4 stay null.
     */
    public static final String SQL_INSERT = "insert into SearchHistory(title, value, intent, type, time) values(?, ?, ?, ?, ?)";
    /**
     * No WHERE clause, so every row gets data1 set to the SOURCE_LOCAL text.
     */
    public static final String SQL_UPDATE_LOCAL = "update SearchHistory set data1='zero_scr_local' ";
    
    // 自定义的SearchbarApp的类型
    public static final int TYPE_APP_SEARCH = -10011123;
    
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_VALUE = "value";
    public static final String COLUMN_INTENT = "intent";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_TIME = "time";
    public static final String COLUMN_IDENTIFIER = "identifier";
    public static final String COLUMN_DATA1 = "data1";
    public static final String COLUMN_DATA2 = "data2";
    public static final String COLUMN_DATA3 = "data3";
    public static final String COLUMN_DATA4 = "data4";
    
    public static final String TABLE_NAME = "SearchHistory";
    
    /**
     * Positions follow the CREATE TABLE column order for SELECT * cursors, e.g. time is the sixth
     * column, index 5; title, index 1, has no constant.
     */
    public static final int INDEX_ID = 0;
    public static final int INDEX_VALUE = 2;
    public static final int INDEX_INTENT = 3;
    public static final int INDEX_TYPE = 4;
    public static final int INDEX_TIME = 5;
    public static final int INDEX_IDENTIFIER = 6;
    public static final int INDEX_DATA1 = 7;
    public static final int INDEX_DATA2 = 8;
    public static final int INDEX_DATA3 = 9;
    public static final int INDEX_DATA4 = 10;
    
    //history类型
    public static final String TYPE_SEARCHBOX = "searchbox";
    /**
     * SOURCE values are data1 markers, matched by SQL_SELECT_BY_DATA1.
     */
    public static final String SOURCE_APP = "zero_scr_app";
    public static final String SOURCE_LOCAL = "zero_scr_local";
}
