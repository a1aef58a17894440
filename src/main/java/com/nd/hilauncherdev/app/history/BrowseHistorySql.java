/*
 * Builds SQL strings for the NavWebBrowseHistory table, where each row holds a site name, URL,
 * last visit time and a visit counter. Callers use the select-by-name-and-URL query to decide
 * between buildInsert, which starts the counter at 1, and buildUpdateVisit, which increments it
 * and refreshes the time. Each text value has its single quotes doubled by escapeLiteral before it
 * is placed in a quoted literal. The two listing queries order rows by recency or by popularity
 * and can exclude site names.
 */
package com.nd.hilauncherdev.app.history;

import java.util.List;

public class BrowseHistorySql {

    public static final String tableName = "NavWebBrowseHistory";
    public static final String idColumn = "_id";
    public static final String siteNameColumn = "siteName";
    public static final String siteUrlColumn = "siteURL";
    public static final String visitTimeColumn = "visitTime";
    public static final String visitCountColumn = "visitCount";

    /**
     * HistoryTableCreator runs this same statement inline, both at creation and on upgrade from
     * below version 2, so a column change has to be made in both places.
     */
    public static final String createTableSql =
            "CREATE TABLE IF NOT EXISTS 'NavWebBrowseHistory' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "'siteName' varchar(100), 'siteURL' varchar(255), 'visitTime' INTEGER, 'visitCount' INTEGER default 1) ";

    private static final String selectByNameAndUrlSqlFormat =
            "SELECT * FROM NavWebBrowseHistory where siteName = '%s' AND siteURL = '%s'";
    private static final String insertSqlFormat =
            "insert into NavWebBrowseHistory (siteName, siteURL, visitTime, visitCount) values('%s', '%s', %s, 1)";
    private static final String updateVisitSqlFormat =
            "update NavWebBrowseHistory set visitCount = visitCount+1 , visitTime= %s  where siteName = '%s' AND siteURL = '%s'";
    private static final String selectByTimeSqlFormat =
            "SELECT siteName,siteURL FROM NavWebBrowseHistory %s order by visitTime DESC";
    private static final String selectByCountSqlFormat =
            "SELECT siteName,siteURL FROM NavWebBrowseHistory %s order by visitCount DESC";

    public static String buildSelectByNameAndUrl(String siteName, String siteURL) {
        return String.format(selectByNameAndUrlSqlFormat, escapeLiteral(siteName), escapeLiteral(siteURL));
    }

    public static String buildInsert(String siteName, String siteURL, long visitTime) {
        return String.format(insertSqlFormat, escapeLiteral(siteName), escapeLiteral(siteURL), visitTime);
    }

    public static String buildUpdateVisit(String siteName, String siteURL, long visitTime) {
        return String.format(updateVisitSqlFormat, visitTime, escapeLiteral(siteName), escapeLiteral(siteURL));
    }

    /**
     * Doubling quotes turns O'Reilly into 'O''Reilly' inside the literal. A null passes through
     * unchanged, and String.format then writes the text null, giving the literal 'null'.
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Most recent visits come first.
     */
    public static String buildSelectByTime(List exclusions) {
        return buildSelectWithExclusions(selectByTimeSqlFormat, exclusions);
    }

    /**
     * Most visited sites come first.
     */
    public static String buildSelectByCount(List exclusions) {
        return buildSelectWithExclusions(selectByCountSqlFormat, exclusions);
    }

    // Fills the format's %s with a WHERE clause excluding every listed site name
    public static String buildSelectWithExclusions(String sqlFormat, List exclusions) {
        String formattedWhere = "";
        // A null or empty list leaves the placeholder empty, so every row is listed. For
        // ["a","b"], the loop writes every element but the last as "siteName != 'a' AND ", and the
        // last element closes the clause, giving "where siteName != 'a' AND siteName != 'b'".
        // Elements are cast to String, so any other element type throws ClassCastException.
        if (exclusions == null) {
            formattedWhere = String.format(sqlFormat, formattedWhere);
        } else {
            int count = exclusions.size();
            if (count > 0) {
                String where = "where ";
                for (int i = 0; i < count - 1; i++) {
                    where += "siteName != '" + escapeLiteral((String) exclusions.get(i)) + "' AND ";
                }
                where += "siteName != '" + escapeLiteral((String) exclusions.get(count - 1)) + "'";
                formattedWhere = String.format(sqlFormat, where);
            } else {
                formattedWhere = String.format(sqlFormat, "");
            }
        }
        return formattedWhere;
    }
}
