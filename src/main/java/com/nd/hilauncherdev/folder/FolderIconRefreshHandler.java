/*
 * Idle callback handed to the batch icon task. When the queue next idles, it marks the folder icon
 * loaded, shows the folder title and requests a redraw.
 */
package com.nd.hilauncherdev.folder;

import android.os.MessageQueue;

import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;

class FolderIconRefreshHandler implements MessageQueue.IdleHandler {
    final FolderRecommendController owner;
    final FolderIconTextView view;
    final FolderInfo info;

    FolderIconRefreshHandler(FolderRecommendController owner,
                             FolderIconTextView view, FolderInfo info) {
        this.owner = owner;
        this.view = view;
        this.info = info;
    }

    @Override
    public boolean queueIdle() {
        view.iconLoaded = true;
        view.setText(info.title);
        view.invalidate();
        // Returning false unregisters the handler after this single run.
        return false;
    }
}
