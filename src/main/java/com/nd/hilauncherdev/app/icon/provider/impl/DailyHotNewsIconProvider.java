/*
 * Shared behavior for the daily hot news item. It loads its icon the same way as action items and
 * listens for the news-change broadcast to redraw. While IconUtils reports the news mark as
 * visible, it paints a badge bitmap at the icon's lower-right corner.
 */
package com.nd.hilauncherdev.app.icon.provider.impl;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;

import com.nd.hilauncherdev.app.icon.provider.util.IconUtils;
import com.nd.hilauncherdev.datamodel.DrawableCache;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.view.icon.behavior.BaseIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDrawState;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconData;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;

/**
 * 应用图标行为类 功能：监听每日热点新闻变化并绘制提示
 */
public class DailyHotNewsIconProvider extends BaseIconBehavior{
    
    private static DailyHotNewsIconProvider instance;

    private DailyHotNewsIconProvider() {
    }

    public static DailyHotNewsIconProvider getInstance() {
        if (null == instance) {
            instance = new DailyHotNewsIconProvider();
        }
        return instance;
    }

    @Override
    public IntentFilter[] getIntentFilters(LauncherIconView icon) {
        IntentFilter[] filters = super.getIntentFilters(icon);
        // When the base class has no filters, the news-change action is not registered at all. The
        // icon then redraws only when something else invalidates it.
        if (emptyFilters == filters) {
            return emptyFilters;
        } else {
            filters[0].addAction(HiBroadcastReceiver.ACTION_DAILY_HOT_NEWS_CHANGE);
        }
        return filters;
    }

    @Override
    public boolean onReceiveBroadcast(Context context, Intent intent,
            LauncherIconView icon) {
        boolean resultCode = false;
        // The base class gets the first chance at the broadcast. Only unhandled broadcasts are
        // compared against the news-change action. The method returns true only for that action,
        // after invalidating the view so onDrawIcon runs again.
        if (super.onReceiveBroadcast(context, intent, icon)) {
            return true;
        }
        String action = intent.getAction();
        resultCode = true;
        if (HiBroadcastReceiver.ACTION_DAILY_HOT_NEWS_CHANGE.equals(action)) {
            icon.invalidate();
        } else {
            resultCode = false;
        }
        return resultCode;
    }

    @Override
    public void onDrawIcon(Context context, AppInfo info, Canvas canvas, LauncherIconView iconView,
            IconDrawState icon, LauncherIconData data) {
        if (IconUtils.isDailyFreshNewsVisible(info)) {
            Bitmap bitmapDailyHotUp = DrawableCache.getInstance().getBitmap7(
                    context);
            // The badge sits flush with the bottom of the icon rect and is shifted so one seventh
            // of its width extends past the right edge. Example: a 70-pixel badge with a rect
            // right edge of 100 gives left = 100 - 60 = 40, so it spans 40 to 110.
            float top = iconView.getIconRect().bottom
                    - bitmapDailyHotUp.getHeight();
            float left = iconView.getIconRect().right
                    - bitmapDailyHotUp.getWidth() * 6.0F / 7.0F;
            canvas.drawBitmap(bitmapDailyHotUp, left, top, null);
        }
    }

    @Override
    public Bitmap loadIcon(IconDrawState icon, Object obj, Context context,
            Handler handler) {
        // Delegates to the ActionIconProvider singleton, so the bitmap is loaded on a background
        // thread and this returns null.
        return ActionIconProvider.getInstance()
                .loadIcon(icon, obj, context, handler);
    }
}
