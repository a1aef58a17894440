package com.nd.hilauncherdev.launcher.view.icon.behavior.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.view.icon.behavior.BaseIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDrawState;

/**
 * 主题中带有图标的快捷方式：使用主题图标文件，读不到时使用数据中的图标
 */
public class ThemeHintIconBehavior extends BaseIconBehavior {
    protected final String imagePath;

    public ThemeHintIconBehavior(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public Bitmap loadIcon(IconDrawState drawState, Object tag, Context context, Handler handler) {
        if (imagePath != null && tag instanceof AppInfo && !((AppInfo) tag).customIcon) {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            if (bitmap != null) {
                return bitmap;
            }
        }
        return super.loadIcon(drawState, tag, context, handler);
    }
}
