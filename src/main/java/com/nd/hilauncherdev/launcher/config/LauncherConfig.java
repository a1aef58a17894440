/*
 * Reads launcher configuration from Android resources once and copies it into static fields of
 * other classes, then sets up the workspace grid, cell layout and dockbar. init stores the
 * LauncherStyle, loads resources, records the application context and lets the style override drag
 * acceptance in the 91 build. setupWorkspace does its work once per process, and only after a
 * style is present. reloadConfig reapplies the grid, cell layout and dockbar with the reload flag
 * set to true. A grid size is stored in SettingsPreference both as a type code from 0 to 3 and as
 * explicit counts, and getGridType and applyGridSize convert between the two.
 */
package com.nd.hilauncherdev.launcher.config;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.BaseLauncherApplication;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.settings.preference.SettingsPreference;
import com.nd.hilauncherdev.launcher.model.LauncherSettings;
import com.nd.hilauncherdev.launcher.model.support.LauncherStyle;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;
import com.nd.hilauncherdev.launcher.screens.dockbar.BaseMagicDockbar;
import com.nd.hilauncherdev.launcher.screens.dockbar.DockbarInitializer;
import com.nd.hilauncherdev.launcher.view.PressScaleHelper;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;
import com.nd.hilauncherdev.theme.info.ThemeActions;
import com.nd.hilauncherdev.theme.info.ThemeConstants;

/**
 * Launcher的配置.
 *
 */
public class LauncherConfig {

    /**
     * loadConfigFromResources only falls back to the application's own style while this field is
     * still null, so a style set here wins.
     */
    public static void setLauncher(LauncherStyle l) {
        launcher = l;
    }

    public static LauncherStyle getLauncher() {
        return launcher;
    }

    /**
     * The flag turns true before any resource is read, so it can be true even when loading failed
     * partway.
     */
    public static boolean isResourcesLoaded() {
        return resourcesLoaded;
    }

    /**
     * 初始化配置.
     *
     * @param l           预设Launcher特征
     */
    public static void init(Application application, LauncherStyle l) {
        // The style is set first so that loading uses it for onPreload instead of asking the
        // application. refreshHasDrawer runs last because it depends on is91Launcher, which
        // loading assigns.
        setLauncher(l);
        loadConfigFromResources(application);
        LauncherConstants.setApplicationContext(application.getApplicationContext());

        // override can drag.
        refreshHasDrawer();
    }

