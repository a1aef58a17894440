package com.nd.hilauncherdev.launcher;

import android.content.DialogInterface;

class ContainerFullCancelListener implements DialogInterface.OnClickListener {
	final Launcher launcher;

	ContainerFullCancelListener(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
