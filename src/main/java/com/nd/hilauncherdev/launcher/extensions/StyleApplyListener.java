/*
 * Confirm-button handler for the style dialog; it asks SceneManager to reset to the captured style
 * id and then dismisses the dialog, whose dismiss listener finishes the activity.
 */
package com.nd.hilauncherdev.launcher.extensions;

import android.content.DialogInterface;

import com.nd.hilauncherdev.scene.SceneManager;

class  StyleApplyListener implements DialogInterface.OnClickListener
{
    
    final ApplyNewStyleInLauncher  launcher;
    final String styleId;
    
    StyleApplyListener(ApplyNewStyleInLauncher launcher, String styleId)
    {
        this.launcher = launcher;
        this.styleId = styleId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
       // launcher.context is set in onCreate before the dialog is shown, so it is not null when
       // this runs.
       SceneManager.getInstance(launcher.context).resetToScene(styleId);
        dialog.dismiss();    
    }
    
}
