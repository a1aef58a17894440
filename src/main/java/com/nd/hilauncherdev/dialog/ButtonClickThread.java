/*
 * Background thread started by ActionProgressDialog. It runs the positive click, dismisses the
 * dialog, then runs the negative click, passing null as the View to both.
 */
package com.nd.hilauncherdev.dialog;

import android.view.View;

/**
 * 按钮执行线程
 */
class ButtonClickThread extends Thread {
	private View.OnClickListener positiveClick = null;
	private View.OnClickListener negativeClick = null;
	final ActionProgressDialog dialog;
	
	public ButtonClickThread(ActionProgressDialog _dialog,View.OnClickListener positive,View.OnClickListener negative) {
		super();
		dialog=_dialog;
		positiveClick = positive;
		negativeClick = negative;
	}
	
	public void run() {
		try {
			if (positiveClick != null) {
				positiveClick.onClick(null);
			}
			dialog.dismissFromThread();
			if (negativeClick != null) {
				negativeClick.onClick(null);
			}
		} catch (Throwable t) {
			t.printStackTrace();
			dialog.dismissFromThread();
		}
	}
}
