/*
 * Runnable that lets the user cancel the shop screen's progress dialog, and does nothing when no
 * dialog exists yet.
 */
package com.nd.hilauncherdev.scene.shop;

/**
 * 设置对话框可取消
 */
class CancelableDialogTask implements Runnable {

    final SceneShopMainActivity activity;

    CancelableDialogTask(SceneShopMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null) {
            activity.progressDialog.setCancelable(true);
        }
    }

}
