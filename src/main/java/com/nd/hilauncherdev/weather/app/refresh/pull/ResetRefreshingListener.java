/*
 * Clears refreshing when the snap-back animation ends, so isShowing turns false and onDelete can
 * start a locate.
 */
package com.nd.hilauncherdev.weather.app.refresh.pull;

class ResetRefreshingListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final PullRefreshController controller;

    ResetRefreshingListener(PullRefreshController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        controller.refreshing = false;
    }
}
