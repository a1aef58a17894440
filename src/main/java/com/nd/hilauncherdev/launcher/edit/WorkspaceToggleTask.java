/*
 * Runnable that closes the drawer if it is open, then toggles the workspace between edit mode and
 * the edit layout, notifying the launcher in each direction.
 */
package com.nd.hilauncherdev.launcher.edit;

import com.nd.hilauncherdev.launcher.Workspace;

class WorkspaceToggleTask implements Runnable {
    final LauncherEditView view;

    WorkspaceToggleTask(LauncherEditView t) {
        view = t;
    }

    @Override
    public void run() {
        if (view.mLauncher.isDrawerOpen()) {
            view.mLauncher.closeDrawer(false);
        }

        Workspace workspace = view.mLauncher.getWorkspace2();
        // With no workspace, closing the drawer is the only effect.
        if (workspace != null) {
            // Leaving edit mode reports the edit view as hidden; entering the edit layout updates
            // the workspace view instead.
            if (workspace.isEditMode()) {
                workspace.exitEditMode();
                view.mLauncher.onEditViewHidden();
            } else {
                workspace.enterEditLayout();
                view.mLauncher.updateWorkspaceView();
            }
        }
    }
}
