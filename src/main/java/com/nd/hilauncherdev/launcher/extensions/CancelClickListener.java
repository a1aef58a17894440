/*
 * Cancel-button handler for the style dialog; it only dismisses the dialog, and the dismiss
 * listener then finishes the activity.
 */
package com.nd.hilauncherdev.launcher.extensions;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener
{
    final ApplyNewStyleInLauncher launcher;

    CancelClickListener(ApplyNewStyleInLauncher launcher)
    {
        this.launcher = launcher;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
