/*
 * Any message marks the activity idle again, letting the Next and Previous listeners act, and
 * dismisses its progress dialog.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {

	final MoveDeskItemPreActivity activity;

	DismissHandler(MoveDeskItemPreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		activity.isIdle = true;
		activity.progressDialog.dismiss();
	}
}
