/*
 * Handles a click on the wallpaper widget. It stops with a toast in scene mode or when the
 * wallpaper is locked; during flashing, a click on the bulb area calls clearWallpaperIfUnused and
 * redraws all widgets, while any other click extends the flash by 6 s and goes on. It then
 * dismisses the bubble and overlay and, on a non-Wi-Fi network without an earlier confirmation,
 * shows a two-button dialog; otherwise it posts DisableAndAnimateRunnable after 250 ms.
 */
package com.nd.hilauncherdev.widget.wallpaper;

import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.framework.view.FloatWindowManager;
import com.nd.hilauncherdev.framework.view.bubble.BubbleManager;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.myphone.filesort.WallpaperRepository;
import com.nd.hilauncherdev.settings.SettingsPreferences;

class WallpaperClickListener implements View.OnClickListener {
    final WallpaperWidget1x1 widget;

    WallpaperClickListener(WallpaperWidget1x1 widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View widgetView) {

        //场景模式下不随机切换壁纸
        if (LauncherImageUtil.isOnScene()) {
            widget.showToast(widget.context, widget.context.getString(2131297236));
            return;
        }

        // Both early exits come before the analytics event, so blocked clicks are not counted.
        if (SettingsPreferences.getInstance2().isWallpaperLocked()) {
            Toast.makeText(widget.getContext(), 2131297409, Toast.LENGTH_SHORT).show();
            return;
        }

        //这里需要做处理在闪屏的灯泡处以用户操作为准，如果点击其他的区域，续命6秒钟
        if (widget.lastTouchEvent == null || !widget.flashing) {
        } else {
            //在灯泡处点击有效，其他处顺延续命6秒
            int[] pos = new int[2];
            widget.previewFrame.getLocationOnScreen(pos);//获得彩球的控件在屏幕上的绝对坐标
            // The test is a square around the frame's top-left screen corner: with a 30 px radius
            // (15 dp at density 2) and the frame at (100, 200), a touch at (110, 225) hits, while
            // one at (140, 210) misses and extends the flash.
            int bulbRadius = ScreenUtil.dpToPx(widget.getContext(), 15.0F);
            if (Math.abs(widget.lastTouchEvent.getRawX() - pos[0]) <= bulbRadius
                    && Math.abs(widget.lastTouchEvent.getRawY() - pos[1]) <= bulbRadius) {//如果是在灯泡处点击
                WallpaperWidget1x1.clearWallpaperIfUnused(true);
                WallpaperWidget1x1.invalidateAllWidgets();
                return;
            } else {//灯泡处之外都是有效的续命操作
                // Removing the pending flashResetTask before reposting keeps one queued copy and
                // restarts its 6000 ms countdown; WallpaperPathReceiver also compares
                // lastFlashTime against 5000 ms.
                WallpaperWidget1x1.lastFlashTime = System.currentTimeMillis();
                WallpaperWidget1x1.uiHandler.removeCallbacks(WallpaperWidget1x1.flashResetTask);
                WallpaperWidget1x1.uiHandler.postDelayed(WallpaperWidget1x1.flashResetTask, 6000);
            }
        }

        HiAnalytics.submitEvent(widget.getContext(), 63000507, "hbz");

        //让气泡消失掉
        BubbleManager.getInstance().dismissBubble(widget);
        WallpaperRepository.getInstance().setShowOverlay(false); //重置标识

        Resources resources = widget.getResources();

        // With no network at all the dialog is skipped and the animation starts directly.
        if (DeviceUtils.isNetworkAvailable(widget.context) && !DeviceUtils.isWifi(widget.context)) {
            //非wifi提醒
            if (!LauncherPreferences.getInstance().isOneKeyChangeWallpaperHintNotWifi()) {
                FloatWindowManager window = new FloatWindowManager(widget.context);
                window.showTwoButtonDialog(resources.getString(2131297701),
                        widget.getResources().getString(2131296439),
                        new NoOpClickListener(this),
                        widget.getResources().getString(2131296445),
                        new DialogConfirmListener(this));
                // The dialog's confirm listener posts the same delayed animation, so returning
                // here does not lose the click.
                return;
            }
        }

        Handler handler = new Handler();
        handler.postDelayed(new DisableAndAnimateRunnable(this), 250);
    }
}
