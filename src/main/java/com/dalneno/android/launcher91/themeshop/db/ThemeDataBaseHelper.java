/*
 * Keeps a local SQLite record of installed theme modules in table module_theme of ts_module.db and
 * maps rows to and from ModuleItem. Writes use REPLACE on the unique module_id, so installing a
 * module again overwrites its row. Each public query or write opens the database, does one
 * operation, catches and prints any exception, and closes the helper afterwards. Callers therefore
 * get a fallback value (-1, 0, false, null, or a list holding only the default entry) instead of
 * an exception.
 */
package com.dalneno.android.launcher91.themeshop.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.theme.model.ModuleItem;

import java.util.ArrayList;

/**
 * 描述：本地主题数据库操作接口
 *
 * Eg: sqlite> select * from module_theme;
 */
public class ThemeDataBaseHelper extends SQLiteOpenHelper {

    private final static String TABLE_NAME = "module_theme";

    private final static int VERSION = 1;

    /**
     * Used only to build the default theme entry in getThemeList.
     */
    private Context mCtx;

    public ThemeDataBaseHelper(Context context) {
        this(context, "ts_module.db", null, VERSION);
    }

    private ThemeDataBaseHelper(final Context context, String name, SQLiteDatabase.CursorFactory factory,
                                int version) {
        super(context, name, factory, version);
        this.mCtx = context;
    }

