package com.nd.hilauncherdev.scene;

import android.content.Context;
import android.content.DialogInterface;

/*package*/ final class SceneResetClickListener implements DialogInterface.OnClickListener {
    /**
     * Handles a dialog button: on click, the SceneManager instance for this context restores the
     * default scene.
     */
    final Context context;

    /*package*/ SceneResetClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SceneManager.getInstance(context).restoreDefaultScene();        
    }
}
