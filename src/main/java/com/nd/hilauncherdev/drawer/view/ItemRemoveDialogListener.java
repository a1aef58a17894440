/*
 * Handles confirm for removing a folder. It closes the dialog and passes the folder and its
 * sliding callback to the sliding view's deleteFolderAsync, which does the deletion. No progress
 * dialog is shown here.
 */
package com.nd.hilauncherdev.drawer.view;

import android.content.DialogInterface;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;

class ItemRemoveDialogListener implements DialogInterface.OnClickListener {

    final FolderInfo info;
    final SlidingCallback item;
    final DrawerSlidingView view;

    ItemRemoveDialogListener(DrawerSlidingView view, FolderInfo info, SlidingCallback item){
        this.view = view;
        this.info = info;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        view.deleteFolderAsync(info, item);
    }
}
