/*
 * Holds SQL text for a recommend table storing the string fields of RecommendMeta.
 */
package com.nd.hilauncherdev.recommend;

/**
 * 操作sql
 */
public class RecommendSql {

    public static final String createTableSql = "create table if not exists recommend ("
            + "packageName text,"
            + "mainActivity text,"
            + "applicationName text,"
            + "applicationEnName text,"
            + "applicationIcon text,"
            + "apkPath text,"
            + "apkPathSrc text"
            + ");";

    /**
     * Meant for String.format: the seven %s slots take values in the same column order as
     * createTableSql and selectSql, each inside single quotes.
     */
    public static final String insertSql = "insert into recommend"
            + "(packageName,mainActivity,applicationName,applicationEnName,"
            + "applicationIcon,apkPath,apkPathSrc) values('%s','%s','%s','%s','%s','%s','%s')";

    public static final String selectSql = "select packageName,mainActivity,"
            + "applicationName,applicationEnName,applicationIcon,apkPath,apkPathSrc from recommend";
}
