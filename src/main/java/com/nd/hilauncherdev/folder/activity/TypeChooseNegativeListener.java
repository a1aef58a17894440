package com.nd.hilauncherdev.folder.activity;

import android.content.DialogInterface;

/**
 * Cancelling the clear dialog keeps the password and leaves the chooser open.
 */
class TypeChooseNegativeListener implements DialogInterface.OnClickListener {
	final FolderEncriptTypeChooseActivity activity;

	TypeChooseNegativeListener(FolderEncriptTypeChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
	}
}
