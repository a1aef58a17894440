/*
 * Builds SQL strings for the NavFavoriteSite table of saved sites and their creation times.
 * Lookups match on URL alone, while deletes need both name and URL. Each text argument has its
 * single quotes doubled before it is placed in a quoted literal.
 */
package com.nd.hilauncherdev.app.history;

public class FavoriteSiteSql {

    public static final String tableName = "NavFavoriteSite";
    public static final String idColumn = "_id";
    public static final String siteNameColumn = "siteName";
    public static final String siteUrlColumn = "siteURL";
    public static final String createTimeColumn = "createTime";

    public static final String createTableSql =
            "CREATE TABLE IF NOT EXISTS 'NavFavoriteSite' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "'siteName' varchar(100), 'siteURL' varchar(255), 'createTime' INTEGER) ";

    public static final String selectAllSql = "SELECT siteName, siteURL, createTime FROM NavFavoriteSite";
    private static final String selectByUrlSqlFormat = "SELECT * FROM NavFavoriteSite where siteURL = '%s'";
    /**
     * createTime is left unquoted, so it is written as an integer literal.
     */
    private static final String insertSqlFormat =
            "insert into NavFavoriteSite (siteName, siteURL, createTime) values('%s', '%s', %s)";
    private static final String deleteSqlFormat =
            "delete from NavFavoriteSite where siteName = '%s' AND siteURL = '%s'";

    public static String buildSelectByUrl(String siteURL) {
        return String.format(selectByUrlSqlFormat, escapeLiteral(siteURL));
    }

    public static String buildInsert(String siteName, String siteURL, long createTime) {
        return String.format(insertSqlFormat, escapeLiteral(siteName), escapeLiteral(siteURL), createTime);
    }

    /**
     * Removes every row whose name and URL both match. A favorite saved under a different name for
     * the same URL is kept.
     */
    public static String buildDelete(String siteName, String siteURL) {
        return String.format(deleteSqlFormat, escapeLiteral(siteName), escapeLiteral(siteURL));
    }

    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