    /**
     * 加载配置.
     */
    public static void loadConfigFromResources(Context context) {
        try {
            // Loading happens at most once, and a null context does nothing. A context with no
            // resources also does nothing, and a later call can try again.
            if (!resourcesLoaded && context != null && context.getResources() != null) {

                if (launcher == null) {
                    // The application must be a BaseLauncherApplication. Otherwise the cast throws
                    // before resourcesLoaded is set, the catch logs it, and a later call can
                    // retry.
                    launcher = ((BaseLauncherApplication) context.getApplicationContext()).getLauncherStyle();
                }

                // Because the flag is set here, an exception on any later read leaves the
                // remaining fields unassigned with no retry.
                resourcesLoaded = true;

                LauncherConstants.is91Launcher = context.getResources().getBoolean(R.integer.is_91Launcher);
                LauncherConstants.HAS_ZERO_VIEW = context.getResources().getBoolean(R.integer.has_zero_view);

                //如果是91桌面 就不用读取Resources
                if (!LauncherConstants.is91Launcher) {
                    // Only non-91 builds read these values. In the 91 build the package name, ids,
                    // authority, directories, limits and action strings all keep the values they
                    // already had.
                    LauncherConstants.PKG_NAME = context.getResources().getString(R.string.launcher_pkg_name);
                    LauncherConstants.PID = context.getResources().getString(R.string.launcher_pid);
                    LauncherConstants.APPID = context.getResources().getInteger(R.integer.launcher_appid);
                    LauncherConstants.APPKEY = context.getResources().getString(R.string.launcher_appkey);

                    BaseLauncher.sEnabled = context.getResources().getBoolean(R.integer.icon_view_support_shadowlayer);
                    LauncherSettings.authority = context.getResources().getString(R.string.pkg_content_uri_authority);
                    LauncherSettings.packageName = context.getResources().getString(R.string.pkg_content_uri_authority_sub);

                    LauncherConstants.initDir(context.getResources().getString(R.string.pkg_base_dir));

                    ScreenViewGroup.maxScreens = context.getResources().getInteger(R.integer.workspace_max_screens);
                    ScreenViewGroup.defaultScreenCount = context.getResources().getInteger(R.integer.workspace_default_screen_count);
                    ScreenViewGroup.defaultScreen = context.getResources().getInteger(R.integer.workspace_default_screen);

                    BaseMagicDockbar.dockbarMaxScreens = context.getResources().getInteger(R.integer.dockbar_max_screens);
                    BaseMagicDockbar.dockbarDefaultMainScreen = context.getResources().getInteger(R.integer.dockbar_default_main_screen);
                    BaseMagicDockbar.dockbarCellCounts = context.getResources().getInteger(R.integer.dockbar_cell_counts);
                    // For non-91 builds drag acceptance comes from the has_drawer resource.
                    // refreshHasDrawer changes it only in the 91 build, so the two never both
                    // apply.
                    BaseLauncher.sDragAccepted = context.getResources().getBoolean(R.integer.has_drawer);
                    PressScaleHelper.scaleEnabled = context.getResources().getBoolean(R.integer.show_click_state_on_sliding_screen);
                    FolderIconTextView.folderIconContainItems = context.getResources().getInteger(R.integer.folder_icon_contain_items);

                    ThemeConstants.themeAppSelectActivity = context.getResources().getString(R.string.theme_app_select_activity);

                    //初始化ThemeConstants
                    ThemeConstants.init();

                    ThemeActions.intentCurrentThemeInfo = context.getResources().getString(R.string.INTENT_CURRENT_THEME_INFO);
                    ThemeActions.actionAskTheme = context.getResources().getString(R.string.ACTION_ASK_THEME);
                    ThemeActions.intentPandaspaceInstallTheme = context.getResources().getString(R.string.INTENT_PANDASPACE_INSTALL_THEME);
                    ThemeActions.actionLauncherUiRefresh = context.getResources().getString(R.string.LAUNCHER_UI_REFRESH_ACTION);
                    ThemeActions.intentThemeListRefresh = context.getResources().getString(R.string.INTENT_THEME_LIST_REFRESH);
                    ThemeActions.actionInstallThemeSeriesSuccess = context.getResources().getString(R.string.ACTION_INSTALL_THEME_SERIES_SUCCESS);
                    ThemeActions.actionInstallThemeSeriesFail = context.getResources().getString(R.string.ACTION_INSTALL_THEME_SERIES_FAIL);

                    HiBroadcastReceiver.ACTION_CHANGE_FOLDER_STYLE = context.getResources().getString(R.string.ACTION_CHANGE_FOLDER_STYLE);
                    HiBroadcastReceiver.MOVE_HOME_ACTION = context.getResources().getString(R.string.MOVE_HOME_ACTION);
                    HiBroadcastReceiver.APPLY_OLD_THEME_ACTION = context.getResources().getString(R.string.APPLY_OLD_THEME_ACTION);
                    HiBroadcastReceiver.SOFT_UPGRADE_ACTION = context.getResources().getString(R.string.SOFT_UPGRADE_ACTION);
                    HiBroadcastReceiver.ACTION_REFRESH_SEARCH_WIDGET_UI = context.getResources().getString(R.string.ACTION_REFRESH_SEARCH_WIDGET_UI);
                    HiBroadcastReceiver.ACTION_INTERNAL_INSTALL_SHORTCUT = context.getResources().getString(R.string.ACTION_INTERNAL_INSTALL_SHORTCUT);
                    HiBroadcastReceiver.ACTION_REFRESH_DYNAMIC_ICON = context.getResources().getString(R.string.ACTION_REFRESH_DYNAMIC_ICON);
                    HiBroadcastReceiver.ACTION_STOP_FLASH_SWAP_WALLPAPER = context.getResources().getString(R.string.ACTION_STOP_FLASH_SWAP_WALLPAPER);
                    HiBroadcastReceiver.ACTION_DAILY_HOT_NEWS_CHANGE = context.getResources().getString(R.string.ACTION_DAILY_HOT_NEWS_CHANGE);

                    HiBroadcastReceiver.REFRESH_ICON_ACTION = context.getResources().getString(R.string.REFRESH_ICON_ACTION);
                    HiBroadcastReceiver.APP_HINT_FILTER = context.getResources().getString(R.string.APP_HINT_FILTER);
                    HiBroadcastReceiver.APP_STORE_HINT_FILTER = context.getResources().getString(R.string.APP_STORE_HINT_FILTER);
                }


                // The style's preload hook runs in both builds, after every resource value for
                // this build has been assigned.
                if (launcher != null) {
                    //start to run for specialize business.
                    launcher.onPreload(context);
                }

                //load dimensions
                LauncherDimens.init(context);
            }
        } catch (Exception e) {
            // Failures are logged and swallowed, so callers can't tell a partial load from a full
            // one.
            Log.e(TAG, e.toString());
        }
    }

