package com.nd.hilauncherdev.scene.shop;

/**
 * 重置在线请求状态
 */
class OnlineRequestResetTask implements Runnable {

    final SceneShopMainActivity activity;

    OnlineRequestResetTask(SceneShopMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Message 16 sets the request state to FAILURE. Loading then ends and is marked as done.
        activity.sendUiMessage(16);
        activity.isLoading = false;
        activity.hasLoaded = true;
    }

}
