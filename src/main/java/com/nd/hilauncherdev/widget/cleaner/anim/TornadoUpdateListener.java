/*
 * Progress listener for the main animator. It clamps each value into 0..140, stores it as the
 * tornado's shared progress and schedules a redraw. The ceiling keeps it below the cooldown's
 * range.
 */
package com.nd.hilauncherdev.widget.cleaner.anim;

import com.nineoldandroids.animation.ValueAnimator;

class TornadoUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ClearMasterTornado tornado;

    TornadoUpdateListener(ClearMasterTornado tornado) {
        this.tornado = tornado;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.tornado.progress = Math.min(140.0f, Math.max(0.0f, ((Float) animation.getAnimatedValue()).floatValue()));
        this.tornado.scheduleRedraw();
    }
}
