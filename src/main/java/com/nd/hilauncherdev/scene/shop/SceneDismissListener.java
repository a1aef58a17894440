/*
 * Dismiss listener that tells the scene callback the operation was cancelled every time the dialog
 * closes, including closes that follow a button click.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.DialogInterface;

class SceneDismissListener implements DialogInterface.OnDismissListener {

    final SceneOperator operator;
    final SceneCallback callback;
    final SimpleScene scene;
    
    SceneDismissListener(SceneOperator operator, SceneCallback callback, 
            SimpleScene scene) {
        this.operator = operator;
        this.callback = callback;
        this.scene = scene;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
        callback.onSceneCancelled(scene);
    }
    
}
