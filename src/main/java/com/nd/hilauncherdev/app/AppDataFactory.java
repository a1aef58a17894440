/*
 * Keeps the launcher's app list in the AppTable of AppDatabase and answers every query about
 * installed, recent, running and most-used apps. loadAppList is the entry path: it first applies
 * any pending reset from loadAppsWithReset, then either builds the table (legacy data_center.db
 * import, or a fresh PackageManager scan saved with saveAppList) or reads it back with
 * queryAppTable. Table-reading methods read cursor columns by fixed index, so they depend on
 * AppTable's column order; most methods open the shared AppDatabase through getDatabase and close
 * it in a finally block. Migration helpers (migrateApps, copyRowsTo, importDataCenter,
 * groupFolders) reconcile older or backup databases with what is installed now, and fixDrawerApps
 * later repairs drift by inserting new packages and deleting uninstalled ones.
 */
package com.nd.hilauncherdev.app;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.nd.hilauncherdev.app.history.AppDatabase;
import com.nd.hilauncherdev.app.history.AppUsageRecorder;
import com.nd.hilauncherdev.app.icon.provider.util.IconUtils;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.BitmapUtil2;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.config.LauncherTasks;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.support.IconCache;
import com.nd.hilauncherdev.settings.assit.SettingsBackup;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 应用数据中心 单例<br>
 * Class: AppDataFactory
 *
 */
public class AppDataFactory extends AppInfoFactory {

    /**
     * Tag for the Log calls in loadMostUsed, fixDrawerApps and copyRowsTo.
     */
    private static final String logTag = "AppDataFactory";

    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    private static AppDataFactory _instance = null;

    /**
     * Private so that instances only come from getInstance.
     */
    private AppDataFactory() {
    }

    public static AppDataFactory getInstance() {
        if (_instance == null) {
            _instance = new AppDataFactory();
        }
        return _instance;
    }

    /**
     * Fallback order: a non-empty reset list wins; otherwise, while LauncherTasks reports not
     * loaded, the table is built by legacy import or by a fresh scan; otherwise the stored table
     * is read and a fresh scan is used only if it comes back null or empty.
     */
    public List loadAppList(Context context) {
        // loadAppsWithReset clears its preference flags on every attempt, so this normally returns
        // null and the later branches decide the result.
        List updApps = loadAppsWithReset(context) ;

        Object object = null;
        if (updApps != null && updApps.size() > 0) {
            return updApps;
        }

        if (!LauncherTasks.isLoaded(context)) {
            try {
                // Import succeeded, so the list is read back from AppTable with folders included
                // (showAllApps true) rather than from the legacy rows.
                boolean isConvert = migrateDataCenter(context);
                if (isConvert) { // 转换成功
                    object = queryAppTable(context, true);
                } else {
                    // No legacy data: scan installed launcher activities and persist them so the
                    // next call takes the queryAppTable branch.
                    object = loadInstalledApps(context, null);
                    saveAppList(context, (List) object);
                }
            } catch (Exception e) { // 任何异常都视为转换失败 进行初始化
                e.printStackTrace();
                // Same fresh scan and save as the non-import branch, so a failing import still
                // leaves AppTable filled.
                object = loadInstalledApps(context, null);
                saveAppList(context, (List) object);
            }
        } else {
            object = queryAppTable(context, true); // 程序列表
            if (object == null || ((List) object).size() == 0) { // 出现异常重新初始化
                // This rebuilt list is returned but not passed to saveAppList here, so AppTable
                // keeps its previous contents.
                object = loadInstalledApps(context, null);
            }
        }
        return (List) object;
    }

