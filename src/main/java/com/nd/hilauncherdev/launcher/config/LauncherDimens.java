/*
 * Gives icon, background and text sizes in pixels. The icon big size, background size and text
 * size getters first ask the current LauncherStyle from LauncherConfig and use its answer only
 * when it is positive; otherwise they read a dimension resource. Resource-based and default values
 * pass through scaleForScreen, which shrinks them to 90% on pad-like screens and caches that
 * screen check in sScaleMode.
 */
package com.nd.hilauncherdev.launcher.config;

import android.content.Context;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

/**
 * Launcher图标尺寸、文字大小等。
 * 提供以风格为单元的配置能力。
 *
 */
public class LauncherDimens {

    public static void init(Context context) {
    }

    /**
     * 取得图标大尺寸.
     */
    public static int getIconBigSize(Context context) {
        int ret = -1;
        if (LauncherConfig.getLauncher() != null) ret = LauncherConfig.getLauncher().getIconBigSize(context);
        // For example, a style answer of 0 or -1 falls back to the resource. On a pad-like screen,
        // a 100px resource gives 90.
        return ret > 0 ? ret : getScaledPixelSize(context, R.dimen.app_icon_bigsize);
    }

    public static int getIconInset(Context context) {
        // Unlike the other getters, this has no resource fallback: any style value is returned as
        // is, even a negative one, and 0 is returned without a style.
        if (LauncherConfig.getLauncher() != null)
            return LauncherConfig.getLauncher().getIconInset(context);
        else
            return 0;
    }

    public static int getBackgroundSize(Context context) {
        int ret = -1;
        if (LauncherConfig.getLauncher() != null) ret = LauncherConfig.getLauncher().getBackgroundSize(context);
        return ret > 0 ? ret : getScaledPixelSize(context, R.dimen.app_background_size);
    }

    public static int getIconBigSizeDefault(Context context) {
        return getScaledPixelSize(context, R.dimen.app_icon_bigsize);
    }

    public static int getIconSize(Context context) {
        return getScaledPixelSize(context, R.dimen.app_icon_size);
    }

    private static int getScaledPixelSize(Context context, int resourcesId) {
        return scaleForScreen(context, context.getResources().getDimensionPixelSize(resourcesId));
    }

    // scale down to 90% on pad-like screens; the check is done once and cached
    private static int scaleForScreen(Context context, int resValue) {
        // -1 means the screen has not been checked yet. The first call decides 1 for pad-like or 0
        // otherwise, and setting the field back to -1 forces a new check.
        if (sScaleMode < 0) {
            if (ScreenUtil.isPadLikeScreen(context)) {
                sScaleMode = 1;
            } else {
                sScaleMode = 0;
            }
        }

        if (sScaleMode == 1) {
            // The cast drops the fraction; for example, 57 * 0.9 = 51.3 gives 51.
            return (int) (resValue * 0.9);
        }

        return resValue;
    }

    public static int getTextSize(Context context) {
        int ret = -1;
        if (LauncherConfig.getLauncher() != null) ret = LauncherConfig.getLauncher().getTextSize(context);
        return ret > 0 ? ret : getScaledPixelSize(context, R.dimen.text_size);
    }

    public static int getDefaultTextSize(Context context) {
        // The style is not asked here: 16sp is converted to pixels and then scaled like the
        // resource values.
        return scaleForScreen(context, ScreenUtil.spToPx(context, 16.0F));
    }

    public static int sScaleMode = -1;
}