    /**
     * override can drag
     */
    public static void refreshHasDrawer() {
        // In the 91 build, drag acceptance follows whether the style's screens can scroll. Without
        // a style the current value stays.
        if (LauncherConstants.is91Launcher && launcher != null) {
            BaseLauncher.sDragAccepted = launcher.isScreenScrollable();
        }
    }

    /**
     * should call once in a lifecycle.
     */
    public static void setupWorkspace(Context context, boolean launcherOnCreate) {
        // With no style, nothing runs and the flag stays false, so a later call can still do the
        // setup. Once the flag is set, later changes go through reloadConfig.
        if (!sceneInitDone && launcher != null) {
            sceneInitDone = true;
            try {
                // In scene mode only the style's onStop runs, and the grid, cell layout and
                // dockbar are left alone.
                if (LauncherConstants.isOnScene()) {
                    launcher.onStop(context);
                } else {
                    // On launcher creation the style supplies the screen size, which is saved as
                    // both a type code and counts. For example, {4,5} saves type 1 and counts
                    // {4,5}.
                    if (launcherOnCreate) {
                        launcher.onInit(context);

                        int[] scrreen = launcher.getScreenSize(context);
                        SettingsPreference.getInstance().setScreenCountXY(getGridType(scrreen));
                        SettingsPreference.getInstance().setScreenCounts(scrreen);
                    } else {
                        // Otherwise the counts are rebuilt from the saved type code.
                        applyGridSize(context);
                    }
                    // False here marks a first setup; reloadConfig passes true.
                    CellLayoutConfig.apply(context, false);
                    DockbarInitializer.reload(context, false);
                }
                Log.i(TAG, "end init()");
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    /**
     * 重新加载.
     */
    public static void reloadConfig(Context context) {
        applyGridSize(context);
        CellLayoutConfig.apply(context, true);
        DockbarInitializer.reload(context, true);
    }

    /**
     * Starts at 4x4. A tablet gets 4x5 and drawer type 1. The low-density checks come second, so a
     * tablet that also matches them ends at 5x5 with drawer type 2. Both cases also write the
     * drawer type into SettingsPreference.
     */
    public static int[] resolveGridSize(Context context) {
        int[] ret = new int[]{4, 4};

        if (ScreenUtil.isTabletScreen()) {
            ret[0] = 4;
            ret[1] = 5;

            SettingsPreference.getInstance().setDrawerCountXY(1);
        }

        if (ScreenUtil.isLargeLowDensity() || ScreenUtil.isWideLowDensity() || ScreenUtil.isBigScreenLowDpi()) {
            ret[0] = 5;
            ret[1] = 5;

            SettingsPreference.getInstance().setDrawerCountXY(2);
        }

        return ret;
    }

    // 0: 4x4, 1: 4x5, 2: 5x5, 3: custom
    public static int getGridType(int[] scrreen) {
        // Null counts as 4x4. Any other pair, such as {6,5}, is custom type 3.
        if (scrreen == null || (scrreen[0] == 4 && scrreen[1] == 4)) {
            return 0;
        } else if (scrreen[0] == 4 && scrreen[1] == 5) {
            return 1;
        } else if (scrreen[0] == 5 && scrreen[1] == 5) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Does the reverse of getGridType, turning the saved type code into counts and saving them.
     * Every branch overwrites the initial {5,4}, so that value is never stored.
     */
    private static void applyGridSize(Context context) {
        int[] xy = new int[]{5, 4};
        switch (SettingsPreference.getInstance().getScreenCountXY()) {
            case 0:
                xy[0] = 4;
                xy[1] = 4;
                break;
            case 1:
                xy[0] = 4;
                xy[1] = 5;
                break;
            case 2:
                xy[0] = 5;
                xy[1] = 5;
                break;
            case 3:
                // The custom type reuses the counts already saved, which must hold at least two
                // entries, and writes them back unchanged.
                int[] counts = SettingsPreference.getInstance().getScreenCounts();
                xy[0] = counts[0];
                xy[1] = counts[1];
                break;
            default:
                // An unknown code falls back to 4x4, the same as type 0.
                xy[0] = 4;
                xy[1] = 4;
                break;
        }

        SettingsPreference.getInstance().setScreenCounts(xy);
    }

    /**
     * Guards loadConfigFromResources; it is never reset here.
     */
    private static boolean resourcesLoaded = false;
    /**
     * Guards setupWorkspace so its setup runs once per process.
     */
    private static boolean sceneInitDone = false;
    private static LauncherStyle launcher = null;
    private static final String TAG = "LauncherConfig";
}
