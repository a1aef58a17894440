/*
 * Runs the shop screen's UI reactions to integer message codes on the handler's thread. Codes 1
 * and 2 reload the local and online scene lists. Codes 3 to 6, 18 and 21 to 23 show result toasts,
 * and 7 shows progress. Codes 8, 9, 16 and 17 set the online request state and then update the
 * online view, while 19 and 20 open the scene dialog for the current or the pending scene. Codes
 * 24 and 25 report scene errors through SceneManager, and any other code does nothing.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import com.nd.hilauncherdev.scene.SceneManager;
import com.nd.hilauncherdev.scene.SceneStateEnum;

/**
 * 消息处理器
 */
class SceneShopMessageHandler extends Handler {
    final SceneShopMainActivity activity;

    SceneShopMessageHandler(SceneShopMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Resources res = activity.getResources();
        // Loaded for every message; it is the text that code 7 shows, and each toast case replaces
        // it first.
        String message = res.getString(R.string.scene_shop_normal_toast);
        switch (msg.what) {
            case 1:
                activity.refreshLocalScenes();
                break;
            case 2:
                activity.refreshOnlineScenes();
                break;
            case 3:
                message = res.getString(R.string.scene_shop_use_fail);
                activity.showToast(message);
                break;
            case 4:
                message = res.getString(R.string.scene_shop_use_success);
                activity.showToast(message);
                break;
            case 5:
                message = res.getString(R.string.scene_shop_set_default_success);
                activity.showToast(message);
                break;
            case 6:
                message = res.getString(R.string.scene_shop_remove_success);
                activity.showToast(message);
                break;
            case 7:
                activity.showProgress(message);
                break;
            case 8:
                // The state is stored before updateOnlineViewState so that the update runs with
                // the new value.
                activity.requestState = SceneShopMainActivity.OnlineRequestState.READY;
                activity.updateOnlineViewState();
                break;
            case 9:
                activity.requestState = SceneShopMainActivity.OnlineRequestState.REQUESTING;
                activity.updateOnlineViewState();
                break;
            case 16:
                activity.requestState = SceneShopMainActivity.OnlineRequestState.FAILURE;
                activity.updateOnlineViewState();
                break;
            case 17:
                activity.requestState = SceneShopMainActivity.OnlineRequestState.EMPTY;
                activity.updateOnlineViewState();
                break;
            case 18:
                activity.showToast(R.string.scene_shop_move_local_success);
                break;
            case 19:
                // Codes 19 and 20 differ only in the scene passed: currentScene or pendingScene,
                // read when the message is handled rather than when it was sent.
                activity.showDefaultSceneDialog(activity.currentScene);
                break;
            case 20:
                activity.showDefaultSceneDialog(activity.pendingScene);
                break;
            case 21:
                activity.showToast(R.string.scene_shop_remove_scene_failure);
                break;
            case 22:
                activity.showToast(R.string.scene_shop_use_fail_scene_invalidate);
                break;
            case 23:
                activity.showToast(R.string.scene_shop_use_fail_scene_not_exits);
                break;
            case 24:
                // Unlike 22 and 23, these go through SceneManager with the application context
                // instead of a toast shown here.
                SceneManager.showSceneStateError(activity.getApplicationContext(), SceneStateEnum.ERROR_SCENE_NOT_EXITS);
                break;
            case 25:
                SceneManager.showSceneStateError(activity.getApplicationContext(), SceneStateEnum.ERROR_SCENE_INVALID);
                break;
        }
    }
}
