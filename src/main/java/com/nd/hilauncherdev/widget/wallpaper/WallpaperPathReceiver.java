/*
 * Handles the broadcast sent when a wallpaper has been applied: it stops the circle rotation and
 * re-enables the widget, and when the intent carries a path it updates the current and previous
 * wallpaper preferences, notifies of the change and may show the wallpaper widget.
 */
package com.nd.hilauncherdev.widget.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.config.LauncherTasks;

class WallpaperPathReceiver extends BroadcastReceiver {
    final WallpaperWidget1x1 widget;

    WallpaperPathReceiver(WallpaperWidget1x1 widget) {
        this.widget = widget;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (widget.circleView != null) {
            //壁纸设置完成，停止转动动画
            widget.circleView.clearAnimation();
            widget.setEnabled(true);
        }

        String pendingPath = intent.getStringExtra("extra_path");
        if (!StringUtils.isEmpty(pendingPath)) {
            LauncherPreferences prefs = LauncherPreferences.getInstance();
            String curPath = prefs.getCurWallpaperPath();
            // Paths shift only when the new one differs: with current A and new B, previous
            // becomes A and current B; receiving B again changes neither. An empty current path is
            // stored as an empty previous.
            if (StringUtils.isEmpty(curPath) || !curPath.equals(pendingPath)) {
                String previous = StringUtils.isEmpty(curPath) ? "" : curPath;//上一张的地址
                prefs.setPreWallpaperPath(previous);
                prefs.setCurWallpaperPath(pendingPath);//设置当前的壁纸为下一张地址
            }

            LauncherTasks.notifyWallpaperChanged(context, true);

            long lastFlash = WallpaperWidget1x1.lastFlashTime;
            long now = System.currentTimeMillis();
            // The widget is shown when no flash time is recorded or at least 5000 ms have passed
            // since it, e.g. a flash 3 s ago suppresses it.
            if (lastFlash <= 0L || now - lastFlash >= 5000L) {
                if (WallpaperWidget1x1.launcher != null) {
                    WallpaperWidget1x1.launcher.showWallpaperWidget();
                }
            }
        }
    }
}
