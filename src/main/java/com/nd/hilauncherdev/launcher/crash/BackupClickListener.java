/*
 * Second step of the clear-data prompt. A click here opens another system-alert dialog, with the
 * title and message the caller passed in. Its two listeners are a ResetDataClickListener, which
 * resets data and exits, and the listener given to the constructor.
 */
package com.nd.hilauncherdev.launcher.crash;

import android.content.DialogInterface;
import android.view.WindowManager;

import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.framework.view.dialog.AppDialog;

class BackupClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String backup = owner.context.getString(2131296445);
		String resume = owner.context.getString(2131296439);
		DialogInterface.OnClickListener l = new ResetDataClickListener(this);
		// The dialog gets this object's title and message, and ResetDataClickListener reaches the
		// context back through this listener's owner.
		AppDialog ad = ViewFactory.createTitledDialogWithButtons(owner.context, -1, title, message, backup, resume, l, listener);
		ad.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		ad.show();
	}

	BackupClickListener(CrashHandler owner, String title, String message, DialogInterface.OnClickListener onclicklistener) {
        super();
		this.owner = owner;
		this.title = title;
		this.message = message;
		this.listener = onclicklistener;
	}

	final CrashHandler owner;
	final String title;
	final String message;
	final DialogInterface.OnClickListener listener;
}
