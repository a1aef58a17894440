/*
 * Deferred task that removes a folder icon view from its CellLayout when run() is called. It holds
 * both references until then.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui.folder;

import com.nd.hilauncherdev.launcher.screens.CellLayout;

/**
 * 移除视图任务
 *
 */
class RemoveViewRunnable implements Runnable {
    final FolderIconTextView iconView;
    final CellLayout layout;

    RemoveViewRunnable(FolderIconTextView view, CellLayout cellLayout) {
        iconView = view;
        layout = cellLayout;
    }

    @Override
    public void run() {
        layout.removeView(iconView);
    }
}
