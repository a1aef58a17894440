/*
 * Confirmation handler for deleting a scene. On click it compares the scene with the one currently
 * in use: if they match it only shows a toast, otherwise it starts a DeleteSceneTask in the
 * background. That task reads this listener's operator, scene and callback fields directly.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.content.DialogInterface;

import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.scene.SceneManager;

/**
 * 删除主题确认机制
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final SceneOperator operator;
    final Context context;
    final SimpleScene scene;
    final SceneCallback callback;

    DeleteConfirmListener(SceneOperator operator, Context context, 
            SimpleScene scene, SceneCallback callback) {
        this.operator = operator;
        this.context = context;
        this.scene = scene;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The current scene id is the receiver of equals, so getCurrentSceneId must not return
        // null here.
        if (SceneManager.getInstance(context).getCurrentSceneId()
                .equals(scene.sceneId)) {
            // 当前正在使用的主题不能删除
            ToastUtil
                    .showToast(context, 2131297239);
        } else {
            ThreadUtil2.runInBackground(new DeleteSceneTask(this));
        }
    }

}
