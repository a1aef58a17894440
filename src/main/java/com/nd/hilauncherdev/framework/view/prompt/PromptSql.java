/*
 * Builds SQL text for prompt_table by running String.format on fixed templates. The key goes in
 * single quotes after escaping, and numbers are written in as literals. PromptDatabase runs the
 * insert, select and full-update statements.
 */
package com.nd.hilauncherdev.framework.view.prompt;

public class PromptSql {

    private static final String TABLE_NAME = "prompt_table";
    
    public static String getTableName(){
        return TABLE_NAME;
    }
    
    /**
     * Placeholders are the table, the quoted _id, then pnum, pinorup, isprompt, versioncode and
     * p_time.
     */
    private static final String SQL_INSERT = "insert into %s(_id,pnum,pinorup,isprompt,versioncode,p_time) values('%s',%s,%s,%s,%s,%s)";
    
    /**
     * Formatted once when the class loads. A second insert of an existing _id fails on the primary
     * key.
     */
    public static final String SQL_CREATE_TABLE = String.format("CREATE TABLE IF NOT EXISTS '%s' ('_id' varchar(32) PRIMARY KEY NOT NULL, 'pnum' INTEGER default 0, 'pinorup' INTEGER NOT NULL,'isprompt' INTEGER NOT NULL,'versioncode' INTEGER NOT NULL,'p_time' INTEGER default 0)",
            TABLE_NAME);
    
    /**
     * loadRecord reads columns by index 0 to 5 in this order, so the two must change together.
     */
    public static final String SQL_SELECT_BY_ID = "SELECT _id,pnum,pinorup,isprompt,versioncode,p_time from %s WHERE _id = '%s'";

    public static final String SQL_UPDATE_PINORUP = "update %s set pinorup = %s where _id = '%s'";
    public static final String SQL_UPDATE_ISPROMPT = "update %s set isprompt = %s where _id = '%s'";
    public static final String SQL_UPDATE_ALL = "update %s set pnum = %s,pinorup = %s,isprompt = %s,versioncode = %s,p_time = %s where _id = '%s'";
   
    /**
     * Names the table directly rather than through TABLE_NAME, so both must change together.
     */
    public static final String SQL_DELETE_ALL = "DELETE from prompt_table";
    
    // 转义单引号，防止id破坏SQL字符串字面量
    private static String escapeId(String id){
        // Example: the key it's becomes it''s. A null id stays null, and String.format then writes
        // the text null.
        return id == null ? null : id.replace("'", "''");
    }
    
    /**
     * p_time is always written as P_TIME_DEFAULT; no parameter sets it.
     */
    public static final String buildInsertSql(String id,int pnum, int pinorup,int isprompt,int versioncode){
        return String.format(SQL_INSERT,
                TABLE_NAME,
                escapeId(id),
                pnum,
                pinorup,
                isprompt,
                versioncode,
                PromptDefaults.P_TIME_DEFAULT);
    }
    
    public static final String buildSelectSql(String id){
        return String.format(SQL_SELECT_BY_ID,TABLE_NAME,escapeId(id));
    }
    
    /**
     * The int id is still quoted, so id 7 gives where _id = '7'.
     */
    public static final String buildUpdatePinorupSql(int newPinorup, int id){
        return String.format(SQL_UPDATE_PINORUP,TABLE_NAME,newPinorup, id);
    }
    
    public static final String buildUpdateIspromptSql(int newIsprompt, int id){
        return String.format(SQL_UPDATE_ISPROMPT,TABLE_NAME,newIsprompt, id);
    }
    
    public static final String buildUpdateSql(int newPnum, int newPinorup,
            int newIsprompt, int newVc, long newPTime,String id){
        return String.format(SQL_UPDATE_ALL,
                TABLE_NAME,
                newPnum,
                newPinorup,
                newIsprompt,
                newVc,
                newPTime,
                escapeId(id)
                );
    }
}
