package com.nd.hilauncherdev.launcher;

import android.appwidget.AppWidgetHost;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nd.hilauncherdev.app.AppInfoFactory;
import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.config.LauncherTasks;
import com.nd.hilauncherdev.launcher.model.LauncherSettings;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 默认桌面布局用到的常量，以及直接读写桌面数据库（favorites表）的方法.
 */
public class LauncherConstants2 {

    public static final String DIALER_INTENT_URI = "#Intent;action=android.intent.action.DIAL;end";
    public static final String DIAL_SHORTCUT = DIALER_INTENT_URI;
    public static final String CONTACTS_INTENT_URI = "content://contacts/people#Intent;action=android.intent.action.VIEW;end";
    public static final String CONTACTS_SHORTCUT = CONTACTS_INTENT_URI;
    public static final String MESSAGING_INTENT_URI = "#Intent;action=android.intent.action.MAIN;category=android.intent.category.APP_MESSAGING;end";
    public static final String SMS_SHORTCUT = MESSAGING_INTENT_URI;
    public static final String BROWSER_INTENT_URI = "#Intent;action=android.intent.action.MAIN;category=android.intent.category.APP_BROWSER;end";
    public static final String BROWSER_SHORTCUT = BROWSER_INTENT_URI;
    public static final String GALLERY_INTENT_URI = "#Intent;action=android.intent.action.MAIN;category=android.intent.category.APP_GALLERY;end";
    public static final String MAIL_SHORTCUT = "#Intent;action=android.intent.action.MAIN;category=android.intent.category.APP_EMAIL;end";
    public static final String MARKET_SHORTCUT = "#Intent;action=android.intent.action.MAIN;category=android.intent.category.APP_MARKET;end";
    public static final String MUSIC_SHORTCUT_INTENT = "#Intent;action=android.intent.action.MAIN;category=android.intent.category.APP_MUSIC;end";
    public static final String CLOCK_SHORTCUT = "#Intent;action=android.intent.action.SHOW_ALARMS;end";
    public static final String DOWNLOADS_INTENT_URI = "#Intent;action=android.intent.action.VIEW_DOWNLOADS;end";
    public static final String WEATHER_SHORTCUT = "#Intent;component=com.dalneno.android.launcher91/com.nd.hilauncherdev.weather.app.activity.WeatherMainActivity;end";
    public static final String THEME_INTENT_URI = "#Intent;component=com.dalneno.android.launcher91/com.nd.android.pandahome2.manage.shop.ThemeShopMainActivity;end";
    /** 一键清理 */
    public static final String SMALL_SHORTCUT_INTENT_URI = "#Intent;action=com.nd.android.launcher91.SETTING_ONEKEY_CLEAN;end";
    /** 移动桌面项 */
    public static final String MOVE_DESK_INTENT_URI = "#Intent;action=com.nd.android.launcher91.MOVE_DESK_ITEM;end";

    /** Keys of the system apps that themes draw their own icons for. */
    public static final String[] THEME_COMPONENT_KEYS = {"dial", "contacts", "sms", "browser", "camera",
            "gallery", "settings", "calendar", "clock", "music", "email", "market"};

    /** System apps offered on the default screen, most wanted first. */
    public static final String[] RECOMMENDED_COMPONENT_KEYS = {"camera", "gallery", "settings", "calendar"};

    /** System apps that fill cells the recommended apps leave. */
    public static final String[] DEFAULT_COMPONENTS = {"camera", "gallery", "settings", "calendar", "clock", "music"};

    /** Titles of the launcher's own items put in the default folder; my phone needs the drawer. */
    public static final int[] APP_FOLDER_STRING_IDS = {R.string.main_dock_drawer_myphone};
    public static final int[] RECOMMENDED_RES_IDS = APP_FOLDER_STRING_IDS;
    public static final int[] appTitleResIds = APP_FOLDER_STRING_IDS;

    static final String PREFS_INSTALLED = "installed_packages";

    private static Context context;

    /**
     * Called first thing at start, before the configuration is loaded.
     */
    /**
     * The upgrade step for launchers older than 5999. The shortcut intents above are the ones the
     * default layout writes, and no older form of them is known to this build, so no stored
     * shortcut needs rewriting.
     */
    public static void upgradeShortcuts(Context context) {
    }

    public static void init(Context ctx) {
        context = ctx;
        LauncherConstants.setApplicationContext(ctx);
    }

    public static void putCellValues(ContentValues values, int cellX, int cellY, int spanX, int spanY) {
        values.put("cellX", cellX);
        values.put("cellY", cellY);
        values.put("spanX", spanX);
        values.put("spanY", spanY);
    }

    public static void putCellSpan(ContentValues values, int cellX, int cellY, int spanX, int spanY) {
        putCellValues(values, cellX, cellY, spanX, spanY);
    }

    public static void setCellBounds(ContentValues values, int cellX, int cellY, int spanX, int spanY) {
        putCellValues(values, cellX, cellY, spanX, spanY);
    }

    public static void setCellLayout(ContentValues values, int cellX, int cellY, int spanX, int spanY) {
        putCellValues(values, cellX, cellY, spanX, spanY);
    }

    /**
     * 插入一个快捷方式；intent为null时不插入
     */
    public static long insertIntent(Intent intent, SQLiteDatabase db, ContentValues values) {
        if (intent == null)
            return -1;
        values.put("intent", intent.toUri(0));
        values.put("itemType", intent.getComponent() != null ? 0 : 1);
        return db.insert(LauncherProvider.TABLE_NAME, null, values);
    }

