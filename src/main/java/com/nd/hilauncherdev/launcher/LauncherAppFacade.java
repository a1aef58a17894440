package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.app.AppDataFactory;
import com.nd.hilauncherdev.dockshortcut.DockShortcuts;
import com.nd.hilauncherdev.framework.effect.EffectManager;
import com.nd.hilauncherdev.kitset.util.ActivityStyleUtils;
import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.config.LauncherTasks;
import com.nd.hilauncherdev.launcher.model.LauncherSettings;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;
import com.nd.hilauncherdev.launcher.settings.preference.SettingsPreference;
import com.nd.hilauncherdev.myphone.data.MyPhoneDataFactory;
import com.nd.hilauncherdev.settings.SettingsPreferences;

import java.util.List;

/**
 * 桌面自带项的查找与创建，以及桌面快捷开关对设置的切换.
 * <p>
 * An item is looked up by its title among the launcher's own entries first, then among the
 * installed apps, then among the launcher's desktop shortcuts (DockShortcuts). The launcher's
 * actions are named com.nd.android.launcher91.NAME; their theme icon is name_icon in lower case.
 */
public class LauncherAppFacade {

    private static final String ACTION_PREFIX = "com.nd.android.launcher91.";

    /**
     * 按标题查找桌面项，找不到时为null
     */
    public static AppInfo findItem(Context context, String title) {
        AppInfo item = findByTitle(MyPhoneDataFactory.queryAllEntries(context), title);
        if (item == null) {
            item = findByTitle(AppDataFactory.getInstance().loadAppList(context), title);
        }
        if (item == null && DockShortcuts.getInstance().getIconResId(context, title) != -1) {
            item = DockShortcuts.getInstance().createShortcutInfo(context, title);
        }
        return item;
    }

    private static AppInfo findByTitle(List items, String title) {
        if (items == null || title == null) {
            return null;
        }
        for (Object o : items) {
            if (o instanceof AppInfo && ((AppInfo) o).title != null && title.equals(((AppInfo) o).title.toString())) {
                return (AppInfo) o;
            }
        }
        return null;
    }

    /**
     * 桌面动作的图标名，不是桌面的动作时为空串
     */
    public static String resolveName(String action) {
        if (action == null || !action.startsWith(ACTION_PREFIX)) {
            return "";
        }
        return action.substring(ACTION_PREFIX.length()).toLowerCase() + "_icon";
    }

    /**
     * The launcher's item for an action: its own entry when it has one, else a shortcut that sends
     * the action.
     */
    public static AppInfo getItemFromContext(Context context, String action) {
        if (action == null) {
            return null;
        }
        List entries = MyPhoneDataFactory.queryAllEntries(context);
        if (entries != null) {
            for (Object o : entries) {
                AppInfo entry = (AppInfo) o;
                if (entry.intent != null && action.equals(entry.intent.getAction())) {
                    return entry;
                }
            }
        }
        AppInfo item = new AppInfo(2015);
        item.intent = new Intent(action);
        return item;
    }

    /**
     * Whether the action is one of the launcher's own.
     */
    public static boolean isEnabled(Context context, String action) {
        return resolveName(action).length() > 0;
    }

    public static AppInfo createLauncherItem(Context context, int cellX, int cellY, String title) {
        return createLauncherItem(context, cellX, cellY, title, 0);
    }

    /**
     * 在当前屏的(cellX, cellY)放一个按标题找到的桌面项并存入数据库
     *
     * @param spanType unused by 1x1 items
     */
    public static AppInfo createLauncherItem(Context context, int cellX, int cellY, String title, int spanType) {
        AppInfo found = findItem(context, title);
        BaseLauncher launcher = LauncherConstants.getBaseLauncher();
        if (found == null || launcher == null) {
            return null;
        }
        ScreenViewGroup workspace = launcher.getWorkspace();
        AppInfo item = found.copyApp();
        item.container = LauncherSettings.containerDesktop;
        item.screen = workspace.getCurrentScreen();
        item.cellX = cellX;
        item.cellY = cellY;
        int[] spans = CellLayoutConfig.resolveSpans(1, 1, item);
        item.spanX = spans[0];
        item.spanY = spans[1];
        LauncherModel.addItemToDatabase(context, item, false);
        View view = workspace.createViewForItem(item);
        if (view != null) {
            workspace.addInScreen(view, item.screen, cellX, cellY, item.spanX, item.spanY, false, true);
        }
        return item;
    }

    // ------------------------------------------------------------------ 快捷开关

    /**
     * 通知栏开关：显示或隐藏状态栏
     */
    public static void applySettings(BaseLauncher launcher, SettingsPreferences sp) {
        SettingsPreference.getInstance().setShowStatusBar(!SettingsPreference.getInstance().isShowStatusBar());
        loadSettings(launcher, sp);
    }

    /**
     * 按设置显示或隐藏状态栏
     */
    public static void loadSettings(BaseLauncher launcher, SettingsPreferences sp) {
        ActivityStyleUtils.setFullScreen(launcher, !SettingsPreference.getInstance().isShowStatusBar());
    }

    /**
     * 壁纸滚动开关
     */
    public static void resetSettings(BaseLauncher launcher, SettingsPreferences sp) {
        LauncherTasks.applyWallpaperRolling(launcher, !LauncherTasks.isWallpaperScrollable(launcher));
    }

    /**
     * 切屏特效开关：关掉特效，或恢复默认特效
     */
    public static void enableSettings(BaseLauncher launcher, SettingsPreferences sp) {
        int effect = SettingsPreference.getInstance().getScreenEffects() == 0 ? 1 : 0;
        SettingsPreference.getInstance().setScreenEffects(effect);
        EffectManager.setCurrentEffect(effect);
    }

    /**
     * 图标蒙板开关
     */
    public static void refreshSettings(BaseLauncher launcher, SettingsPreferences sp) {
        SettingsPreference.getInstance().setIconMaskEnabled(launcher, !SettingsPreference.getInstance().isIconMaskEnabled());
        launcher.getWorkspace().refreshScreens();
    }

    /**
     * dock栏开关
     */
    public static void disableSettings(BaseLauncher launcher, SettingsPreferences sp) {
        boolean enable = !SettingsPreference.getInstance().isPandaDockEnabled();
        SettingsPreference.getInstance().setPandaDockEnabled(enable);
        if (enable) {
            launcher.showDockbar();
        } else {
            launcher.hideDockbar();
        }
    }
}
