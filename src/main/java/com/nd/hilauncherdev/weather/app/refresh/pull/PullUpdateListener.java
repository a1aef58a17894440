package com.nd.hilauncherdev.weather.app.refresh.pull;

import com.nineoldandroids.a.ar;
import com.nineoldandroids.a.ay;

/**
 * Mirrors each animated value into the container translation; the cast requires the value to be a
 * Float.
 */
class PullUpdateListener implements ay {
    final PullRefreshController controller;

    PullUpdateListener(PullRefreshController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationUpdate(ar animation) {
        float cur = (Float)animation.u();
        controller.sendPullHeight(cur);
    }
}
