/*
 * Defines the launcher database schema at version 16. onCreate builds the current tables directly
 * on an empty database. onUpgrade brings an older database forward through a chain of separate if
 * (oldVersion < N) blocks that run in ascending order, so a database at version 3 runs every block
 * from 4 onward. Most blocks clear prompt_table and refill it from a PromptDatabase default set;
 * the others add tables or insert a system toggle row.
 */
package com.nd.hilauncherdev.kitset.config;

import android.database.sqlite.SQLiteDatabase;

import com.nd.hilauncherdev.framework.view.prompt.PromptDatabase;
import com.nd.hilauncherdev.framework.view.prompt.PromptDefaults;
import com.nd.hilauncherdev.framework.view.prompt.PromptSql;
import com.nd.hilauncherdev.launcher.support.DatabaseTable;
import com.nd.hilauncherdev.widget.systemtoggler.sql.SystemTogglerSql;
import com.nd.hilauncherdev.widget.systemtoggler.data.ToggleConfig;

/**
 * 数据库建表与版本升级处理
 */
public class LauncherDatabaseTable implements DatabaseTable {

    @Override
    public int getVersion() {
        // The newest schema version. Every block in onUpgrade tests oldVersion against a number no
        // higher than this, so a new step needs this value raised and a matching block added at
        // the end of the chain.
        return 16;
    }