    /**
     * Builds the built-in entry with themeId and moduleId 0 and a preview given as "res:" followed
     * by a drawable resource ID. getThemeList places it in front of the stored rows.
     */
    public static ModuleItem getDefaultThemeInfo(Context ctx) {
        ModuleItem item = new ModuleItem();
        item.moduleName = ctx.getString(R.string.theme_shop_theme_default_name);
        item.themeId = 0;
        item.moduleId = item.themeId;
        item.localPreview = "res:" + R.drawable.ic_charging_def_thumb;
        return item;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Column order matters: the readers go by position, so index 1 is module_id, 6 theme_id,
        // 12 install_time and 13 apply_num. Numeric counts and size are stored as TEXT and parsed
        // on read.
        final String createSql = String.format("create table if not exists %s (" +
                        "_id INTEGER PRIMARY KEY," +
                        "module_id TEXT UNIQUE," +
                        "name TEXT," +
                        "palette_color TEXT," +
                        "preview_small TEXT," +
                        "preview_big TEXT," +
                        "theme_id INTEGER," +
                        "desc TEXT," +
                        "download_url TEXT," +
                        "size TEXT," +
                        "author TEXT," +
                        "download_num TEXT," +
                        "install_time TEXT," +
                        "apply_num TEXT)",
                TABLE_NAME);
        sqLiteDatabase.execSQL(createSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldV, int newV) {

    }

    /**
     * 本地数据库插入主题操作
     */
    public long insertOrUpdate(final ModuleItem item) {
        SQLiteDatabase db = null;
        // Stays -1 if opening or inserting throws, which matches the failure value of
        // insertWithOnConflict.
        long rowid = -1L;
        try {
            db = this.getWritableDatabase();

            ContentValues cv = new ContentValues();
            // module_id is stored as text, so lookups must pass the same decimal string; for
            // example, 1025 becomes "1025".
            cv.put("module_id",String.valueOf(item.moduleId));
            cv.put("name",item.moduleName);
            cv.put("palette_color", item.paletteColor);
            cv.put("preview_small", item.previewSmallUrl);
            cv.put("preview_big", item.previewBigUrl);
            // A themeId of 0 falls back to moduleId; for example, moduleId 1025 with themeId 0
            // stores theme_id 1025.
            cv.put("theme_id", item.themeId==0?item.moduleId:item.themeId);
            cv.put("desc",item.desc);
            cv.put("download_url",item.downloadUrl);
            cv.put("size",item.size);
            cv.put("author", item.author);
            cv.put("download_num", item.downloadNum);
            //记录本地安装时间
            cv.put("install_time", String.valueOf(System.currentTimeMillis()));
            cv.put("apply_num",item.applyNum);

            //ON CONFLIC TYPE:
            //ROLLBACK  舍弃SQL语句，并回退事务(Transaction)
            //ABORT 舍弃已变更的SQL，但不回退事务
            //FAIL  舍弃SQL语句，但不回退事务，且保留SQL语句之前已执行的变更
            //IGNORE    略过约束冲突（比如唯一约束错误），但不取消SQL语句中其他还没被执行到的命令
            //REPLACE   REPLACE时第一个被取消的约束，是唯一（unique）性约束或者主键（primary key）性约束。发生该类型错误时，会移除与即将发生错误的变更相冲突的数据列，然后进行运行SQL指令。当遇到错误时，不会取消事务，而且指令不会返回错误，因此也不会触发ABORT（回滚）机制)

            rowid = db.insertWithOnConflict(TABLE_NAME, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                // Closing the helper closes its database connection, so the next call reopens it.
                this.close();
            }
        }
        return rowid;
    }

    /**
     * 从本地数据库删除主题数据
     */
    public int delete(String moduleId) {
        // Returns the number of rows removed: 0 if none matched or the delete failed.
        int rd = 0;
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            rd = db.delete(TABLE_NAME, "module_id = ?", new String[]{moduleId});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                this.close();
            }
        }
        return rd;
    }

    public boolean hasDownload(String moduleId) {
        SQLiteDatabase db = null;
        boolean mhas = false;
        try {
            db = this.getReadableDatabase();
            Cursor cursor = db.query(TABLE_NAME, new String[]{"module_id"}, "module_id = ?", new String[]{moduleId}, null, null, null);
            // moveToFirst is true only if the query returned at least one row.
            mhas = cursor.moveToFirst();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                this.close();
            }
        }
        return mhas;
    }

    public ModuleItem getThemeInfo(String moduleId) {
        Cursor c = null;
        ModuleItem item = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // The ? placeholder binds moduleId as text, matching the TEXT module_id column.
            c = db.rawQuery(String.format("select * from %s where module_id = ?",TABLE_NAME), new String[]{moduleId});
            if (c.moveToNext()) {
                item = new ModuleItem();
                // Columns are read by position; install_time at index 12 is not read.
                item.moduleId = Integer.parseInt(c.getString(1));
                item.moduleName = c.getString(2);
                item.paletteColor = c.getString(3);
                item.previewSmallUrl = c.getString(4);
                item.previewBigUrl = c.getString(5);
                item.themeId = c.getInt(6);
                item.desc = c.getString(7);
                item.downloadUrl = c.getString(8);
                // size, downloadNum and applyNum are parsed from text; a null or non-numeric value
                // throws, and the catch turns that into a null result.
                item.size = Long.parseLong(c.getString(9));
                item.author = c.getString(10);
                item.downloadNum = Integer.parseInt(c.getString(11));
                item.applyNum = Integer.parseInt(c.getString(13));
                item.localPreview = ModuleItem.getLocalPreviewUrl(item);
                if (item.themeId == 0) {
                    item.themeId = item.moduleId;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Discards any partly filled item, so callers see either a complete item or null.
            item = null;
        } finally {
            if (c != null) {
                c.close();
            }
            this.close();
        }
        return item;
    }

    public ArrayList getThemeList() {
        ArrayList themeList = new ArrayList();
        // The default entry is added before the query, so the list holds at least one item even
        // when the table is empty or the read fails.
        themeList.add(getDefaultThemeInfo(mCtx));
        Cursor c = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            c = db.rawQuery(String.format("select * from %s order by install_time desc", TABLE_NAME), null);
            while (c.moveToNext()) {
                ModuleItem item = new ModuleItem();
                item.moduleId = Integer.parseInt(c.getString(1));
                item.moduleName = c.getString(2);
                item.paletteColor = c.getString(3);
                item.previewSmallUrl = c.getString(4);
                item.previewBigUrl = c.getString(5);
                item.themeId = c.getInt(6);
                item.desc = c.getString(7);
                item.downloadUrl = c.getString(8);
                item.size = Long.parseLong(c.getString(9));
                item.author = c.getString(10);
                item.downloadNum = Integer.parseInt(c.getString(11));
                item.applyNum = Integer.parseInt(c.getString(13));
                item.localPreview = ModuleItem.getLocalPreviewUrl(item);
                if (item.themeId == 0) {
                    item.themeId = item.moduleId;
                }
                themeList.add(item);
            }
        } catch (Exception e) {
            // A row that fails to parse ends the loop; rows already added stay in the list.
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            this.close();
        }
        return themeList;
    }
}
