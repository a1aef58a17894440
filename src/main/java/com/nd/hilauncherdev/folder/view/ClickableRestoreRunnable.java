/*
 * Deferred task that makes the given view clickable again when run; the folder view it is given is
 * stored, but run never reads it.
 */
package com.nd.hilauncherdev.folder.view;

import android.view.View;

class ClickableRestoreRunnable implements Runnable {

    final FolderView folderView;

    private View targetView;
    public ClickableRestoreRunnable(FolderView folderView, View targetView) {

        this.folderView = folderView;
        this.targetView = targetView;
    }

    @Override
    public void run() {

        this.targetView.setClickable(true);
    }
}
