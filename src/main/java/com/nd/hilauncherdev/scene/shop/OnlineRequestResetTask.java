/*
 * Puts the online request into the failed state: it queues code 16, which SceneShopMessageHandler
 * maps to FAILURE, and marks loading as done and not requesting.
 */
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
        activity.sendMessageCode(16);
        activity.onlineRequesting = false;
        activity.onlineLoadDone = true;
    }

}
