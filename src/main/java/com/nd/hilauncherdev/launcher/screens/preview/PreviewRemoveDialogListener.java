/*
 * Dialog button handler that removes the screen at the position fixed at construction; which
 * button fired it is ignored.
 */
package com.nd.hilauncherdev.launcher.screens.preview;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class PreviewRemoveDialogListener implements OnClickListener {
	final PreviewWorkspace workspace;
	final int position;
	
	PreviewRemoveDialogListener(PreviewWorkspace workspace, int position) {
		this.workspace = workspace;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        workspace.removeScreen(position);
	}

}
