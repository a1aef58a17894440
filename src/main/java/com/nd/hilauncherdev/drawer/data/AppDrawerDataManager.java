package com.nd.hilauncherdev.drawer.data;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;

import com.nd.hilauncherdev.app.AppDataFactory;
import com.nd.hilauncherdev.app.SerializableAppInfo;
import com.nd.hilauncherdev.app.history.AppDatabase;
import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.drawer.util.DrawerDbUtil;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;
import com.nd.hilauncherdev.kitset.PinyinConverter;
import com.nd.hilauncherdev.kitset.util.FileUtils2;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 程序抽屉的数据：AppTable（app.db）中程序与文件夹的增删改查.
 * <p>
 * A row's _id is the item's itemId; con is 0 for the top level and a folder's _id for its
 * members; type is 0 for an app and 1 for a folder; ishidden 1 keeps an app out of the drawer.
 */
public class AppDrawerDataManager {

    private static final String TABLE = "AppTable";

    /** 抽屉数据备份目录，本地备份为其中的app.zip */
    public static final String BACKUP_DIR = AppContext.BACKUP_DIR;

    private static final String KEY_CLASSIFY_COUNT = "drawer_classify_app_count";

    /**
     * 按position排序，文件夹里的程序排在顶层之后，同程序表的读出次序(con, pos)：
     * 分组时文件夹的行要在它的程序之前
     */
    private static final Comparator POSITION_COMPARATOR = new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs) {
            int inFolder = Boolean.compare(isInFolder(lhs), isInFolder(rhs));
            return inFolder != 0 ? inFolder : ((SlidingItem) lhs).getPosition() - ((SlidingItem) rhs).getPosition();
        }
    };

    private static boolean isInFolder(Object item) {
        return item instanceof ItemInfo && ((ItemInfo) item).container > 0;
    }

    private static AppDatabase open(Context context) {
        return AppDataFactory.getInstance().getDatabase(context);
    }

    // -----------------------------------------------------------------------------------
    // 文件夹
    // -----------------------------------------------------------------------------------

    /**
     * 新增文件夹一行，并把其中的程序移入；返回新行的id，失败时为-1
     */
    public static long addFolder(Context context, FolderInfo folder) {
        AppDatabase database = open(context);
        try {
            ContentValues values = new ContentValues();
            values.put("pck", "");
            values.put("cls", "");
            values.put("tit", folder.title == null ? "" : folder.title.toString());
            values.put("pos", folder.getPosition());
            values.put("con", 0);
            values.put("type", 1);
            values.put("time", folder.createTime);
            long id = database.add(TABLE, values);
            if (id == -1) {
                return -1;
            }
            folder.itemId = id;
            for (Object o : folder.items) {
                AppInfo app = (AppInfo) o;
                app.container = id;
                updateItem(database, app.itemId, id, app.getPosition());
            }
            return id;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            database.close();
        }
    }

    public static long insertFolder(Context context, FolderInfo folder) {
        return addFolder(context, folder);
    }

    /**
     * 把程序移入文件夹，位置取各程序自己的position
     */
    public static void addToFolder(Context context, long folderId, List apps) {
        updateApps(context, folderId, apps);
    }

    /**
     * 保存文件夹的名称、位置与创建时间，及其中各程序的位置
     */
    public static void updateFolder(Context context, FolderInfo folder) {
        AppDatabase database = open(context);
        try {
            ContentValues values = new ContentValues();
            values.put("tit", folder.title == null ? "" : folder.title.toString());
            values.put("pos", folder.getPosition());
            values.put("time", folder.createTime);
            database.getWritableDatabase().update(TABLE, values, "_id = ?", new String[]{String.valueOf(folder.itemId)});
            for (Object o : folder.items) {
                AppInfo app = (AppInfo) o;
                updateItem(database, app.itemId, folder.itemId, app.getPosition());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    public static void updateFolderTitle(Context context, String title, int folderId) {
        AppDatabase database = open(context);
        try {
            ContentValues values = new ContentValues();
            values.put("tit", title == null ? "" : title);
            database.getWritableDatabase().update(TABLE, values, "_id = ?", new String[]{String.valueOf(folderId)});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * 删除文件夹一行，其中的程序回到第一层
     */
    public static void deleteFolder(Context context, FolderInfo folder) {
        AppDatabase database = open(context);
        try {
            ContentValues values = new ContentValues();
            values.put("con", 0);
            String[] args = {String.valueOf(folder.itemId)};
            database.getWritableDatabase().update(TABLE, values, "con = ?", args);
            database.delete(TABLE, "_id = ? and type = 1", args);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * 解散文件夹：同deleteFolder
     */
    public static void attachFolder(Context context, FolderInfo folder) {
        deleteFolder(context, folder);
    }

    /**
     * 程序回到第一层，位置取其position
     */
    public static void attachAppInfo(Context context, AppInfo app) {
        app.container = 0;
        AppDatabase database = open(context);
        try {
            updateItem(database, app.itemId, 0, app.getPosition());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    // -----------------------------------------------------------------------------------
    // 程序
    // -----------------------------------------------------------------------------------

    /**
     * 新增程序一行；返回新行的id，失败时为-1
     */
    public static long insertApp(Context context, AppInfo app) {
        AppDatabase database = open(context);
        try {
            ContentValues values = new ContentValues();
            values.put("pck", app.componentName.getPackageName());
            values.put("cls", app.componentName.getClassName());
            values.put("tit", app.title == null ? "" : app.title.toString());
            values.put("pos", app.getPosition());
            values.put("con", app.container == ItemInfo.NONE ? 0 : app.container);
            values.put("type", 0);
            values.put("time", app.updateTime);
            values.put("used", app.usageCount);
            values.put("issys", app.extraFlags);
            values.put("ishidden", app.extraIndex);
            app.itemId = database.add(TABLE, values);
            return app.itemId;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            database.close();
        }
    }

    /**
     * 按各项的id原样写入（文件夹及其成员），用于恢复已序列化的列表
     */
    public static void insertApps(Context context, List apps) {
        if (apps == null || apps.size() == 0) {
            return;
        }
        String[] sqls = new String[apps.size()];
        for (int i = 0; i < sqls.length; i++) {
            sqls[i] = AppDataFactory.buildInsertSql((AppInfo) apps.get(i));
        }
        AppDataFactory.getInstance().executeBatchSql(context, sqls);
    }

    /**
     * 新安装的程序排在第一层最后
     */
    public static void addNewApps(Context context, List apps) {
        AppDataFactory.getInstance().insertApps(context, apps);
    }

    public static boolean isRecorded(Context context, AppInfo app) {
        if (app.componentName == null) {
            return false;
        }
        AppDatabase database = open(context);
        Cursor cursor = null;
        try {
            cursor = database.getWritableDatabase().rawQuery("select _id from AppTable where pck = ? and cls = ?",
                    new String[]{app.componentName.getPackageName(), app.componentName.getClassName()});
            return cursor.getCount() > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
        }
    }

    /**
     * 删除这些项的行
     */
    public static void removeItems(Context context, List items) {
        AppDatabase database = open(context);
        try {
            for (Object o : items) {
                database.delete(TABLE, "_id = ?", new String[]{String.valueOf(((ItemInfo) o).itemId)});
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    public static void removePackageApps(Context context, String packageName) {
        AppDatabase database = open(context);
        try {
            database.delete(TABLE, "pck = ? and type = 0", new String[]{packageName});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * 程序包更新：已有的行改名，不再有的删除，新增的排在最后
     */
    public static void replaceAppsForPackage(Context context, String packageName, List apps) {
        List newApps = new ArrayList();
        AppDatabase database = open(context);
        try {
            List classes = new ArrayList();
            for (Object o : apps) {
                AppInfo app = (AppInfo) o;
                String cls = app.componentName.getClassName();
                classes.add(cls);
                ContentValues values = new ContentValues();
                values.put("tit", app.title == null ? "" : app.title.toString());
                int updated = database.getWritableDatabase().update(TABLE, values, "pck = ? and cls = ?",
                        new String[]{packageName, cls});
                if (updated == 0) {
                    newApps.add(app);
                }
            }
            Cursor cursor = database.getWritableDatabase().rawQuery("select _id, cls from AppTable where pck = ? and type = 0",
                    new String[]{packageName});
            try {
                while (cursor.moveToNext()) {
                    if (!classes.contains(cursor.getString(1))) {
                        database.delete(TABLE, "_id = ?", new String[]{String.valueOf(cursor.getLong(0))});
                    }
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
        addNewApps(context, newApps);
    }

    public static void clearApps(Context context) {
        AppDatabase database = open(context);
        try {
            database.delete(TABLE);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    public static void resetAppTable(Context context) {
        clearApps(context);
    }

    /**
     * 以系统已安装的程序重建程序表
     */
    public static boolean rebuildAppTable(Context context) {
        return AppDataFactory.getInstance().saveAppList(context, AppDataFactory.loadInstalledApps(context, null));
    }

    /**
     * 从本地备份BACKUP_DIR/app.zip恢复程序表
     */
    public static void refreshDatabase(Context context) {
        File dbFile = context.getDatabasePath(AppDatabase.DB_NAME);
        FileUtils2.unzip(BACKUP_DIR + "app.zip", dbFile.getParent(), true);
    }

    /**
     * 对照已安装的程序修正程序表；有变化时list换成修正后的表
     */
    public static void fixDrawerList(Context context, List list) {
        if (AppDataFactory.getInstance().fixDrawerApps(context)) {
            List fixed = AppDataFactory.getInstance().queryAppTable(context, true);
            list.clear();
            if (fixed != null) {
                list.addAll(fixed);
            }
        }
    }

    /**
     * 有程序增删过才需重新分类；分类时记下的程序数与当前相同时返回false
     */
    public static boolean canSort(Context context) {
        List apps = AppDataFactory.getInstance().queryComponentsOnly(context);
        int count = apps == null ? 0 : apps.size();
        SharedPreferences prefs = context.getSharedPreferences(DrawerDbUtil.PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs.getInt(KEY_CLASSIFY_COUNT, -1) == count) {
            return false;
        }
        prefs.edit().putInt(KEY_CLASSIFY_COUNT, count).commit();
        return true;
    }

    /**
     * 让桌面的抽屉重新载入程序表
     */
    public static void reload() {
        final Launcher launcher = LauncherImageUtil.getLauncher();
        if (launcher == null) {
            return;
        }
        ThreadUtil2.execute(new Runnable() {
            @Override
            public void run() {
                final List items = AppDataFactory.getInstance().loadAppList(launcher);
                launcher.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        launcher.onItemsLoaded(items);
                    }
                });
            }
        });
    }

    // -----------------------------------------------------------------------------------
    // 位置
    // -----------------------------------------------------------------------------------

    public static void sortByPosition(Context context, List items) {
        Collections.sort(items, POSITION_COMPARATOR);
    }

    /**
     * 各项按列表中的次序编号并保存
     */
    public static void saveOrder(Context context, List items) {
        for (int i = 0; i < items.size(); i++) {
            ((SlidingItem) items.get(i)).setPosition(i);
        }
        updatePositions(context, items);
    }

    /**
     * 保存各项的position
     */
    public static void updatePositions(Context context, List items) {
        AppDatabase database = open(context);
        try {
            database.beginTransaction();
            try {
                for (Object o : items) {
                    ContentValues values = new ContentValues();
                    values.put("pos", ((SlidingItem) o).getPosition());
                    database.getWritableDatabase().update(TABLE, values, "_id = ?",
                            new String[]{String.valueOf(((ItemInfo) o).itemId)});
                }
                database.endTransaction();
            } catch (Exception e) {
                database.endTransactionByException();
                throw e;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * Callers hand in items whose order they changed; their positions are what gets stored.
     */
    public static void deleteItems(Context context, List items) {
        updatePositions(context, items);
    }

    /**
     * 把程序放入容器container（0为第一层），位置取各程序的position
     */
    public static void updateApps(Context context, long container, List apps) {
        AppDatabase database = open(context);
        try {
            for (Object o : apps) {
                AppInfo app = (AppInfo) o;
                app.container = container;
                updateItem(database, app.itemId, container, app.getPosition());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * 保存列表：第一层各项的位置，文件夹的名称及其中程序的位置
     */
    public static void saveItems(Context context, List items) {
        for (Object o : items) {
            if (o instanceof FolderInfo) {
                updateFolder(context, (FolderInfo) o);
            }
        }
        List apps = new ArrayList();
        for (Object o : items) {
            if (o instanceof AppInfo) {
                apps.add(o);
            }
        }
        updateApps(context, 0, apps);
    }

    private static void updateItem(AppDatabase database, long id, long container, int position) {
        ContentValues values = new ContentValues();
        values.put("con", container);
        values.put("pos", position);
        database.getWritableDatabase().update(TABLE, values, "_id = ?", new String[]{String.valueOf(id)});
    }

    // -----------------------------------------------------------------------------------
    // 显示与隐藏
    // -----------------------------------------------------------------------------------

    /**
     * 程序表的行原样保留，隐藏的程序也在其中：选择界面把它们列出（不勾选）以便再显示，
     * 不要它们的调用者用filter（如抽屉的新建文件夹）或查询条件去掉
     */
    public static void prepareAppList(Context context, List apps) {
    }

    /**
     * 供搜索：标题含中文而没有拼音的程序补上拼音
     */
    public static void initItems(Context context, List items) {
        for (Object o : items) {
            AppInfo app = (AppInfo) o;
            if (TextUtils.isEmpty(app.label) && app.title != null && PinyinConverter.containsChinese(app.title.toString())) {
                app.label = PinyinConverter.toPinyinWithSpaces(app.title.toString());
            }
        }
    }

    /**
     * 抽屉中显示（未隐藏）的程序
     */
    public static List<AppInfo> loadDisplayItems(Context context) {
        List<AppInfo> result = new ArrayList<AppInfo>();
        List apps = AppDataFactory.getInstance().queryAppTable(context, false);
        if (apps != null) {
            for (Object o : apps) {
                if (((AppInfo) o).extraIndex != 1) {
                    result.add((AppInfo) o);
                }
            }
        }
        return result;
    }

    /**
     * 只显示所选的程序，其余隐藏
     */
    public static void saveDisplayItems(Context context, List<AppInfo> displayed) {
        AppDatabase database = open(context);
        try {
            database.beginTransaction();
            try {
                ContentValues hidden = new ContentValues();
                hidden.put("ishidden", 1);
                database.getWritableDatabase().update(TABLE, hidden, "type = 0", null);
                ContentValues shown = new ContentValues();
                shown.put("ishidden", 0);
                for (AppInfo app : displayed) {
                    database.getWritableDatabase().update(TABLE, shown, "pck = ? and cls = ?",
                            new String[]{app.componentName.getPackageName(), app.componentName.getClassName()});
                }
                database.endTransaction();
            } catch (Exception e) {
                database.endTransactionByException();
                throw e;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * 隐藏的程序加入result（SerializableAppInfo）；folder不为null时只取其中的程序
     */
    public static void loadHiddenApps(Context context, FolderInfo folder, List result) {
        List apps = AppDataFactory.getInstance().queryAppTable(context, false);
        if (apps == null) {
            return;
        }
        for (Object o : apps) {
            AppInfo app = (AppInfo) o;
            if (app.extraIndex == 1 && (folder == null || app.container == folder.itemId)) {
                result.add(new SerializableAppInfo(app));
            }
        }
    }
}
