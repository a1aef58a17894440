/*
 * Static entry points for working with themes. They build confirmation dialogs wired to the click
 * listeners in this package, chain apply methods that all end in ThemeManager2.applyTheme, check
 * whether a theme or module can be applied on this device, and read the current theme's dock-text
 * and icon settings. Apply calls go from applyTheme to applyThemeAndRefresh to
 * applyThemeWithOptions, each step fixing more of the flags. The dialog and apply methods are
 * synchronized on the class, so applies made through them run one at a time.
 */
package com.nd.hilauncherdev.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.dalneno.android.launcher91.themeshop.theme.helper.ThemeAidlServiceHelper;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.framework.view.ConfirmDialog;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.theme.info.ThemeBase;
import com.nd.hilauncherdev.theme.info.ThemeIconData;
import com.nd.hilauncherdev.theme.module.ThemeModule;
import com.nd.hilauncherdev.theme.module.ThemeModuleChecker;
import com.nd.hilauncherdev.theme.parse.task.ThemeParseTask;

import java.util.List;

/**
 * 主题管理
 * 
 */
public class ThemeManager {

    public static boolean isInitialized = false;

    /**
     * 启动主题解析任务
     */
    public static void startThemeParse() {
        // A new task is created and started on every call.
        ThemeParseTask themeTask = new ThemeParseTask();
        themeTask.start();
    }

    /**
     * 应用主题确认
     */
    public static synchronized void showApplyConfirm(final Context context, final String themePath,
                                                     final boolean returnHome, final boolean isKeepCurrentPackage) {
        // A null context skips the dialog entirely.
        if(context != null) {
            // The first listener applies the theme; the second returns home only when returnHome
            // is true.
            View.OnClickListener clickListener = new ApplyThemeClickListener(context, themePath,
                    isKeepCurrentPackage);
            new ConfirmDialog(context, context.getResources().getString(R.string.apply_text),
                    context.getResources().getString(R.string.apply_theme_confirm), clickListener, new ConditionalLaunchListener(returnHome, context));
        }
    }

    /**
     * 应用主题确认
     */
    public static synchronized void showApplyDialog(final Context context, final String themeId) {
        // The second listener here always returns to the launcher.
        new ConfirmDialog(context, context.getResources().getString(R.string.apply_text),
                context.getResources().getString(R.string.apply_theme_confirm), new ConfirmApplyThemeListener(context, themeId),
                new LaunchLauncherListener(context));
    }

    /**
     * 应用主题模块确认
     */
    public static synchronized void showApplyModulesDialog(final Context context, final List moduleList, final String version) {

        new ConfirmDialog(context, context.getResources().getString(R.string.apply_text),
                context.getResources().getString(R.string.apply_theme_confirm), new ApplyModulesListener(context, moduleList, version),
                new LaunchLauncherOnClickListener(context));
    }

    public static synchronized void applyThemeWithOptions(final Context context, final String themePath, final boolean killProcess, final boolean isKeepCurrentPackage,
                                                          final boolean isRestartLauncher, final boolean changeRolling) {
        // The theme is reported through ThemeAidlServiceHelper, passing 1, before it is applied;
        // applyScene is always false on this path.
        ThemeAidlServiceHelper.submitThemeInfo(context, themePath, 1);
        ThemeManager2.getInstance().applyTheme(context, themePath, killProcess, isKeepCurrentPackage, isRestartLauncher, false, changeRolling);
    }

    public static synchronized void applyThemeAndRefresh(final Context context, final String themePath, final boolean killProcess, final boolean isKeepCurrentPackage,
                                                         final boolean isRestartLauncher) {
        // Same as applyThemeWithOptions with changeRolling fixed to true.
        applyThemeWithOptions(context, themePath, killProcess, isKeepCurrentPackage, isRestartLauncher, true);
    }

    /**
     * 直接应用主题
     */
    public static void applyTheme(Context context, String themeId) {
        // Applies without any check, using killProcess true, keeping the current package and
        // without a restart.
        applyThemeAndRefresh(context, themeId, true, true, false);
    }

    /**
     * 能应用时应用主题, 返回是否应用了
     */
    public static boolean applyTheme(Context context, Handler handler, String themeId) {
        // Returns false without applying when canApplyTheme rejects the id; by then it may have
        // posted a toast on the handler.
        if (!canApplyTheme(context, handler, themeId)) {
            return false;
        }
        applyThemeAndRefresh(context, themeId, true, true, false);
        return true;
    }