    /**
     * 更新程序列表
     */
    public synchronized boolean saveAppList(Context context, List appList) {
        // Runs under the singleton's lock. A null or empty list returns false before any delete,
        // so an empty list never wipes the stored apps.
        try {
            if (appList == null || appList.size() == 0) {
                return false;
            }

            AppDatabase appDatabase = getDatabase(context);

            // One slot more than the list: slot 0 resets AppTable's autoincrement counter, the
            // rest hold one insert per app; 3 apps give 4 statements.
            String[] appSqls = new String[appList.size() + 1];
            appSqls[0] = "update sqlite_sequence set seq=0 where name='AppTable';";

            int i = 1;
            for (Object o : appList) {
                // Every element must be an AppInfo; any other type throws ClassCastException,
                // which the catch turns into false.
                appSqls[i] = buildInsertSql((AppInfo) o);
                i++;
            }

            // All old rows go first, so the explicit _id values in the inserts cannot collide with
            // stored rows.
            appDatabase.delete("AppTable");
            appDatabase.execBatchSQL(appSqls, true);

            appDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Nine column names followed by nine values; only the three text values (package, class,
     * title) are wrapped in single quotes.
     */
    private static final String insertAppSql = "insert into AppTable(%s, %s, %s, %s, %s, %s, %s, %s, %s) values(%s, '%s', '%s', '%s', %s, %s, %s, %s, %s)";

    /**
     * Package, class and title go through StringUtils.escapeSql before quoting; a null title
     * becomes '' and a container of -1 is written as 0. Example: itemId 5, position 2, container
     * -1, itemType 0 gives values(5, 'pkg', 'cls', 'title', 2, 0, 0, time, flags), with extraFlags
     * in issys.
     */
    public static String buildInsertSql(AppInfo app) {
        return String.format(insertAppSql,
                "_id", "pck", "cls", "tit", "pos", "con", "type", "time", "issys",
                app.itemId,
                StringUtils.escapeSql(app.componentName.getPackageName()),
                StringUtils.escapeSql(app.componentName.getClassName()),
                app.title == null ? "" : StringUtils.escapeSql(app.title),
                app.position, app.container == -1 ? 0 : app.container, app.itemType, app.updateTime, app.extraFlags);
    }

    /**
     * Only type 0 rows (apps, not folders), newest time first, capped by the limit argument.
     */
    public static final String recentAppsSql = "SELECT * from AppTable where type = 0 order by time desc limit %s";

    /**
     * The count is substituted as is, so 8 yields limit 8; a negative number is passed straight
     * through to SQLite.
     */
    public static String buildRecentQuery(int num) {
        return String.format(recentAppsSql, num);
    }

    /**
     * showAllApps true returns folders and apps ordered by container then position; false returns
     * only type 0 rows in table order. Returns null for an empty table or any exception, never an
     * empty list, and closes the cursor and database in finally.
     */
    public List queryAppTable(Context context, boolean showAllApps) {
        List appList = null;
        AppDatabase database = getDatabase(context);
        Cursor cursor = null;
        try {
            IconCache iconCache = LauncherImageUtil.getIconCache();
            Bitmap defIconBitmp = BitmapUtil2.getDefaultIcon(context.getResources());
            if (showAllApps) {
                cursor = database.query("SELECT * from AppTable order by con, pos");
            } else {
                cursor = database.query("SELECT * from AppTable where type = 0");
            }
            // Returning null here still passes through finally, so the cursor and database are
            // closed.
            if (cursor.getCount() == 0) {
                return null;
            }

            appList = new ArrayList(cursor.getCount());
            AppInfo appItemInfo = null;

            while (cursor.moveToNext()) {
                appItemInfo = new AppInfo();
                // Fixed indices: 0 _id, 1 package, 2 class, 3 title, 5 position, 6 container, 7
                // type, 8 time, 9 usage count, 12 label, 13 extraFlags, 14 extraIndex.
                appItemInfo.itemId = cursor.getInt(0);
                String pck = cursor.getString(1);
                String cls = cursor.getString(2);
                appItemInfo.usageCount = cursor.getInt(9);
                appItemInfo.updateTime = cursor.getLong(8);
                ComponentName componentName = new ComponentName(pck, cls);
                Bitmap icon = null;
                int type = cursor.getInt(7);
                // Type 1 rows are folders: no component, intent or icon is set, though the local
                // ComponentName built from their package and class is still used for the label
                // fallback.
                if (type == 1) {
                    appItemInfo.itemType = 1;
                } else {
                    appItemInfo.itemType = 0;
                    appItemInfo.componentName = componentName;
                    appItemInfo.setComponentIntent(componentName);
                    icon = iconCache.getIcon(componentName);
                }
                String title = cursor.getString(3);
                // A blank stored title falls back to the icon cache label for the component; a
                // null label ends up as "".
                if (TextUtils.isEmpty(title)) {
                    title = iconCache.getLabel(componentName);
                }
                appItemInfo.title = title == null ? "" : title;
                // A cached icon clears fromSerializable; without one the default bitmap is used
                // and fromSerializable is set only for apps, leaving folders at the AppInfo
                // default.
                if (icon != null) {
                    appItemInfo.iconBitmap = icon;
                    appItemInfo.fromSerializable = false;
                } else if (type == 1) {
                    appItemInfo.iconBitmap = defIconBitmp;
                } else {
                    appItemInfo.iconBitmap = defIconBitmp;
                    appItemInfo.fromSerializable = true;
                }
                appItemInfo.position = cursor.getInt(5);
                // sortTimestamp is filled from the same index 6 that supplies container below.
                appItemInfo.sortTimestamp = cursor.getInt(6);
                // The top level, stored as 0, reads back as -1, as buildInsertSql stores -1 as 0.
                appItemInfo.container = cursor.getInt(6) == 0 ? -1 : cursor.getInt(6);
                appItemInfo.label = cursor.getString(12);
                appItemInfo.extraFlags = cursor.getInt(13);
                appItemInfo.extraIndex = cursor.getInt(14);
                appList.add(appItemInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }
        return appList;
    }

    /**
     * 只查询组件名
     */
    public List queryComponentsOnly(Context context) {
        // Lighter read for callers that need identity only: each AppInfo gets just itemId and
        // componentName, no title, intent or icon. Null on no rows or on any exception.
        List appList = null;
        AppDatabase database = getDatabase(context);
        Cursor cursor = null;
        try {
            cursor = database.query("SELECT _id,pck,cls from AppTable where type = 0");
            if (cursor.getCount() == 0) {
                return null;
            }

            appList = new ArrayList(cursor.getCount());
            AppInfo appItemInfo = null;

            while (cursor.moveToNext()) {
                appItemInfo = new AppInfo();
                appItemInfo.itemId = cursor.getInt(0);
                String pck = cursor.getString(1);
                String cls = cursor.getString(2);
                appItemInfo.componentName = new ComponentName(pck, cls);
                appList.add(appItemInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }
        return appList;
    }

    public void executeBatchSql(Context context, String[] sqlArray) {
        AppDatabase database = getDatabase(context);
        try {
            // Any exception is printed and swallowed, so the caller cannot tell whether the batch
            // ran.
            database.execBatchSQL(sqlArray, true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * 迁移原始数据库
     *
     * @param context         迁移依赖
     * @param source          原始数据库
     * @param systemInstalled 系统当前安装的应用
     */
    public static List migrateApps(Context context, SQLiteDatabase source, List systemInstalled) {
        // Takes ownership of source and closes it in finally, so the caller must not use it
        // afterwards. Stored app rows not in systemInstalled are deleted, installed apps missing
        // from the table are inserted, and the merged list is returned; null on an empty table or
        // an error.
        Cursor cursor = null;
        SQLiteDatabase database = source;
        List appList = null;
        try {
            IconCache iconCache = LauncherImageUtil.getIconCache();
            Bitmap defIconBitmp = BitmapUtil2.getDefaultIcon(context.getResources());
            // Ordered by container then position, so kept rows come back in the same order
            // queryAppTable(context, true) would give.
            cursor = database.rawQuery("SELECT * from AppTable order by con, pos", null);
            if (cursor.getCount() == 0) {
                return null;
            }
            // 已安装的程序
            appList = new ArrayList(cursor.getCount());
            AppInfo appItemInfo = null;
            // 该删除的程序
            StringBuffer sql = new StringBuffer();
            while (cursor.moveToNext()) {
                appItemInfo = new AppInfo();
                appItemInfo.itemId = cursor.getInt(0);

                String pck = cursor.getString(1);
                String cls = cursor.getString(2);

                appItemInfo.usageCount = cursor.getInt(9);
                appItemInfo.updateTime = cursor.getLong(8);

                Bitmap icon = null;
                int type = cursor.getInt(7);
                if (type == 1) {
                    appItemInfo.itemType = 1;
                } else {
                    appItemInfo.itemType = 0;
                    ComponentName componentName = new ComponentName(pck, cls);
                    appItemInfo.componentName = componentName;
                    appItemInfo.setComponentIntent(componentName);
                    icon = iconCache.getIcon(componentName);
                }

                String title = cursor.getString(3);
                appItemInfo.title = title == null ? "" : title;
                if (icon != null) {
                    appItemInfo.iconBitmap = icon;
                    appItemInfo.fromSerializable = false;
                } else {
                    appItemInfo.iconBitmap = defIconBitmp;
                    if (type != 1) {
                        appItemInfo.fromSerializable = true;
                    }
                }

                appItemInfo.position = cursor.getInt(5);
                appItemInfo.sortTimestamp = cursor.getInt(6);
                appItemInfo.label = cursor.getString(12);
                appItemInfo.extraFlags = cursor.getInt(13);
                appItemInfo.extraIndex = cursor.getInt(14);

                // Index 6 fills both sortTimestamp and container, as in queryAppTable.
                appItemInfo.container = cursor.getInt(6) == 0 ? -1 : cursor.getInt(6);

                // Membership is decided by List.contains, that is AppInfo.equals; folders are kept
                // whether or not they appear in systemInstalled.
                if (!systemInstalled.contains(appItemInfo) && !appItemInfo.isFolder()) {
                    sql.append("DELETE FROM AppTable WHERE _id = " + appItemInfo.itemId + "@");
                } else {
                    appList.add(appItemInfo);
                }
            }
            // 数据库中尚未记录的已安装程序
            List needToAddApps = new ArrayList();
            for (Object object : systemInstalled) {
                AppInfo appInfo = (AppInfo) object;
                // appList now holds only kept rows, so installed apps already stored are skipped.
                // Example: stored A, B, X with X uninstalled and installed A, B, C gives a delete
                // for X, an insert for C, and the result A, B, C.
                if (!appList.contains(appInfo)) {
                    needToAddApps.add(appInfo);
                    sql.append(buildInsertSql(appInfo) + "@");
                }
            }
            // New apps are appended after all kept rows and keep the itemId and position they were
            // given by the caller's list.
            appList.addAll(needToAddApps);

            // 处理数据库
            if (sql.length() > 0) {
                // String.split drops trailing empty strings, so the final '@' does not produce an
                // empty statement.
                String[] sqlarr = sql.toString().split("@");
                int length = sqlarr.length;
                // All deletes and inserts run in one transaction; if one throws,
                // setTransactionSuccessful is skipped and endTransaction rolls the whole batch
                // back, while the returned list still reflects the merge.
                database.beginTransaction();
                try {

                    for (int i = 0; i < length; i++) {
                        database.execSQL(sqlarr[i]);
                    }
                    database.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    database.endTransaction();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }
        return appList;
    }

    /**
     * 加载所有安装的程序
     */
    public static List loadInstalledApps(Context context, Comparator comparator) {
        // Builds unsaved AppInfo items with the default icon; loadAppList and loadAppsWithReset
        // pass a null comparator and keep the system order.
        List appList = new ArrayList();
        Bitmap defIconBitmp = BitmapUtil2.getDefaultIcon(context.getResources());
        PackageManager packageManager = context.getPackageManager();
        List intents = null;
        // 通过PackageManager加载
        List systemIntents = PackageUtils.queryMainActivities(packageManager);
        intents = systemIntents;
        // 个数较少时 尝试使用shell命令方式
        if (systemIntents.size() < 10) {
            List fastLoader = loadAppsViaShell(packageManager, context);
            if (fastLoader != null && fastLoader.size() >= systemIntents.size()) {
                intents = fastLoader;
            }
        }
        if (comparator != null) {
            // The comparator receives ResolveInfo objects, not AppInfo.
            Collections.sort(intents, comparator);
        }
        int index = 0;
        for (Object o : intents) {
            ResolveInfo resolveInfo = (ResolveInfo) o;
            AppInfo appItem = createAppInfo(resolveInfo);
            appItem.iconBitmap = defIconBitmp;
            // position is zero-based and itemId one-based: the first app gets position 0 and id 1,
            // the second position 1 and id 2, matching the sequence reset in saveAppList.
            appItem.position = index;
            appItem.itemId = ++index;
            // Marked fromSerializable with the default icon, as no icon is loaded here.
            appItem.fromSerializable = true;
            appList.add(appItem);
        }
        return appList;
    }

    // -----------------------------------------------------------------------------------
    // 基于Shell命令方式加载所有程序
    // -----------------------------------------------------------------------------------

    private static List loadAppsViaShell(PackageManager pm, Context c) {
        // Returns null when the command yields no lines or throws (reporting an analytics event
        // with "1"); otherwise a possibly empty list of ResolveInfo.
        List fastLoadApps = null;
        ArrayList resolveInfos = null;
        try {
            resolveInfos = new ArrayList();
            // 通过shell命令获取安装包列表
            ArrayList list = runCommand("pm list packages");
            if (list != null && list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    addLauncherActivities(resolveInfos, pm, (String) list.get(i), c);
                }
                fastLoadApps = resolveInfos;
            }
        } catch (Exception e) {
            e.printStackTrace();
            HiAnalytics.submitEvent(c, 66909905, "1");
        }
        return fastLoadApps;
    }

    /**
     * Each line is expected as prefix:packageName; a line without ':' throws when reading element
     * 1, which is caught, reported with "2" and skipped, while the other lines still run.
     */
    private static void addLauncherActivities(ArrayList outList, PackageManager pm, String packageStr, Context context) {
        String pack = null;
        try {
            String[] planeStr = packageStr.split(":");
            pack = planeStr[1];
            Intent mainIntent = new Intent();
            mainIntent.setAction(Intent.ACTION_MAIN);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            mainIntent.setPackage(pack);
            // The intent is limited to one package with MAIN and LAUNCHER, so every launcher
            // activity of that package is added, possibly several.
            List<ResolveInfo> mApps = pm.queryIntentActivities(mainIntent, 0);
            for (int j = 0; j < mApps.size(); j++) {
                ResolveInfo activity = mApps.get(j);
                outList.add(activity);
            }
        } catch (Exception e) {
            HiAnalytics.submitEvent(context, 66909905, "2");
            e.printStackTrace();
        }
    }


    /**
     * Reads standard output to the end before waitFor, so the child cannot stall on a full output
     * pipe. A nonzero exit is only printed and the collected lines are still returned; IOException
     * from exec or reading goes to the caller.
     */
    public static ArrayList runCommand(String cmdStr) throws IOException {
        ArrayList cmd = new ArrayList();
        Process process = Runtime.getRuntime().exec(cmdStr);
        InputStream is = process.getInputStream();
        InputStreamReader ris = new InputStreamReader(is);
        BufferedReader br = new BufferedReader(ris);
        String line = null;
        while ((line = br.readLine()) != null) {
            cmd.add(line);
        }
        try {
            int exitValue = process.waitFor();
            if (exitValue != 0) {
                System.err.println("exit value = " + exitValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // All three streams are closed even when waitFor throws; an exception while closing is
            // only printed.
            try {
                is.close();
                ris.close();
                br.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cmd;
    }

    // -----------------------------------------------------------------------------------
    // 取得系统应用列表 完全基于PackageManager
    // -----------------------------------------------------------------------------------
    @Deprecated
    public List loadAllLauncherInfos(Context context) {
        // Each item carries only a ComponentName built from the activity's package and class.
        List intents = PackageUtils.queryMainActivities(context.getPackageManager());
        List appList = new ArrayList();
        for (Object o : intents) {
            ResolveInfo resolveInfo = (ResolveInfo) o;
            AppInfo appItem = new AppInfo();
            appItem.componentName = new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name);
            appList.add(appItem);
        }
        return appList;
    }

    // -----------------------------------------------------------------------------------
    // 取得系统应用列表及名称 完全基于PackageManager
    // -----------------------------------------------------------------------------------
    @Deprecated
    public List loadAllWithLabels(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Like loadAllLauncherInfos but also loads each activity's label into title, one
        // PackageManager call per app.
        List intents = PackageUtils.queryMainActivities(packageManager);
        List appList = new ArrayList();
        for (Object o : intents) {
            ResolveInfo resolveInfo = (ResolveInfo) o;
            AppInfo appItem = new AppInfo();
            appItem.componentName = new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name);
            appItem.title = resolveInfo.loadLabel(packageManager);
            appList.add(appItem);
        }
        return appList;
    }

    // -----------------------------------------------------------------------------------
    // 最近使用应用列表
    // -----------------------------------------------------------------------------------
    public List loadRecentApps(Context context, int amount) {
        // Returns at most amount apps, fewer when rows with an empty package or class are skipped;
        // null on no rows or on an exception.
        List appList = null;
        try {
            IconCache iconCache = LauncherImageUtil.getIconCache();
            Bitmap defIconBitmp = BitmapUtil2.getDefaultIcon(context.getResources());
            AppDatabase appDatabase = getDatabase(context);
            Cursor cursor = appDatabase.query(buildRecentQuery(amount));
            if (cursor.getCount() == 0) {
                cursor.close();
                appDatabase.close();
                return null;
            }

            List recentApps = new ArrayList(cursor.getCount());
            AppInfo appItemInfo = null;

            while (cursor.moveToNext()) {
                String pck = cursor.getString(1);
                String cls = cursor.getString(2);

                // A row missing either part cannot form a launchable component, so it is dropped
                // rather than counted.
                if (StringUtils.isAnyEmpty(new String[]{pck, cls})) {
                    continue;
                }

                appItemInfo = new AppInfo();
                appItemInfo.itemId = cursor.getInt(0);
                appItemInfo.usageCount = cursor.getInt(9);
                appItemInfo.updateTime = cursor.getLong(8);

                appItemInfo.itemType = 0;
                ComponentName componentName = new ComponentName(pck, cls);
                appItemInfo.setComponentIntent(componentName);

                String title = cursor.getString(3);
                appItemInfo.title = title == null ? "" : title;

                Bitmap icon = iconCache.getIcon(componentName);
                if (icon != null) {
                    appItemInfo.iconBitmap = icon;
                } else {
                    appItemInfo.iconBitmap = defIconBitmp;
                }
                // Set to true even when a cached icon is found, unlike queryAppTable, which clears
                // it in that case.
                appItemInfo.fromSerializable = true;
                appItemInfo.extraFlags = cursor.getInt(13);
                recentApps.add(appItemInfo);
            }
            cursor.close();
            appDatabase.close();
            appList = recentApps;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appList;
    }

    /**
     * Resolves each recent task's base intent and skips tasks that do not resolve and the package
     * installer. The package launch intent replaces the default intent when one exists; a
     * SecurityException returns whatever was collected, possibly empty, and the result is never
     * null.
     */
    public List loadRecentTasks(Context context, int amount) {
        List appList = new ArrayList();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager packageManager = context.getPackageManager();
        try {
            List<ActivityManager.RecentTaskInfo> recentTasks = activityManager.getRecentTasks(amount, 0);
            for (ActivityManager.RecentTaskInfo recentTaskInfo : recentTasks) {
                ResolveInfo resolveInfo = packageManager.resolveActivity(recentTaskInfo.baseIntent, 0);
                if (resolveInfo != null) {
                    String packageName = resolveInfo.activityInfo.applicationInfo.packageName;
                    if ("com.android.packageinstaller".equals(packageName)) {
                        continue;
                    }
                    AppInfo xAppInfo = new AppInfo(resolveInfo);
                    xAppInfo.fromSerializable = true;
                    Intent intent = PackageUtils.getLaunchIntent(context, packageName);
                    if (intent != null) {
                        xAppInfo.intent = intent;
                    }
                    appList.add(xAppInfo);
                }
            }
        } catch (SecurityException e) { // 获取不到正在运行的应用
            e.printStackTrace();
        }
        return appList;
    }


    // -----------------------------------------------------------------------------------
    // 最常用使用应用列表
    // -----------------------------------------------------------------------------------
    public List loadMostUsed(Context context, int amount, int minUse) {
        // Only apps whose usage is strictly above minUse count, most used first; minUse 3 keeps
        // apps used 4 or more times. Returns an empty list, not null, on no rows or an error.
        List applicationInfos = new ArrayList();
        AppDatabase appDatabase = getDatabase(context);
        Cursor cursor = null;
        try {
            cursor = appDatabase.query(String.format("SELECT _id,pck,cls,tit from AppTable where type = 0 and used > %s order by used desc",
                    minUse));
            if (cursor.getCount() == 0) { //0个
                return applicationInfos;
            }

            Log.e(logTag, "----------------numberofuse:" + cursor.getCount());
            Log.e(logTag, "----------------mount:" + amount);

            // moveToNext runs before the decrement, so with amount 2 and 5 rows exactly 2 are
            // added; amount 0 adds nothing.
            while (cursor.moveToNext() && amount-- > 0) {
                AppInfo appItemInfo = new AppInfo();
                appItemInfo.componentName = new ComponentName(cursor.getString(1), cursor.getString(2));
                // -1 marks the top level, the same in-memory value queryAppTable gives for a
                // stored container of 0.
                appItemInfo.container = -1;
                appItemInfo.setComponentIntent(appItemInfo.componentName);
                String title = cursor.getString(3);
                appItemInfo.title = title == null ? "" : title;
                applicationInfos.add(appItemInfo);
            }
            Log.e(logTag, "----------------return:" + applicationInfos.size());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (appDatabase != null) {
                appDatabase.close();
            }
        }
        return applicationInfos;
    }

    /**
     * 取得常用程序
     */
    public List loadFavoriteApps(Context context, int amount) {
        // fillFromRecent contributes exactly amount entries, padded with the one shared defInfo
        // object; below Lollipop fillFromRunning appends another amount. Example: amount 4 gives 4
        // items from API 21 on and 8 below it.
        List apps = new ArrayList();
        AppInfo defInfo = IconUtils.createDefaultInfo();
        fillFromRecent(context, amount, apps, defInfo); //最近使用程序
        //5.0以下系统去获取正在使用的程序
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            fillFromRunning(context, amount, apps, defInfo);
        }
        return apps;
    }

    @SuppressWarnings("unused")
    private void fillFromUsed(Context context, int amount, List apps, AppInfo defInfo) {
        List mostUseApps = loadMostUsed(context, amount, 3);
        if (mostUseApps != null) {
            apps.addAll(mostUseApps);
        }
        for (int i = 0; i < (amount - (mostUseApps == null ? 0 : mostUseApps.size())); i++) {
            apps.add(defInfo);
        }
    }

    /**
     * Pads up to amount. Example: amount 4 with 3 recent apps adds those 3 and one defInfo; a null
     * result adds 4 defInfo.
     */
    private void fillFromRecent(Context context, int amount, List apps, AppInfo defInfo) {
        List recentApps = loadRecentApps(context, amount);
        if (recentApps != null) {
            apps.addAll(recentApps);
        }
        for (int i = 0; i < (amount - (recentApps == null ? 0 : recentApps.size())); i++) {
            apps.add(defInfo);
        }
    }

    /**
     * Looks at up to 16 filtered recent tasks. Example: amount 4 with 6 tasks takes the first 4;
     * with 2 tasks it adds both plus 2 defInfo.
     */
    private void fillFromRunning(Context context, int amount, List apps, AppInfo defInfo) {
        List runningApps = getFilteredRecentTasks(context, 16); // 专用过滤函数
        if (runningApps != null) {
            if (amount > runningApps.size()) {
                apps.addAll(runningApps);
                for (int i = 0; i < (amount - runningApps.size()); i++) {
                    apps.add(defInfo);
                }
            } else {
                apps.addAll(runningApps.subList(0, amount));
            }
        } else {
            for (int i = 0; i < amount; i++) {
                apps.add(defInfo);
            }
        }
    }

    private List getFilteredRecentTasks(Context context, int numTasks) {
        // Goes through the singleton, which is this same object, since the constructor is private.
        List tasks = AppDataFactory.getInstance().loadRecentTasks(context, numTasks);
        List result = null;
        if (tasks != null) {
            result = new ArrayList();
            for (int i = 0; i < tasks.size(); i++) {
                AppInfo task = (AppInfo) tasks.get(i);
                // Drops tasks without a package, tasks of this app's own package, and three
                // further fixed package names.
                if (task.componentName != null
                        && task.componentName.getPackageName() != null
                        && !context.getPackageName().equals(task.componentName.getPackageName())
                        && !"com.nd.android.smarthome".equals(task.componentName.getPackageName())
                        && !"com.nd.android.ilauncher".equals(task.componentName.getPackageName())
                        && !"com.nd.android.widget.pandahome.flashlight".equals(task.componentName
                        .getPackageName())) {
                    result.add(task);
                }
            }
        }
        return result;
    }

    // -----------------------------------------------------------------------------------
    // 去除系统程序
    // -----------------------------------------------------------------------------------
    public List loadRecentTasksNoSystem(Context context, int amount) {
        // Keeps only tasks whose application lacks FLAG_SYSTEM; unlike loadRecentTasks it keeps
        // the resolved default intent and does not skip the package installer.
        List appList = new ArrayList();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager packageManager = context.getPackageManager();
        try {
            List<ActivityManager.RecentTaskInfo> recentTasks = activityManager.getRecentTasks(amount, 0);
            for (ActivityManager.RecentTaskInfo recentTaskInfo : recentTasks) {
                ResolveInfo resolveInfo = packageManager.resolveActivity(recentTaskInfo.baseIntent, 0);
                if (resolveInfo == null) {
                    continue;
                }

                int applicationFlags = resolveInfo.activityInfo.applicationInfo.flags;
                if ((applicationFlags & ApplicationInfo.FLAG_SYSTEM) == 0) { // 0 用户程序
                    AppInfo xAppInfo = new AppInfo(resolveInfo);
                    xAppInfo.fromSerializable = true;
                    appList.add(xAppInfo);
                }
            }
        } catch (SecurityException e) { // 获取不到正在运行的应用
            e.printStackTrace();
        }
        return appList;
    }

    // -----------------------------------------------------------------------------------
    // 当前使用应用列表
    // -----------------------------------------------------------------------------------
    public List loadRunningApps(Context context) {
        // Treats each process name as a package name; processes whose name has no launch intent
        // are dropped, and this app's own process is skipped with a case-insensitive match.
        List runningApps = new ArrayList();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager packageManager = context.getPackageManager();
        IconCache iconCache = LauncherImageUtil.getIconCache();
        try {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses
                    = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo runningAppProcess : runningAppProcesses) {
                if (!runningAppProcess.processName.equalsIgnoreCase(context.getPackageName())) {
                    Intent intent = packageManager.getLaunchIntentForPackage(runningAppProcess.processName);
                    if (intent != null) {
                        // Pins the launch intent to that package so resolveActivity cannot pick an
                        // activity of another package.
                        intent.setPackage(runningAppProcess.processName);
                        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);
                        if (resolveInfo != null) {
                            runningApps.add(new AppInfo(resolveInfo, iconCache));
                        }
                    }
                }
            }
        } catch (SecurityException e) { // 获取不到正在运行的应用
            e.printStackTrace();
        }
        return runningApps;
    }

    // -----------------------------------------------------------------------------------
    // 直接从系统中读取所有程序 不筛选 包括了桌面
    // -----------------------------------------------------------------------------------
    public List loadAppsWithIcons(Context context, IconCache iconCache) {
        // No filtering at all: every main activity PackageManager reports is wrapped with its icon
        // from iconCache.
        PackageManager packageManager = context.getPackageManager();
        List resolveInfoList = PackageUtils.queryMainActivities(packageManager);
        List appList = new ArrayList();
        for (Object o : resolveInfoList) {
            ResolveInfo resolveInfo = (ResolveInfo) o;
            AppInfo appInfo = new AppInfo(resolveInfo, iconCache);
            appList.add(appInfo);
        }
        return appList;
    }

    // -----------------------------------------------------------------------------------
    // 加载数据库 对比系统申明列表 删除未安装程序
    // -----------------------------------------------------------------------------------
    public boolean fixDrawerApps(Context context) {
        // Reconciles AppTable with PackageManager: stored packages neither containing
        // LauncherImageUtil.PKG_NAME nor installed are deleted, and packages seen by
        // PackageManager but absent from the table are inserted. Returns true if anything was
        // added or deleted, false when the table read returned null.
        PackageManager packageManager = context.getPackageManager();
        List resolveInfos = PackageUtils.queryMainActivities(packageManager);
        Log.e(logTag, "will be fixDrawerApps!");
        // showAllApps false returns only type 0 rows, each with a componentName, so the
        // getPackageName call below has a component to read.
        List dbApps = queryAppTable(context, false);
        if (dbApps != null) { // 可能出现异常
            boolean isapp;
            Map apps = new HashMap();
            ArrayList needDelPackages = new ArrayList();
            String packageName;
            for (Object o : dbApps) {
                AppInfo appInfo = (AppInfo) o;
                packageName = appInfo.componentName.getPackageName();
                if (!TextUtils.isEmpty(packageName)) {
                    apps.put(packageName, "");
                    // 既不是桌面自己的程序 也未安装的 将被删除
                    isapp = packageName.contains(LauncherImageUtil.PKG_NAME)
                            || PackageUtils.isInstalled(context, packageName);
                    if (!isapp) {
                        needDelPackages.add(packageName);
                    }
                }
            }

            List newApps = new ArrayList();
            for (Object object : resolveInfos) {
                ResolveInfo resolveInfo = (ResolveInfo) object;
                String pack = resolveInfo.activityInfo.applicationInfo.packageName;
                // The map doubles as a set of known packages. Example: a package with two launcher
                // activities appears twice; the first sighting adds all its activities via
                // queryLauncherActivities, then the put makes the second sighting skip.
                if (apps.get(pack) == null) {
                    newApps.addAll(queryLauncherActivities(context, resolveInfo.activityInfo.applicationInfo.packageName));
                    apps.put(pack, "");
                }
            }
            //添加
            insertApps(context, newApps);
            //删除
            deleteByPackages(context, needDelPackages);
            return newApps.size() > 0 || needDelPackages.size() > 0;
        }
        return false;
    }

    // -----------------------------------------------------------------------------------
    // 根据包名删除程序
    // -----------------------------------------------------------------------------------
    private boolean deleteByPackages(Context context, ArrayList packages) {
        // Returns false for null or empty input. Each package deletes every row with that escaped
        // pck, covering all its activities; true once all deletes finish, false on any exception.
        if (packages == null) {
            return false;
        }
        if (packages.size() == 0) {
            return false;
        }
        AppDatabase appDatabase = getDatabase(context);
        try {
            Iterator iterator = packages.iterator();
            while (iterator.hasNext()) {
                String packageName = (String) iterator.next();
                appDatabase.delete("AppTable", "pck = '" + StringUtils.escapeSql(packageName) + "'", null);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (appDatabase != null) {
                appDatabase.close();
            }
        }
        return false;
    }

    /**
     * The container value is substituted unquoted; insertApps passes 0, the stored top-level
     * container.
     */
    private static final String maxPositionSql = "select max(pos) from AppTable where con = %s";

    /**
     * 修复完后插入数据
     */
    public boolean insertApps(Context context, List newApps) {
        // New rows are appended after the highest top-level position. Example: a current max of 17
        // and three apps give positions 18, 19 and 20. Returns false on empty input or an error.
        if (newApps == null || newApps.size() == 0) {
            return false;
        }
        AppDatabase database = getDatabase(context);
        Cursor cursor = null;
        try {
            cursor = database.query(String.format(maxPositionSql, 0));
            // An aggregate max without GROUP BY returns exactly one row, so the step is not
            // checked.
            cursor.moveToNext();
            int startPos = cursor.getInt(0);
            for (Object o : newApps) {
                AppInfo appInfo = (AppInfo) o;
                ContentValues values = new ContentValues();
                values.put("pck", appInfo.componentName.getPackageName());
                values.put("cls", appInfo.componentName.getClassName());
                CharSequence tit = appInfo.title;
                // A blank title is filled from the activity's label, and "" is stored if it still
                // cannot be resolved.
                if (tit == null || "".equals(tit.toString())) {
                    ResolveInfo resolveInfo = PackageUtils.resolveActivity(appInfo.intent, context.getPackageManager());
                    if (resolveInfo != null) {
                        tit = resolveInfo.loadLabel(context.getPackageManager());
                    }
                }
                values.put("tit", tit == null ? "" : tit.toString());
                values.put("pos", ++startPos);
                values.put("time", appInfo.updateTime);
                // extraIndex is stored in ishidden; con and type are not set here.
                values.put("ishidden", appInfo.extraIndex);

                // The new row id is written back into the caller's AppInfo.
                appInfo.itemId = database.add("AppTable", values);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null)
                cursor.close();
            if (database != null) {
                database.close();
            }
        }
        return true;
    }

    public int countRecentApps(Context context) {
        // Counts every type 0 row, with no time limit; any error yields 0.
        int count = 0;
        AppDatabase database = null;
        try {
            database = getDatabase(context);
            Cursor cursor = database.query("SELECT count(*) from AppTable where type = 0");

            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            count = 0;
        } finally {
            if (database != null) {
                database.close();
            }
        }
        return count;
    }

    public AppDatabase getDatabase(Context context) {
        // Passes the application context, so the AppDatabase instance does not keep the caller's
        // Context.
        return AppDatabase.getInstance(context.getApplicationContext());
    }

    /**
     * 需要时重置数据库 并返回程序列表
     */
    protected List loadAppsWithReset(Context context) {
        // Two flags in the "resetflag" preferences trigger resets. Each flag is cleared in finally
        // whether or not its step succeeded, so each reset is tried once. When both are set, the
        // second step reuses the scanned installedList and its result replaces the first.
        List appList = null;
        List installedList = null;
        SharedPreferences sharedPreferences = context.getSharedPreferences("resetflag",
                Context.MODE_PRIVATE);
        // settings that you reset
        if (sharedPreferences.getBoolean("settings_prepare_reset_data", false)) {
            try {
                installedList = loadInstalledApps(context, null);
                // migrateApps closes this handle when it finishes.
                appList = migrateApps(context, SQLiteDatabase.openDatabase(Environment.getDataDirectory() + "/data/"
                        + context.getPackageName() + "/databases/app.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS),
                        installedList);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                sharedPreferences.edit().putBoolean("settings_prepare_reset_data", false)
                        .commit();
            }
        }
        // database exception
        if (sharedPreferences
                .getBoolean("exception_prepare_reset_database_app", false)) {
            try {
                if (installedList == null) {
                    installedList = loadInstalledApps(context, null);
                }
                // If the backup file has no AppTable, migrateApps catches the failure and returns
                // null, which makes this method return null.
                appList = migrateApps(context, SQLiteDatabase.openOrCreateDatabase(LauncherImageUtil.EXCEPTION_BACKUP_DIR
                        + "app.db", null), installedList);

                if (appList == null || appList.size() <= 0) {
                    return null;
                }
                // Opened again because migrateApps closed the previous handle; copyRowsTo closes
                // this one and the AppDatabase.
                SQLiteDatabase database = SQLiteDatabase
                        .openOrCreateDatabase(LauncherImageUtil.EXCEPTION_BACKUP_DIR + "app.db", null);
                int copycount = copyRowsTo(AppDatabase.getInstance(context.getApplicationContext()),
                        database);
                // The task is added before copycount is checked, so it is scheduled even when no
                // rows were copied.
                LauncherTasks.addTask(context, new CountLimitedCondition(this, copycount));
                if (copycount <= 0) {
                    return null;
                }

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                sharedPreferences.edit().putBoolean("exception_prepare_reset_database_app",
                        false).commit();
            }
        }
        return appList;
    }

    /**
     * 迁移旧版本数据库
     *
     * @param context
     * @return whether success
     */
    public boolean migrateDataCenter(Context context) {
        // Only a data_center.db whose version is 2 is imported; in that case the file is closed
        // and then deleted whether the import succeeded or not. A missing file is created at
        // version 0, is not deleted, and the method returns false.
        SQLiteDatabase database = null;
        boolean success = false;
        try {
            database = context.openOrCreateDatabase("data_center.db", Context.MODE_PRIVATE, null);
            if (database != null && database.getVersion() == 2) {
                success = importDataCenter(context);
                if (success) {
                    // The follow-up task is added only after a successful import.
                    LauncherTasks.addTask(context, new AlwaysTrueCondition(this));
                }
                if (database != null)
                    database.close();

                SettingsBackup.deleteDatabase(context.getPackageName(), "/databases/data_center.db");
            }
        } finally {
            if (database != null)
                database.close();
        }
        return success;
    }

    /**
     * Copies every AppTable row of db into the AppDatabase passed as backupDb and returns the
     * number inserted. It closes the cursor and both databases in finally, so neither handle can
     * be used afterwards.
     */
    private int copyRowsTo(AppDatabase backupDb, SQLiteDatabase db) {
        int rowsCopied = 0;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * from AppTable order by con, pos", null);
            if (cursor == null || cursor.getCount() <= 0) {
                return rowsCopied;
            }
            if (backupDb == null) {
                return rowsCopied;
            }

            // Columns are looked up by name, and getColumnIndexOrThrow fails fast if the source
            // table lacks any of the 14.
            final int _idIndex = cursor.getColumnIndexOrThrow("_id");
            final int pckIndex = cursor.getColumnIndexOrThrow("pck");
            final int clsIndex = cursor.getColumnIndexOrThrow("cls");
            final int titIndex = cursor.getColumnIndexOrThrow("tit");
            final int scrIndex = cursor.getColumnIndexOrThrow("scr");
            final int conIndex = cursor.getColumnIndexOrThrow("con");
            final int typeIndex = cursor.getColumnIndexOrThrow("type");
            final int timeIndex = cursor.getColumnIndexOrThrow("time");
            final int usedIndex = cursor.getColumnIndexOrThrow("used");
            final int cellXIndex = cursor.getColumnIndexOrThrow("cellx");
            final int cellYIndex = cursor.getColumnIndexOrThrow("celly");
            final int pinyinIndex = cursor.getColumnIndexOrThrow("pinyin");
            final int isSysIndex = cursor.getColumnIndexOrThrow("issys");
            final int isHiddenIndex = cursor.getColumnIndexOrThrow("ishidden");

            final int COLUMN_COUNT = cursor.getColumnCount();
            int totalRowSize = cursor.getCount();
            // All rows are buffered first so the read cursor is finished before writes to the
            // destination begin.
            ContentValues[] rowsData = new ContentValues[totalRowSize];

            int i = 0;
            for (boolean hasNext = cursor.moveToFirst(); hasNext; hasNext = cursor.moveToNext(), ++i) {
                ContentValues value = new ContentValues(COLUMN_COUNT);

                value.put("_id", cursor.getInt(_idIndex));
                value.put("pck", cursor.getString(pckIndex));
                value.put("cls", cursor.getString(clsIndex));
                value.put("tit", cursor.getString(titIndex));
                value.put("scr", cursor.getInt(scrIndex));
                value.put("con", cursor.getInt(conIndex));
                value.put("type", cursor.getInt(typeIndex));
                value.put("time", cursor.getLong(timeIndex));
                value.put("used", cursor.getInt(usedIndex));
                value.put("cellx", cursor.getInt(cellXIndex));
                value.put("celly", cursor.getInt(cellYIndex));
                value.put("pinyin", cursor.getString(pinyinIndex));
                value.put("issys", cursor.getInt(isSysIndex));
                value.put("ishidden", cursor.getInt(isHiddenIndex));
                rowsData[i] = value;
            }

            backupDb.beginTransaction();
            try {
                for (int j = 0; j < rowsData.length; j++) {
                    // A negative insert result returns 0 at once, and finally still closes
                    // everything. An exception ends the transaction through
                    // endTransactionByException and returns the count reached so far.
                    long ret = backupDb.insertOrThrow("AppTable", null, rowsData[j]);
                    if (ret < 0) {
                        return 0;
                    }
                    ++rowsCopied;
                }
                backupDb.endTransaction();
            } catch (Exception e) {
                backupDb.endTransactionByException();
                e.printStackTrace();
            }
            Log.e(logTag, "converting database total:" + rowsCopied);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (backupDb != null) {
                backupDb.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return rowsCopied;
    }

    /**
     * 读取原始数据库 并 写入新数据库
     *
     * @return whether success
     */
    private boolean importDataCenter(Context context) {
        // Imports the legacy application table: rows become AppInfo items with the parent folder
        // in sortTimestamp, groupFolders nests members under their folders, then folders are
        // written before their members. Returns false on an empty table, a failed folder insert or
        // any exception.
        SQLiteDatabase database = null;
        AppDatabase appDatabase = null;
        Cursor cursor = null;
        try {
            database = context.openOrCreateDatabase("data_center.db", Context.MODE_PRIVATE, null);
            appDatabase = AppDatabase.getInstance(context);
            // Ordering by parent_folder puts top-level rows (parent 0) ahead of folder members,
            // which groupFolders relies on to see each folder before its members.
            cursor = database.rawQuery("select app_package, app_class, label, position, parent_folder," +
                    " update_time, use_count, is_system_app, is_folder, _id from application order by parent_folder, position", null);
            if (cursor == null || cursor.getCount() == 0) {
                return false;
            }
            List appList = new ArrayList(cursor.getCount());
            AppInfo appItemInfo = null;
            while (cursor.moveToNext()) {
                appItemInfo = new AppInfo();
                appItemInfo.itemId = cursor.getInt(9); //itemId
                String pck = cursor.getString(0);
                String cls = cursor.getString(1);
                appItemInfo.title = cursor.getString(2);
                appItemInfo.position = cursor.getInt(3);
                appItemInfo.sortTimestamp = cursor.getInt(4); // sortTimeStamp若值为-1则放0
                if (appItemInfo.sortTimestamp == -1) {
                    appItemInfo.sortTimestamp = 0;
                }
                appItemInfo.updateTime = cursor.getLong(5);
                appItemInfo.usageCount = cursor.getInt(6);
                appItemInfo.extraFlags = cursor.getInt(7);
                // Fixed at 0 for every imported row, so groupFolders' hidden check does not drop
                // any of them and ishidden is written as false.
                appItemInfo.extraIndex = 0;
                int itemType = cursor.getInt(8);
                if (itemType == 1) {
                    appItemInfo.itemType = 1;
                } else {
                    appItemInfo.itemType = 0;
                    ComponentName componentName = new ComponentName(pck, cls);
                    appItemInfo.componentName = componentName;
                    appItemInfo.setComponentIntent(componentName);
                }
                appList.add(appItemInfo);
            }

            List workspaceItems = groupFolders(appList);

            appDatabase.beginTransaction();
            for (Object object : workspaceItems) {
                SlidingItem item = (SlidingItem) object;
                // One ContentValues per top-level item; for a folder the same instance is
                // overwritten for each member row.
                ContentValues data = new ContentValues();
                // 文件夹 将文件夹内的程序取出加入数据库 并更新文件夹属性
                if (item.isFolder()) {
                    FolderInfo folderInfo = (FolderInfo) item;
                    data.put("pck", "");
                    data.put("cls", "");
                    data.put("tit", folderInfo.title == null ? "" : folderInfo.title.toString().replaceAll("'", "''"));
                    data.put("pos", folderInfo.position);
                    // createTime was copied from sortTimestamp, which is 0 for top-level items, so
                    // folders are stored at the top level.
                    data.put("con", folderInfo.createTime);
                    data.put("type", 1);

                    // 将文件夹信息保存至 数据库 并设置 文件夹id
                    folderInfo.itemId = appDatabase.add("AppTable", data);
                    if (folderInfo.itemId == -1) {
                        return false;
                    }
                    List folderItems = folderInfo.items;
                    for (Object o : folderItems) {
                        AppInfo appInfo = (AppInfo) o;
                        data.put("pck", appInfo.componentName.getPackageName());
                        data.put("cls", appInfo.componentName.getClassName());
                        data.put("tit", appInfo.title == null ? "" : appInfo.title.toString().replaceAll("'", "''"));
                        data.put("pos", appInfo.position);
                        data.put("con", folderInfo.itemId);
                        data.put("type", 0);
                        data.put("time", appInfo.updateTime);
                        data.put("used", appInfo.usageCount);
                        data.put("issys", appInfo.extraFlags == 0);
                        data.put("ishidden", appInfo.extraIndex == 1);
                        appDatabase.add("AppTable", data);
                    }

                } else {
                    AppInfo appInfo = (AppInfo) item;
                    data.put("pck", appInfo.componentName.getPackageName());
                    data.put("cls", appInfo.componentName.getClassName());
                    data.put("tit", appInfo.title == null ? "" : appInfo.title.toString().replaceAll("'", "''"));
                    data.put("pos", appInfo.position);
                    // groupFolders only returns items whose sortTimestamp is 0, so top-level apps
                    // are stored with container 0.
                    data.put("con", appInfo.sortTimestamp);
                    data.put("type", 0);
                    data.put("time", appInfo.updateTime);
                    data.put("used", appInfo.usageCount);
                    data.put("issys", appInfo.extraFlags == 0);
                    data.put("ishidden", appInfo.extraIndex == 1);
                    appDatabase.add("AppTable", data);
                }
            }
            // Two fixups after the copy: titles equal to one resource string become another, and
            // one fixed activity class name is rewritten to another.
            String updateTitles = "update AppTable set tit = '" + context.getString(2131297903)
                    + "' where tit = '" + context.getString(2131296338) + "'";
            String updateClss = "update AppTable set cls = 'com.nd.android.pandahome2.manage.shop.ThemeShopMainActivity' where cls = 'com.nd.android.launcher91.manage.shop.ThemeShopLocalThemeActivity'";
            appDatabase.execSQL(updateClss);
            appDatabase.execSQL(updateTitles);
            appDatabase.endTransaction();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
            if (appDatabase != null) {
                appDatabase.close();
            }
        }
    }

    /**
     * 分析文件夹归属
     */
    private List groupFolders(List appList) {
        // Single pass in input order: items with parent 0 become top-level apps or new folders
        // registered by itemId, and other items join the folder with that id. Items flagged with
        // extraIndex 1 are skipped, as are members whose folder was not seen earlier.
        List workspaceItems = new ArrayList();
        HashMap folders = new HashMap();
        for (Object o : appList) {
            AppInfo appInfo = (AppInfo) o;
            if (appInfo.extraIndex == 1) {
                continue;
            }
            if (appInfo.sortTimestamp == 0) {
                if (appInfo.isFolder()) {
                    FolderInfo fi = new FolderInfo();
                    fi.itemId = appInfo.itemId;
                    fi.title = appInfo.title;
                    fi.createTime = appInfo.sortTimestamp;
                    fi.position = appInfo.position;
                    workspaceItems.add(fi);
                    folders.put(appInfo.itemId, fi);
                } else {
                    workspaceItems.add(appInfo);
                }
            } else {
                // 是文件夹的成员程序
                FolderInfo fi = (FolderInfo) folders.get(appInfo.sortTimestamp);
                if (fi != null) {
                    fi.items.add(appInfo);
                }
            }
        }
        return workspaceItems;
    }

    // -----------------------------------------------------------------------------------
    // 查寻程序使用排名
    // -----------------------------------------------------------------------------------
    public List queryRankedApps(Context context, int amount, boolean notUsedOnes) {
        // With notUsedOnes false, apps used at least once, most used first; with true, never-used
        // apps, where ordering by usage leaves ties in table order. Hidden rows and folders are
        // excluded, and null is returned on no rows or an error.
        List applicationInfos = null;
        AppDatabase appDatabase;

        String sql;
        if (!notUsedOnes) {
            sql = "select * from AppTable where type = 0 and ishidden <> 1 and used >= 1 order by used desc limit " + amount;
        } else {
            sql = "select * from AppTable where type = 0 and ishidden <> 1 and used = 0 order by used desc limit " + amount;
        }

        appDatabase = getDatabase(context);
        Cursor cursor = null;
        try {
            IconCache iconCache = LauncherImageUtil.getIconCache();
            Bitmap defIconBitmp = BitmapUtil2.getDefaultIcon(context.getResources());
            cursor = appDatabase.query(sql);

            if (cursor.getCount() == 0) {
                return null;
            }

            applicationInfos = new ArrayList(cursor.getCount());
            AppInfo appItemInfo = null;
            while (cursor.moveToNext()) {
                appItemInfo = new AppInfo();
                String pck = cursor.getString(1);
                String cls = cursor.getString(2);
                ComponentName componentName = new ComponentName(pck, cls);

                appItemInfo.itemType = 0;
                appItemInfo.componentName = componentName;
                appItemInfo.setComponentIntent(componentName);

                Bitmap icon = iconCache.getIcon(componentName);
                String title = cursor.getString(3);
                if (TextUtils.isEmpty(title)) {
                    title = iconCache.getLabel(componentName);
                }
                appItemInfo.title = title == null ? "" : title;

                if (icon != null) {
                    appItemInfo.iconBitmap = icon;
                    appItemInfo.fromSerializable = false;
                } else {
                    // Without a cached icon fromSerializable keeps the AppInfo default, unlike
                    // queryAppTable, which sets it to true here.
                    appItemInfo.iconBitmap = defIconBitmp;
                }
                applicationInfos.add(appItemInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (appDatabase != null) {
                appDatabase.close();
            }
        }
        return applicationInfos;
    }

    /**
     * A null component does nothing; the delete statement comes from AppUsageRecorder, and any
     * failure is only printed.
     */
    public void deleteApp(Context context, ComponentName componentName) {
        if (componentName != null) {
            AppDatabase appDatabase = null;
            try {
                appDatabase = getDatabase(context);
                String deleteOne = AppUsageRecorder.getDeleteSql(componentName.getPackageName(), componentName.getClassName());
                appDatabase.execSQL(deleteOne);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (appDatabase != null) {
                    appDatabase.close();
                }
            }
        }
    }

    /**
     * 根据pck和cls载入应用信息
     */
    public AppInfo loadAppInfo(Context context, String pack, String cls) {
        // Returns null when either name is empty or the activity does not resolve; otherwise the
        // icon cache refreshes the AppInfo from the ResolveInfo.
        AppInfo appInfo = null;
        if (!StringUtils.isAnyEmpty(new String[]{pack, cls})) {
            ComponentName componentName = new ComponentName(pack, cls);
            appInfo = new AppInfo();
            appInfo.setComponentIntent(componentName);
            ResolveInfo resolveInfo = PackageUtils.resolveActivity(appInfo.intent, context.getPackageManager());
            if (resolveInfo != null) {
                LauncherImageUtil.getIconCache().refreshIconWithInfo(appInfo, resolveInfo);
            } else {
                appInfo = null;
            }
        }
        return appInfo;
    }
}
