/*
 * Helpers for launcher icons. Predicates classify an AppInfo by its intent action or by
 * NewMaskManager rules, and loaders turn a themed icon name into a Bitmap. Loading first asks the
 * current theme's icon set. On a miss it falls back either to the icon set's one-argument lookup
 * or to IconCacheUpdater, using the icon cache's theme id as the cache path.
 */
package com.nd.hilauncherdev.app.icon.provider.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.app.NewMaskManager;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.framework.view.prompt.PromptDatabase;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.launcher.LauncherIconCache;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.view.icon.cache.IconCacheUpdater;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDrawState;
import com.nd.hilauncherdev.recommend.RecommendManager;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.theme.ThemeManager2;

public class IconUtils {
    /**
     * Each action predicate returns false for a null item or intent and compares the action string
     * exactly.
     */
    public static boolean isDailyFreshNews(AppInfo info) {
        return info != null && info.intent != null
            && "com.nd.android.launcher91.DAILY_FRESH_NEWS".equals(info.intent.getAction());
    }


    public static boolean isAppStore(AppInfo item) {
        return item != null && item.intent != null
                && "com.nd.android.launcher91.APP_STORE".equals(item.intent.getAction());
    }


    public static boolean isDailyFreshNewsVisible(AppInfo item) {
        // Needs both the daily-news action and a prompt version of exactly 1.
        return isDailyFreshNews(item) && PromptDatabase.promptVersion == 1;
    }


    public static boolean isRingModeItem(AppInfo item) {
        return item != null && item.intent != null
                && "com.nd.android.launcher91.SETTING_RING_MODE_TRI".equals(item.intent.getAction());
    }


    public static boolean isConnDataItem(AppInfo item) {
        return item != null && item.intent != null
                && "com.nd.android.launcher91.SETTING_CONN_DATA".equals(item.intent.getAction());
    }

    /**
     * True only when the item has a component and RecommendManager.isRecommended reports it.
     */
    public static boolean isInstalled(Context context, AppInfo item) {
        return item != null && item.componentName != null
                && RecommendManager.isRecommended(context, item.componentName);
    }

    public static Bitmap loadIcon(AppInfo info, IconDrawState drawState, String iconName) {
        Bitmap bitmap = null;
        // Custom icons are returned as they are and never replaced from the theme.
        if (info != null && info.customIcon) {
            bitmap = info.iconBitmap;
        } else {
            // The first lookup uses the two-argument overload with false; on a hit,
            // fromSerializable is cleared.
            Drawable drawable = ThemeManager2.getInstance().getCurrentTheme().getIconSet().loadDrawable(iconName, false);
            if (drawable == null) {
                // Set to true on every theme miss, whichever fallback then runs.
                info.fromSerializable = true;
                String cachePath = LauncherImageUtil.getIconCache().getIconThemeId();
                // The name is tested as a suffix of that literal. For example, "icon_tray_expand"
                // matches and goes to the one-argument icon-set lookup, while "dockbar_ring_mode"
                // goes to the icon cache.
                if ("pandahome_style_icon_tray_expand".endsWith(iconName)) {
                    drawable = ThemeManager2.getInstance().getCurrentTheme().getIconSet().loadDrawable(iconName);
                    if (drawable != null) {
                        bitmap = BitmapUtils.drawableToBitmap(drawable, LauncherImageUtil.getApplicationContext());
                    }
                } else {
                    bitmap = IconCacheUpdater.getInstance().loadIcon("2", iconName, cachePath, null,
                            LauncherImageUtil.getIconCache(), null);
                }
            } else {
                info.fromSerializable = false;
                bitmap = BitmapUtils.drawableToBitmap(drawable);
            }
            // Stored even when every lookup failed, so a miss leaves iconBitmap null.
            info.iconBitmap = bitmap;
        }
        return bitmap;
    }

    /**
     * Same lookup order as loadIcon, but with no item, so no flag or cached bitmap is set and
     * custom icons are not consulted.
     */
    public static Bitmap loadIconByName(String iconName) {
        Bitmap bitmap = null;
        Drawable drawable = ThemeManager2.getInstance().getCurrentTheme().getIconSet().loadDrawable(iconName, false);
        if (drawable == null) {
            String cachePath = LauncherImageUtil.getIconCache().getIconThemeId();
            if("pandahome_style_icon_tray_expand".endsWith(iconName)){
                drawable = ThemeManager2.getInstance().getCurrentTheme().getIconSet().loadDrawable(iconName);
                if(drawable != null){
                    bitmap = BitmapUtils.drawableToBitmap(drawable, LauncherImageUtil.getApplicationContext());
                }
            }else{
                bitmap = IconCacheUpdater.getInstance().loadIcon("2", iconName, cachePath, null,
                        LauncherImageUtil.getIconCache(), null);
            }
        } else {
            bitmap = BitmapUtils.drawableToBitmap(drawable);
        }
        return bitmap;
    }


    /**
     * True when NewMaskManager classifies the item as either one-key action.
     */
    public static boolean isAdItem(AppInfo info) {
        return info != null && (NewMaskManager.getInstance().isOneKeyNeedAction(info) || NewMaskManager.getInstance().isOneKeyPlayAction(info));
    }


    public static AppInfo createDefaultInfo() {
        AppInfo item = new AppInfo();
        item.itemType = 60000;
        return item;
    }


    public static boolean isFeatureEnabled(Context context) {
        // With the icon cache enabled, the answer depends only on theme availability; otherwise it
        // is the double-click gesture setting.
        if (LauncherIconCache.isEnabled(context)) {
            return LauncherImageUtil.isThemeAvailable();
        }
        return SettingsPreferences.getInstance2().isGestureDoubleClick();
    }
}