    /**
     * 判断当前场景主题是否有显示桌面图标名称的配置
     */
    public static boolean isDockTextEnabled() {
        // The default theme always shows dock text. Any other theme shows it only when its
        // show_dock_text config is exactly "1", so a missing value, "0" or e.g. "yes" all give
        // false.
        boolean isDockTextEnabled = true;
        if(!com.nd.hilauncherdev.theme.series2.ThemeManager.getInstance(LauncherImageUtil.getApplicationContext()).isDefaultTheme()) {
            String isDockTextEnabledConfig = ThemeManager2.getInstance().getCurrentTheme().getConfigValue("show_dock_text");
            if(isDockTextEnabledConfig == null) {
                isDockTextEnabled = false;
            } else {
                if("0".equals(isDockTextEnabledConfig)) {
                    isDockTextEnabled = false;
                } else if("1".equals(isDockTextEnabledConfig)) {
                    isDockTextEnabled = true;
                } else {
                    isDockTextEnabled = false;
                }
            }
        }
        return isDockTextEnabled;
    }

    public static String getSavedThemeId(Context context) {
        // Reads themeId from the private config preferences and gives the default id "0" when none
        // was saved.
        SharedPreferences prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        String themeId = prefs.getString("themeId", "0");
        return themeId;
    }

    public static ThemeIconData buildThemeDisplayInfo() {
        ThemeIconData themeIconData = new ThemeIconData();
        // The mask type is copied in both branches; the paths depend on whether the default theme
        // is active.
        themeIconData.maskType = ThemeManager2.getInstance().getMaskType();

        if(com.nd.hilauncherdev.theme.series2.ThemeManager.getInstance(LauncherImageUtil.getApplicationContext()).isDefaultTheme()) {
            themeIconData.maskPath = LauncherImageUtil.getApplicationContext().getResources().getString(R.string.default_mask);
            themeIconData.backgroundPath = "0";
            themeIconData.frontgroundPath = "1";
        } else {
            themeIconData.maskPath = ThemeManager2.getInstance().getCurrentTheme().getMaskPath();
            // Spaces become underscores, e.g. "my bg" becomes "my_bg".
            themeIconData.backgroundPath = ThemeManager2.getInstance().getCurrentTheme().getBackgroundPath().replace(" ", "_");
            themeIconData.frontgroundPath = "0";
        }
        return themeIconData;
    }

    public static boolean canApplyTheme(Context context, Handler handler, String themeId) {
        // The checks run in order, and the first failure returns false. They test for an empty id,
        // then the default id "0", which passes before the handler is looked at, then a null
        // handler, an unknown theme, a missing decoder and finally the version limits.
        if(TextUtils.isEmpty(themeId)){
            return false;
        }

        if("0".equals(themeId)){
            //默认主题
            return true;
        }

        if(handler == null) {
            return false;
        }

        ThemeBase sceneTheme = ThemeManager2.getInstance().getThemeById(themeId);
        if(sceneTheme == null){
            return false;
        }

        if(sceneTheme.requiresDecoder() && !LauncherConstants.isThemeDecoderAvaliable) {
            // Only this failure posts a toast; the handler is already known to be non-null here.
            handler.post(new ShowThemeErrorToast(context));
            return false;
        }

        // This fails when the theme needs a newer platform version than the device has, e.g.
        // required 5 against platform 4, or when it needs a decoder above version 1; the posted
        // runnable does nothing.
        if(sceneTheme.getRequiredVersion() > DeviceUtils.getPlatformVersion(context) || (sceneTheme.requiresDecoder() && sceneTheme.getDecoderVersion()>1)){
            handler.post(new EmptyRunnable());
            return false;
        }

        return true;
    }

    public static boolean canApplyModule(Context context, Handler handler, String moduleId) {
        // Follows canApplyTheme, except that a null handler is allowed; a null handler only
        // suppresses the decoder toast, and a version failure posts nothing.
        if(TextUtils.isEmpty(moduleId)){
            return false;
        }

        if("0".equals(moduleId)){
            //默认主题
            return true;
        }

        ThemeModule module = ThemeModuleChecker.getInstance().getModule(moduleId);
        if(module == null){
            return false;
        }

        if(module.requiresDecoder() && !LauncherConstants.isThemeDecoderAvaliable) {
            if(handler != null) {
                handler.post(new ShowThemeErrorToastAlt(context));
            }
            return false;
        }

        if(module.getRequiredVersion() > DeviceUtils.getPlatformVersion(context) || (module.requiresDecoder() && module.getDecoderVersion()>1)){
            return false;
        }

        return true;
    }

}
