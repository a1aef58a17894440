/*
 * Positive-button handler for the folder delete dialog: it closes the dialog, then asks the folder
 * controller at the stored index to remove the clicked folder.
 */
package com.nd.hilauncherdev.folder.view;

import android.content.DialogInterface;

import com.nd.hilauncherdev.launcher.Launcher;

/**
 * this is listener for show delete item dialog.
 */
final class DeleteItemDialogListener implements DialogInterface.OnClickListener {

    final Launcher mLauncher;

    /**
     * Chosen when the dialog is built; selects which controller from the launcher's controller
     * manager performs the removal.
     */
    final int mIndex;

    DeleteItemDialogListener(Launcher launcher, int index) {

        this.mLauncher = launcher;
        this.mIndex = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
        mLauncher.getFolderController().getControllerManager().getController(mIndex).removeClickedFolder();
    }
}
