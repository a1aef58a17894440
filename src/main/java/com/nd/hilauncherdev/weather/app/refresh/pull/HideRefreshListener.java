package com.nd.hilauncherdev.weather.app.refresh.pull;

/**
 * When c runs, posts MSG_REFRESH_INVOKE 100 ms later instead of invoking inside the callback.
 */
class HideRefreshListener extends com.nineoldandroids.a.d {
    final PullRefreshHandler pullHandler;

    HideRefreshListener(PullRefreshHandler pullHandler) {
        this.pullHandler = pullHandler;
    }

    @Override
    public void c(com.nineoldandroids.a.a animation) {
        pullHandler.controller.handler.sendEmptyMessageDelayed(PullRefreshHandler.MSG_REFRESH_INVOKE, 100);
    }
}
