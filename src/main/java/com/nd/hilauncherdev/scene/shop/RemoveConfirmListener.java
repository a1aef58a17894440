/*
 * Confirmation handler for removing a scene: any button click starts a RemoveSceneTask in the
 * background, and this listener does not dismiss the dialog itself. The task reads this listener's
 * scene, context and callback fields.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.content.DialogInterface;

import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

/**
 * 删除主题的确认监听
 */
class RemoveConfirmListener implements DialogInterface.OnClickListener {
    
    final SceneOperator operator;
    final SimpleScene scene;
    final Context context;
    final SceneActionListener callback;
    
    RemoveConfirmListener(SceneOperator operator, SimpleScene scene, 
            Context context, SceneActionListener callback) {
        this.operator = operator;
        this.scene = scene;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ThreadUtil2.runInBackground(new RemoveSceneTask(this));
    }
    
}