    /**
     * Builds the toggle, prompt, encrypted-folder, hint, recommend and dock recommend tables in
     * one pass on an empty database.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建系统开关模块相关表
        db.execSQL(SystemTogglerSql.SQL_CREATE_TABLE);
        SystemTogglerSql.createTable(db);
        //创建提示信息相关表
        db.execSQL(PromptSql.SQL_CREATE_TABLE);
        //创建加密文件夹表
        db.execSQL("CREATE TABLE IF NOT EXISTS 'folder_encript' ('_id' INTEGER PRIMARY KEY,"
                + "'type' INTEGER NOT NULL,"
                + "'pwd' VARCHAR(16) NOT NULL)");
        //创建新的入口（揭示）数据表
        db.execSQL("CREATE TABLE IF NOT EXISTS 'launcher_hint_new' ('_id' INTEGER NOT NULL , "
                + "'id_flag' VARCHAR(32) NOT NULL , "
                + "'version' VARCHAR(16) NOT NULL  DEFAULT 1," //版本号
                + "'add_amount' INTEGER NOT NULL  DEFAULT (0) , " //增加的使用数量
                + "'name' VARCHAR(32) ,"
                + "'preview_url' VARCHAR(32) ,"
                + "'download_url' VARCHAR(32),"
                + "'sid' VARCHAR(16), "
                + "'upgrade_time' VARCHAR(32), "
                + "'hint_state' INTEGER,"
                + "'minus_amount' INTEGER,  PRIMARY KEY ('_id', 'id_flag'))");
        //创建推荐列表表
        db.execSQL("create table if not exists recommend (" +
                "packageName text," +
                "mainActivity text," +
                "applicationName text," +
                "applicationEnName text," +
                "applicationIcon text," +
                "apkPath text," +
                "apkPathSrc text" +
                ");");
        // Keyed by package name, so a second row with the same pck_name is rejected unless the
        // insert uses a conflict clause.
        db.execSQL("CREATE TABLE IF NOT EXISTS 'dock_recommend_app' ("
                + "'pck_name' TEXT PRIMARY KEY,"
                + "'name' TEXT NOT NULL,"
                + "'type' INTEGER NOT NULL,"
                + "'icon_url' TEXT NOT NULL,"
                + "'download_url' TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // One try covers the whole chain. If any step throws, every later step is skipped and the
        // error is only printed, so onUpgrade returns normally with the schema partly upgraded.
        try {
            // These blocks are plain ifs, not else-ifs, so every block whose threshold is above
            // oldVersion runs, from lowest to highest.
            if (oldVersion < 2) {
                //创建提示信息相关表
                db.execSQL(PromptSql.SQL_CREATE_TABLE);
                //插入数据
                new PromptDatabase().insertDefaults(db);
            }

            // Each reset step deletes all prompt rows before inserting its own. After any upgrade
            // from below 16, the table therefore holds only the records inserted by the version 16
            // step. For example, an upgrade from version 9 reseeds it in steps 10, 12, 15 and 16,
            // one after another.
            if (oldVersion < 4) {

                //清空旧表
                db.execSQL("DELETE from prompt_table");
                //插入数据
                new PromptDatabase().insertDefaults(db);
            }

            if (oldVersion < 5) {
                db.execSQL("DELETE from prompt_table");
                new PromptDatabase().insertDefaults(db);
                //创建默认应用，单独一张
                db.execSQL("CREATE TABLE IF NOT EXISTS 'app_default_launcher' ('app_intent' varchar(128), 'app_pkg' varchar(64), 'app_cls' varchar(64))");

                // Inserts row 15 of ToggleConfig.ITEM_INFO, passing columns 0 and 2 to 6. The
                // casts must match the types stored in that row; otherwise the cast throws and the
                // try skips every later step.
                db.execSQL(SystemTogglerSql.buildInsertSql(
                        (Integer) ToggleConfig.ITEM_INFO[15][0],
                        (String) ToggleConfig.ITEM_INFO[15][2],
                        (Integer) ToggleConfig.ITEM_INFO[15][3],
                        (String) ToggleConfig.ITEM_INFO[15][4],
                        (String) ToggleConfig.ITEM_INFO[15][5],
                        (Integer) ToggleConfig.ITEM_INFO[15][6]
                ));
            }

            if (oldVersion < 6) {
                db.execSQL("DELETE from prompt_table");
                new PromptDatabase().insertDefaults(db);
            }

            if (oldVersion < 7) {
                db.execSQL("DELETE from prompt_table");
                new PromptDatabase().insertRecords(db, PromptDefaults.getAllSettingsDefaults());
            }

            if (oldVersion < 8) {
                db.execSQL("DELETE from prompt_table");
                new PromptDatabase().insertRecords(db, PromptDefaults.getMenuEightDefaults());
            }

            if (oldVersion < 9) {
                db.execSQL("DELETE from prompt_table");
                new PromptDatabase().insertRecords(db, PromptDefaults.getAdvancedDefaults());
            }

            if (oldVersion < 10) {
                db.execSQL("DELETE from prompt_table");
                new PromptDatabase().insertRecords(db, PromptDefaults.getCommunicateMoveDefaults());
            }

            // Same insert as the version 5 step, but for row 16.
            if (oldVersion < 11) {
                db.execSQL(SystemTogglerSql.buildInsertSql(
                        (Integer) ToggleConfig.ITEM_INFO[16][0],
                        (String) ToggleConfig.ITEM_INFO[16][2],
                        (Integer) ToggleConfig.ITEM_INFO[16][3],
                        (String) ToggleConfig.ITEM_INFO[16][4],
                        (String) ToggleConfig.ITEM_INFO[16][5],
                        (Integer) ToggleConfig.ITEM_INFO[16][6]
                ));
            }

            if (oldVersion < 12) {
                db.execSQL("DELETE from prompt_table");
                new PromptDatabase().insertRecords(db, PromptDefaults.getMenuSixDefaults());
            }

            // Repeats the recommend DDL from onCreate; IF NOT EXISTS leaves the table untouched if
            // it already exists.
            if (oldVersion < 13) {
                //创建推荐列表表
                db.execSQL("create table if not exists recommend (" +
                        "packageName text," +
                        "mainActivity text," +
                        "applicationName text," +
                        "applicationEnName text," +
                        "applicationIcon text," +
                        "apkPath text," +
                        "apkPathSrc text" +
                        ");");
            }

            if (oldVersion < 15) {
                db.execSQL("DELETE from prompt_table");
                new PromptDatabase().insertRecords(db, PromptDefaults.getAssistDefaults());
            }

            if (oldVersion < 16) {
                db.execSQL("DELETE from prompt_table");
                new PromptDatabase().insertRecords(db, PromptDefaults.getEditorDefaults());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
