package com.nd.hilauncherdev.weather.app.refresh.pull;

/**
 * When c runs, posts MSG_DROP_LOCATE_INVOKE 100 ms later instead of invoking inside the callback.
 */
class HideLocateListener extends com.nineoldandroids.a.d {
    final PullRefreshHandler pullHandler;

    HideLocateListener(PullRefreshHandler pullHandler) {
        this.pullHandler = pullHandler;
    }

    @Override
    public void c(com.nineoldandroids.a.a animation) {
        pullHandler.controller.handler.sendEmptyMessageDelayed(PullRefreshHandler.MSG_DROP_LOCATE_INVOKE, 100);
    }
}
