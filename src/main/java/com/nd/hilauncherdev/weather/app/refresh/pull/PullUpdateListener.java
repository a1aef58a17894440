/*
 * Forwards each animated translation value to sendPullHeight, so animator frames reach the
 * container through the same message as drag updates.
 */
package com.nd.hilauncherdev.weather.app.refresh.pull;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

class PullUpdateListener implements AnimatorUpdateListener {
    final PullRefreshController controller;

    PullUpdateListener(PullRefreshController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float cur = (Float)animation.getAnimatedValue();
        controller.sendPullHeight(cur);
    }
}
