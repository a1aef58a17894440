/*
 * Builds launcher drawables from the current theme, mostly as StateListDrawable selectors with a
 * pressed and an unpressed image. Each static method reads the ThemeManager2 singleton on every
 * call, so results follow whichever theme is current at call time. Only the home icon and tray
 * button fall back to bundled resources; the box and dock selectors take whatever the theme lookup
 * returns.
 */
package com.nd.hilauncherdev.theme.apply;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.nd.hilauncherdev.kitset.util.IconUtil;
import com.nd.hilauncherdev.launcher.R;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.series2.ThemeManager;

public class ThemeDrawables {

    /**
     * 获得主菜单浅色图标
     */
    public static Drawable getHomeLightIcon(Context ctx) {
        // The replace turns the key into "launcher_light_hl" before the lookup.
        String iconName = "home_light_hl".replace("home",
                "launcher");

        Drawable drawable = ThemeManager2.getInstance().getCurrentTheme()
                .getDrawable(iconName, false, false);

        // Falls back to the bundled light all-apps image when the current theme has no drawable
        // for that key.
        if (drawable == null) {
            drawable = ctx.getResources().getDrawable(
                    R.drawable.general_ep_all_apps_light);
        }

        return drawable;
    }

    /**
     * 获得桌面 图标托盘展开按钮 图标
     */
    public static Drawable getIconTrayExpandSelector(Context ctx) {
        Drawable expandDrawable = null;
        Drawable expandPressedDrawable = null;
        StateListDrawable selectorDrawable = new StateListDrawable();

        Resources rs = ctx.getResources();
        // Bundled images are loaded first, so the default theme, which skips the block below,
        // still gets both states.
        expandDrawable = rs
                .getDrawable(R.drawable.icon_tray_expand_default);
        expandPressedDrawable = rs
                .getDrawable(R.drawable.icon_tray_expand_press);

        // This is the series2 ThemeManager; any non-default theme replaces both images from the
        // current theme.
        if (!ThemeManager.getInstance(ctx).isDefaultTheme()) {

            expandDrawable = ThemeManager2
                    .getInstance().getCurrentTheme()
                    .getDrawable("pandahome_style_icon_tray_expand", false,
                            false);

            if (expandDrawable == null) {
                // The theme lookup above overwrote the bundled image, so it is loaded again when
                // the theme lacks the key.
                expandDrawable = rs
                        .getDrawable(R.drawable.icon_tray_expand_default);
            }

            expandPressedDrawable = ThemeManager2
                    .getInstance()
                    .getCurrentTheme()
                    .getDrawable("pandahome_style_icon_tray_expand_pressed", false,
                            false);

            if (expandPressedDrawable == null) {
                // With no pressed image in the theme, the normal one is reused, so the button
                // looks the same when pressed.
                expandPressedDrawable = expandDrawable;
            }
        }

        // The two state sets, not pressed and pressed, never both match, so every view state picks
        // exactly one image.
        selectorDrawable.addState(new int[]{-android.R.attr.state_pressed},
                expandDrawable);

        selectorDrawable.addState(new int[]{android.R.attr.state_pressed},
                expandPressedDrawable);

        return selectorDrawable;

    }

    /**
     * 获得DockAllApps Selector Drawable
     *
     * @deprecated 已废弃
     */
    @Deprecated
    static Drawable getDockAllAppsSelector(Context context) {
        // Both theme images pass through IconUtil.resize before use, and neither has a fallback
        // here.
        Drawable allAppsNormalDrawable = IconUtil.resize(ThemeManager2.getInstance().getThemeDrawable("main_dock_allapps"), context);
        StateListDrawable selectorDrawable = new StateListDrawable();
        selectorDrawable.addState(new int[]{-android.R.attr.state_pressed},
                allAppsNormalDrawable);
        Drawable allAppsPressedDrawable = IconUtil.resize(ThemeManager2.getInstance().getThemeDrawable("main_dock_allapps_pressed"), context);
        selectorDrawable.addState(new int[]{android.R.attr.state_pressed},
                allAppsPressedDrawable);
        return selectorDrawable;
    }

    /**
     * 获取box tab all apps图标selector
     */
    public static Drawable getBoxAllAppsSelector(Context context) {
        StateListDrawable selectorDrawable = new StateListDrawable();
        // The theme lookups feed the selector directly, with no fallback when a key is missing.
        selectorDrawable.addState(new int[]{-android.R.attr.state_pressed},
            ThemeManager2.getInstance().getThemeDrawable("panda_box_tab_all_apps_icon"));

        final Drawable pressedDrawable = ThemeManager2.getInstance().getThemeDrawable("panda_box_tab_all_apps_selected_icon");
        selectorDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);

        return selectorDrawable;
    }

    /**
     * 获取box tab quick search图标selector
     */
    public static Drawable getBoxQuickSearchSelector(Context context) {
        // Same pattern as the all-apps selector, using the quick search keys, with no fallback.
        Drawable normalDrawable = ThemeManager2.getInstance().getThemeDrawable("panda_box_quick_search_icon");

        StateListDrawable selectorDrawable = new StateListDrawable();

        selectorDrawable.addState(new int[]{-android.R.attr.state_pressed},
                normalDrawable);

        final Drawable pressedDrawable = ThemeManager2.getInstance().getThemeDrawable("panda_box_quick_search_pressed_icon");
        selectorDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        return selectorDrawable;
    }

    /**
     * 获取box tab more图标selector
     */
    public static Drawable getBoxMoreSelector(Context context) {
        // Same pattern, using the more-tab normal and pressed keys.
        Drawable normalDrawable = ThemeManager2.getInstance().getThemeDrawable("panda_box_more_icon_normal");

        StateListDrawable selectorDrawable = new StateListDrawable();

        selectorDrawable.addState(new int[]{-android.R.attr.state_pressed},
                normalDrawable);

        final Drawable pressedDrawable = ThemeManager2.getInstance().getThemeDrawable("panda_box_more_icon_pressed");
        selectorDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);

        return selectorDrawable;
    }
}
