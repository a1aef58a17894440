/*
 * Dialog button handler with the same steps as WorkspaceEffectClickListener: it hides the preview,
 * re-enables long press, snaps to the default screen, opens the "particle_screen_effect" edit tab,
 * then dismisses the dialog. The pressed button index is ignored.
 */
package com.nd.hilauncherdev.launcher;

import android.content.DialogInterface;

class WorkspaceEffectResetClickListener implements DialogInterface.OnClickListener {

        final Workspace workspace;

        WorkspaceEffectResetClickListener(Workspace workspace) {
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
    }
