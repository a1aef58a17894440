package com.nd.hilauncherdev.launcher.view.icon.behavior.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDrawState;

/**
 * 主题中带有图标的应用：使用主题图标文件，读不到时按普通应用加载
 */
public class AppHintIconBehavior extends AsyncIconBehavior {
    protected final String imagePath;

    public AppHintIconBehavior(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public Bitmap loadIcon(IconDrawState drawState, Object tag, Context context, Handler handler) {
        if (tag instanceof AppInfo && !((AppInfo) tag).customIcon) {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            if (bitmap != null) {
                ((AppInfo) tag).iconBitmap = bitmap;
                return bitmap;
            }
        }
        return super.loadIcon(drawState, tag, context, handler);
    }
}
