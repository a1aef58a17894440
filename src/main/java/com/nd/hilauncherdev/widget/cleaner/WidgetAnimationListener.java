/*
 * Ties the bottom ring to the rotation, keeping it visible while the rotation plays. When the
 * rotation ends, the ring is hidden, the clean container is enabled again, updateMemoryView is
 * called with true, and a refresh broadcast is sent.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

/**
 * 旋转动画结束/开始监听器
 */
class WidgetAnimationListener implements Animation.AnimationListener {
    final CleanerWidget2x1 widget;

    WidgetAnimationListener(CleanerWidget2x1 widget) {
        this.widget = widget;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        widget.bottomRingImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        widget.bottomRingImage.setVisibility(View.INVISIBLE);
        widget.cleanContainer.setEnabled(true);
        widget.updateMemoryView(true);
        widget.getContext().sendBroadcast(new Intent("com.nd.pandahome.cleaners.refresh"));
    }
}
