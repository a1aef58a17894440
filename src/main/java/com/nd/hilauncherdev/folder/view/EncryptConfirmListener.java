/*
 * Confirm handler for the encrypt dialog: it closes the dialog and then launches the folder
 * encryption entrance screen for the stored folder.
 */
package com.nd.hilauncherdev.folder.view;

import android.content.DialogInterface;

import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;

/**
 * a listener for show encrypt dialog
 */
final class EncryptConfirmListener implements DialogInterface.OnClickListener {

    final Launcher launcher;

    final FolderInfo item;

    /**
     * Request code for the launched activity, passed on as startEncryptActivity's encryptId.
     */
    final int id;

    /**
     * Encryption mode, forwarded as the intent's "type" extra.
     */
    final int type;

    EncryptConfirmListener(Launcher launcher, FolderInfo item, int id, int type) {

        this.launcher = launcher;
        this.item = item;
        this.id = id;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();

        FolderDialogs.startEncryptActivity(launcher, this.item, this.id, this.type);

    }
}
