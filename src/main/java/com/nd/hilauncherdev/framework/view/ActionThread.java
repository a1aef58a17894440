/*
 * Runs the action's onClick with a null view on its own thread, then dismisses the owning dialog
 * in a finally block so the dialog closes whether the action returns or throws; failures are only
 * printed.
 */
package com.nd.hilauncherdev.framework.view;

import android.view.View;

class ActionThread extends Thread {

	final ActionProgressDialog dialog;
	private View.OnClickListener action = null;

	public ActionThread(ActionProgressDialog dialog, View.OnClickListener action) {
		this.dialog = dialog;
		this.action = action;
	}

	@Override
	public void run() {
		try {
			action.onClick(null);
		} catch(Throwable e) {
			e.printStackTrace();
		} finally {
			try{
				dialog.dismissDialog();
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

}
