/*
 * Starts the 2x1 widget's rotation: memory figures are refreshed first, then the bottom ring is
 * shown and spun with the widget's rotateAnimation.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.view.View;

/**
 * 启动清理动画执行器
 */
class StartAnimationRunnable implements Runnable {
    final CleanerWidget2x1 widget;

    StartAnimationRunnable(CleanerWidget2x1 widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        widget.refreshMemory();
        widget.bottomRingImage.setVisibility(View.VISIBLE);
        widget.bottomRingImage.startAnimation(widget.rotateAnimation);
    }
}
