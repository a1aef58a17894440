/*
 * Runnable that makes the activity's progress dialog cancelable, doing nothing when that dialog
 * has not been created yet.
 */
package com.nd.hilauncherdev.scene.shop;

class DismissDialogTask implements Runnable {

    final SceneShopDetailActivity activity;
    
    DismissDialogTask(SceneShopDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        if (activity.progressDialog != null) {
            activity.progressDialog.setCancelable(true);
        }
    }

}
