/*
 * Tracks the circle animation: its start records a screen event and sends a request to
 * WallpaperChangeService, each repeat is counted, and its end re-enables, relayouts and redraws
 * the widget.
 */
package com.nd.hilauncherdev.widget.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.view.animation.Animation;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.wallpaper.WallpaperChangeService;

class WallpaperAnimListener implements Animation.AnimationListener {
    private int mRepeatCount;
    final WallpaperWidget1x1 widget;

    WallpaperAnimListener(WallpaperWidget1x1 widget) {
        this.widget = widget;
        mRepeatCount = 1;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        widget.setEnabled(true);
        widget.requestLayout();
        widget.invalidate();
        // checkFirstRun is called only when fewer than 40 repeats were counted: the count starts
        // at 1, so a first run with 12 repeats reaches 13 and calls it, while 39 repeats reach 40
        // and skip it. Later runs count from 0.
        if (mRepeatCount < 40) {
            widget.checkFirstRun();
        }

        mRepeatCount = 0;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        mRepeatCount++;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Context ctx = widget.context;
        if (ctx != null) {
            LauncherImageUtil.getLauncher().recordScreenEvent("IN_ONE_KEY_WALL");
            Intent intent = new Intent(ctx, WallpaperChangeService.class);
            intent.putExtra("command", 1);
            ctx.startService(intent);
        }
    }
}
