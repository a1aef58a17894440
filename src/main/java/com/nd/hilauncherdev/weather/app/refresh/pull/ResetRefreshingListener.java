package com.nd.hilauncherdev.weather.app.refresh.pull;

/**
 * Used when a pull is released below the threshold; clearing refreshing allows the next pull or
 * onDelete.
 */
class ResetRefreshingListener extends com.nineoldandroids.a.d {
    final PullRefreshController controller;

    ResetRefreshingListener(PullRefreshController controller) {
        this.controller = controller;
    }

    @Override
    public void c(com.nineoldandroids.a.a animation) {
        controller.refreshing = false;
    }
}
