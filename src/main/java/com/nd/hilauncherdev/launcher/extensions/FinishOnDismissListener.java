/*
 * Finishes the owning ApplyNewStyleInLauncher when its dialog is dismissed, whichever button or
 * action closed it.
 */
package com.nd.hilauncherdev.launcher.extensions;

import android.content.DialogInterface;

class  FinishOnDismissListener implements DialogInterface.OnDismissListener
{
    final ApplyNewStyleInLauncher launcher;
    
    FinishOnDismissListener(ApplyNewStyleInLauncher launcher)
    {
        this.launcher = launcher;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        this.launcher.finish();
    }
    
}
