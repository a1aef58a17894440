/*
 * Turns a click on the dialog's left button into a DialogInterface click with BUTTON_POSITIVE. The
 * wrapped listener is called before the dialog is dismissed, so it still sees the dialog open.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.content.DialogInterface;
import android.view.View;

class DialogPositiveClickListener implements View.OnClickListener {
	final CommonDialogBuilder owner;
	final DialogInterface.OnClickListener listener;
	final CommonDialog dialog;
	DialogPositiveClickListener(CommonDialogBuilder owner, DialogInterface.OnClickListener listener, CommonDialog dialog) {
		this.owner = owner;
		this.listener = listener;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		// If the listener throws, dismiss is not reached and the dialog stays open.
		listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		dialog.dismiss();
	}
}
