/*
 * Turns numbered messages into UI work on a SceneShopDetailActivity, so tasks running elsewhere
 * can have it done on this handler's thread. The work is binding the scene, showing info text,
 * dismissing the progress dialog, resetting download state, showing toasts or reporting scene
 * errors. Each handled code triggers one action, and codes not listed do nothing.
 */
package com.nd.hilauncherdev.scene.shop;

import android.os.Handler;
import android.os.Message;

import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.scene.SceneManager;
import com.nd.hilauncherdev.scene.SceneStateEnum;

class ActivityHandler extends Handler {

    final SceneShopDetailActivity activity;
    
    ActivityHandler(SceneShopDetailActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        String title = activity.getResources().getString(2131297245);
        switch (message.what) {
            case 1: 
                // Binds whatever the activity currently holds in its scene field, so that field
                // must be filled before code 1 is sent.
                activity.bindScene(activity.scene);
                break;
            case 2: 
                title = activity.getResources().getString(2131297205);
                activity.showInfo(title);
                break;
            case 3: 
                title = activity.getResources().getString(2131297219);
                activity.showInfo(title);
                break;
            case 4:
                // The dialog is dismissed with no null check, so code 4 must only be sent once
                // progressDialog exists.
                activity.progressDialog.dismiss();
                break;
            case 5:
                activity.resetDownloadState();
                break;
            case 6:
                activity.showToast(2131297242);
                break;
            case 7:
                activity.showToast(2131297226);
                break;
            case 8:
                activity.showToast(2131297207);
                break;
            case 9:
                activity.showToast(2131297227);
                break;
            case 16:
                // Unlike codes 6 to 9, code 16 goes through ToastUtil with the activity as context
                // instead of the activity's own showToast.
                ToastUtil.showToast(activity, 2131297203);
                break;
            case 17:
                // Codes 17 and 18 report a scene state error against the application context, not
                // the activity.
                SceneManager.showSceneStateError(activity.getApplicationContext(), 
                        SceneStateEnum.ERROR_SCENE_NOT_EXITS);
                break;
            case 18:
                SceneManager.showSceneStateError(activity.getApplicationContext(), 
                        SceneStateEnum.ERROR_SCENE_INVALID);
                break;
        }
    }

}
