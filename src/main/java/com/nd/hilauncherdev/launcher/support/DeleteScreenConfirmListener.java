/*
 * Dialog click callback that asks its controller to delete the current screen, whichever button
 * index it receives.
 */
package com.nd.hilauncherdev.launcher.support;

import android.content.DialogInterface;

class DeleteScreenConfirmListener implements DialogInterface.OnClickListener {

    final SpringScreenController owner;

    DeleteScreenConfirmListener(SpringScreenController obj) {
        owner = obj;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        owner.deleteCurrentScreen();
    }
}
