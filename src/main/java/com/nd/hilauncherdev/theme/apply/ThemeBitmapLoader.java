/*
 * Returns a theme's icon as a bitmap. It tries the installed theme's icon, then the theme assets,
 * then the default icon, so a drawable is always converted, at worst the default one.
 */
package com.nd.hilauncherdev.theme.apply;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.kitset.util.DrawableUtil;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.assets.ThemeAssets;

public class ThemeBitmapLoader {

    public static Bitmap loadBitmap(Context ctx, String themeId) {
        return loadBitmap(ctx, themeId, null);
    }

    public static Bitmap loadBitmap(Context ctx, String themeId, AppInfo appInfo) {

        // 尝试从主题获取图片
        Drawable drawable = ThemeManager2.getInstance().getThemeIcon(themeId);

        if (appInfo != null) {
            // The app entry records whether the installed theme had no icon, before the fallbacks
            // below replace the null.
            appInfo.fromSerializable = drawable == null;
        }

        if (drawable == null) {
            drawable = ThemeAssets.getDrawable(ctx, themeId);
        }

        // 还没有？取默认的
        if (drawable == null) {
            drawable = DrawableUtil.getDefaultIcon(ctx
                    .getResources());
        }

        return DrawableUtil.toBitmap(drawable);
    }

}
