package com.nd.hilauncherdev.launcher;

import android.content.DialogInterface;

/**
 * The desktop is full: the screen preview opens, where screens are managed.
 */
class ContainerFullConfirmListener implements DialogInterface.OnClickListener {
	final Launcher launcher;

	ContainerFullConfirmListener(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (launcher.getPreviewController() != null) {
			launcher.getPreviewController().showPreview(0);
		}
	}
}
