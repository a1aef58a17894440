/*
 * Progress listener for the cooldown animator. It clamps each value between 140.0001 and the run's
 * end value, stores it as the shared progress and schedules a redraw. The floor keeps progress
 * above the main run's ceiling.
 */
package com.nd.hilauncherdev.widget.cleaner.anim;

import com.nineoldandroids.animation.ValueAnimator;

class TornadoClampUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final float maxValue;
    final ClearMasterTornado tornado;

    TornadoClampUpdateListener(ClearMasterTornado tornado, float maxValue) {
        this.tornado = tornado;
        this.maxValue = maxValue;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.tornado.progress = Math.min(this.maxValue, Math.max(140.0001f, ((Float) animation.getAnimatedValue()).floatValue()));
        this.tornado.scheduleRedraw();
    }
}
