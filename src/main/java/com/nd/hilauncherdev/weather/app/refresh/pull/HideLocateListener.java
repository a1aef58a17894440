/*
 * When the hide animation ends, posts MSG_DROP_LOCATE_INVOKE 100 ms later, which refreshes the
 * location city and clears the locating flag.
 */
package com.nd.hilauncherdev.weather.app.refresh.pull;

class HideLocateListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final PullRefreshHandler pullHandler;

    HideLocateListener(PullRefreshHandler pullHandler) {
        this.pullHandler = pullHandler;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        pullHandler.controller.handler.sendEmptyMessageDelayed(PullRefreshHandler.MSG_DROP_LOCATE_INVOKE, 100);
    }
}
