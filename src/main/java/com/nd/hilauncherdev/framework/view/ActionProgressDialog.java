/*
 * Shows a non-dismissable or optionally cancelable progress dialog and runs a caller-supplied
 * click listener on a background ActionThread, which closes the dialog when the listener returns
 * or throws. Each constructor sets the title and message and then shows the dialog at once, so
 * creating an instance is enough to start the work.
 */
package com.nd.hilauncherdev.framework.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

public class ActionProgressDialog extends ProgressDialog {
	private ActionThread actionThread = null;
	private long timeoutMillis;
	private View.OnClickListener action;

	public ActionProgressDialog(Context context, String title, String message,
			View.OnClickListener action) {
		super(context);
		// Not cancelable, so the back key cannot close the dialog while the action is still
		// running.
		this.setCancelable(false);
		this.action = action;
		// A null title leaves the dialog with no title, which is how the shorter constructors get
		// a message-only dialog.
		if(title != null){
			this.setTitle(title);
		}
		this.setMessage(message);
		startAction();
	}

	public ActionProgressDialog(Context context, String title, String message,
			View.OnClickListener action, boolean isCancelable) {
		super(context);
		this.setCancelable(isCancelable);
		this.action = action;
		if(title != null){
			this.setTitle(title);
		}
		this.setMessage(message);
		startAction();
	}
	
	public long getTimeoutMillis() {
		return timeoutMillis;
	}

	public void setTimeoutMillis(long timeoutMillis) {
		this.timeoutMillis = timeoutMillis;
	}

	public ActionProgressDialog(Context context, String message,
			View.OnClickListener action) {
		this(context, null, message, action);
	}

	public ActionProgressDialog(Context context, String message,
			View.OnClickListener action, boolean isCancelable) {
		this(context, null, message, action, isCancelable);
	}
	
	/**
	 * The dialog is shown before the thread starts, so it is already visible when the action
	 * begins; called at the end of every constructor.
	 */
	private void startAction() {
		this.show();
		actionThread = new ActionThread(this, action);
		actionThread.start();
	}

	 /**
	  * Package-visible hook that ActionThread calls from its worker thread once the action has
	  * ended.
	  */
	 final void dismissDialog() {
		this.dismiss();
	}

}
