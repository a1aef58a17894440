/*
 * SQL templates for the folder_encript table, which keys each row by _id and stores a type and a
 * password of up to 16 characters.
 */
package com.nd.hilauncherdev.folder;

/**
 * 文件夹加密SQL语句
 */
public class FolderEncryptSql {

    public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS 'folder_encript' ('_id' INTEGER PRIMARY KEY,'type' INTEGER NOT NULL,'pwd' VARCHAR(16) NOT NULL)";

    /**
     * Values fill the %s slots in column order, _id, type, pwd; the template itself adds the
     * quotes around pwd.
     */
    public static final String SQL_INSERT = "INSERT INTO folder_encript VALUES(%s,%s,'%s')";

    /**
     * The slot takes a comma-separated list of type values.
     */
    public static final String SQL_SELECT_ALL = "SELECT _id,type,pwd FROM folder_encript where type in (%s)";

    public static final String SQL_SELECT_PWD = "SELECT _id,pwd FROM folder_encript WHERE _id = %s AND type = '%s'";

    public static final String SQL_UPDATE_PWD = "UPDATE folder_encript SET pwd = '%s' where _id = %s AND type = %s";

    public static final String SQL_DELETE_ALL = "DELETE FROM folder_encript";

    public static final String SQL_DELETE_ONE = "DELETE FROM folder_encript where _id = %s AND type = '%s'";
}
