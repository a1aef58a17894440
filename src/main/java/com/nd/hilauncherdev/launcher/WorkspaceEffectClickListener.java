/*
 * Dialog button handler that hides the workspace preview, re-enables long press, snaps to the
 * default screen, opens the "particle_screen_effect" edit tab and dismisses the dialog, whichever
 * button was pressed.
 */
package com.nd.hilauncherdev.launcher;

import android.content.DialogInterface;

class WorkspaceEffectClickListener implements DialogInterface.OnClickListener {

    final Workspace workspace;

    WorkspaceEffectClickListener(Workspace workspace) {
        this.workspace = workspace;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.workspace.launcher.getPreviewController().hidePreview();

        workspace.setAllowLongPress(true);
        this.workspace.snapToScreen(this.workspace.defaultScreen, 0, false, true, true);
        this.workspace.openEditTab("particle_screen_effect");

        dialog.dismiss();
    }
};