    /**
     * 桌面自身不出现在桌面与默认布局中
     */
    public static boolean isIgnored(String packageName, String className) {
        return LauncherConstants.PKG_NAME.equals(packageName)
                || (context != null && context.getPackageName().equals(packageName));
    }

    public static boolean isExcludedApp(String packageName, String className) {
        return isIgnored(packageName, className);
    }

    public static boolean isExcludedComponent(String packageName, String className) {
        return isIgnored(packageName, className);
    }

    /**
     * 记录已安装的应用包名
     */
    public static void recordPackage(Context ctx, String packageName) {
        Set<String> packages = new HashSet<String>(ctx.getSharedPreferences(PREFS_INSTALLED, Context.MODE_PRIVATE)
                .getStringSet(PREFS_INSTALLED, new HashSet<String>()));
        if (packages.add(packageName)) {
            ctx.getSharedPreferences(PREFS_INSTALLED, Context.MODE_PRIVATE).edit()
                    .putStringSet(PREFS_INSTALLED, packages).commit();
        }
    }

    public static List findAppsForComponent(Context ctx, String packageName) {
        return AppInfoFactory.queryLauncherActivities(ctx, packageName);
    }

    /**
     * 桌面上某类项的数量
     */
    public static int getCount(SQLiteDatabase db, int itemType) {
        Cursor c = db.rawQuery("select count(*) from " + LauncherProvider.TABLE_NAME + " where container = ? and itemType = ?",
                new String[]{String.valueOf(LauncherSettings.containerDesktop), String.valueOf(itemType)});
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    /**
     * The cells of one screen that desktop items take.
     */
    private static boolean[][] occupiedCells(SQLiteDatabase db, int screen, int countX, int countY) {
        boolean[][] occupied = new boolean[countX][countY];
        Cursor c = db.rawQuery("select cellX, cellY, spanX, spanY from " + LauncherProvider.TABLE_NAME
                        + " where container = ? and screen = ?",
                new String[]{String.valueOf(LauncherSettings.containerDesktop), String.valueOf(screen)});
        try {
            while (c.moveToNext()) {
                int x = c.getInt(0), y = c.getInt(1);
                int spanX = Math.max(1, c.getInt(2)), spanY = Math.max(1, c.getInt(3));
                for (int i = Math.max(0, x); i < x + spanX && i < countX; i++) {
                    for (int j = Math.max(0, y); j < y + spanY && j < countY; j++) {
                        occupied[i][j] = true;
                    }
                }
            }
        } finally {
            c.close();
        }
        return occupied;
    }

    private static int[] findCellInScreen(SQLiteDatabase db, int screen, int spanX, int spanY) {
        int countX = CellLayoutConfig.getCountX();
        int countY = CellLayoutConfig.getCountY();
        boolean[][] occupied = occupiedCells(db, screen, countX, countY);
        for (int y = 0; y + spanY <= countY; y++) {
            for (int x = 0; x + spanX <= countX; x++) {
                boolean free = true;
                for (int i = x; i < x + spanX && free; i++) {
                    for (int j = y; j < y + spanY && free; j++) {
                        free = !occupied[i][j];
                    }
                }
                if (free) {
                    return new int[]{x, y};
                }
            }
        }
        return null;
    }

    /**
     * 查找能放下spanX x spanY的空位.
     *
     * @param addScreen whether a new screen after the last one is given when every screen is full
     * @return {screen, cellX, cellY}, or null
     */
    public static int[] findVacantPosition(SQLiteDatabase db, int spanX, int spanY, boolean addScreen) {
        int screenCount = LauncherTasks.getScreenCount(context);
        if (screenCount < 0) {
            screenCount = 1;
        }
        for (int screen = 0; screen < screenCount; screen++) {
            int[] cell = findCellInScreen(db, screen, spanX, spanY);
            if (cell != null) {
                return new int[]{screen, cell[0], cell[1]};
            }
        }
        return addScreen ? new int[]{screenCount, 0, 0} : null;
    }

    public static int[] findFreeCell(SQLiteDatabase db, int spanX, int spanY, boolean addScreen) {
        return findVacantPosition(db, spanX, spanY, addScreen);
    }

    /**
     * 某屏的1x1空位{cellX, cellY}，没有时为null
     */
    public static int[] findVacantCell(Context ctx, int screen) {
        SQLiteDatabase db = new DeskDbHelper(ctx).getReadableDatabase();
        try {
            return findCellInScreen(db, screen, 1, 1);
        } finally {
            db.close();
        }
    }

    public static int[] findEmptyCell(Context ctx, int screen) {
        return findVacantCell(ctx, screen);
    }

    /**
     * 写入默认桌面布局
     */
    public static void createDefaultFavorites(SQLiteDatabase db, AppWidgetHost widgetHost, Context ctx) {
        LauncherProvider.createFavoritesTable(ctx, db, widgetHost);
    }

    /**
     * 清空桌面数据，下次启动时为默认布局
     */
    public static void resetDatabase(SQLiteDatabase db) {
        db.delete(LauncherProvider.TABLE_NAME, null, null);
        createDefaultFavorites(db, null, context);
    }

    /**
     * 移除手电筒快捷方式
     */
    public static void removeFlashlightShortcut(Context ctx) {
        ctx.getContentResolver().delete(LauncherSettings.getDefaultUri(), "intent like ?",
                new String[]{"%com.nd.android.launcher91.SETTING_WIDGET_FLASHLIGHT%"});
    }
}
