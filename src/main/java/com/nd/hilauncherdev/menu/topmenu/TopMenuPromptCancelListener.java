package com.nd.hilauncherdev.menu.topmenu;

import android.content.DialogInterface;

/**
 * Cancelling the disable prompt keeps the top menu on and only closes the dialog.
 */
class TopMenuPromptCancelListener implements DialogInterface.OnClickListener {

	final TopMenuDrawStringView drawView;

	TopMenuPromptCancelListener(TopMenuDrawStringView drawView) {
		this.drawView = drawView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
