package com.nd.hilauncherdev.menu.topmenu.item;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.nd.hilauncherdev.app.history.AppDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部菜单素材的存取，表 RecommendsRawMaterial 建在历史库中（HistoryTableCreator）
 */
public class RecommendDao {

    private static final String TABLE = "RecommendsRawMaterial";
    private static final String SELECT_ALL = "SELECT id, resid, identifier, title, desc, restype, previewurl, linurl FROM RecommendsRawMaterial";

    public static List<ItemInfo> loadAll(Context context) {
        return load(context, SELECT_ALL + " ORDER BY _id", null);
    }

    public static List<ItemInfo> loadByType(Context context, int resType) {
        return load(context, SELECT_ALL + " WHERE restype = ? ORDER BY _id", new String[]{String.valueOf(resType)});
    }

    /**
     * 删除某类型的全部素材，新数据随后由 saveAll 写入
     */
    public static void refreshByType(Context context, int resType) {
        AppDatabase database = null;
        try {
            database = AppDatabase.getInstance(context);
            database.delete(TABLE, "restype = ?", new String[]{String.valueOf(resType)});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    public static void saveAll(Context context, List items) {
        if (items == null || items.isEmpty())
            return;
        AppDatabase database = null;
        try {
            database = AppDatabase.getInstance(context);
            database.beginTransaction();
            try {
                for (Object object : items) {
                    ItemInfo info = (ItemInfo) object;
                    ContentValues values = new ContentValues();
                    values.put("id", info.id);
                    values.put("resid", info.resId);
                    values.put("identifier", info.identifier);
                    values.put("title", info.title);
                    values.put("desc", info.desc);
                    values.put("restype", info.resType);
                    values.put("previewurl", info.previewUrl);
                    values.put("linurl", info.linkUrl);
                    database.add(TABLE, values);
                }
                database.endTransaction();
            } catch (Exception e) {
                database.endTransactionByException();
                throw e;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    private static List<ItemInfo> load(Context context, String sql, String[] args) {
        List<ItemInfo> list = new ArrayList<ItemInfo>();
        AppDatabase database = null;
        Cursor cursor = null;
        try {
            database = AppDatabase.getInstance(context);
            cursor = database.getReadableDatabase().rawQuery(sql, args);
            while (cursor.moveToNext()) {
                ItemInfo info = new ItemInfo();
                info.id = cursor.getInt(0);
                info.resId = cursor.getInt(1);
                info.identifier = cursor.getString(2);
                info.title = cursor.getString(3);
                info.desc = cursor.getString(4);
                info.resType = cursor.getInt(5);
                info.previewUrl = cursor.getString(6);
                info.linkUrl = cursor.getString(7);
                list.add(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }
        return list;
    }
}
