/*
 * Dismiss listener that reports removal as cancelled for its scene every time the dialog closes,
 * whatever caused the close.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.DialogInterface;

class RemoveDismissListener implements DialogInterface.OnDismissListener {

    final SceneOperator operator;
    final SceneActionListener callback;
    final SimpleScene scene;
    
    RemoveDismissListener(SceneOperator operator, 
            SceneActionListener callback, SimpleScene scene) {
        this.operator = operator;
        this.callback = callback;
        this.scene = scene;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
        callback.onSceneCancelled(scene);
    }

}
