/*
 * Progress dialog that shows itself as soon as it is built and starts a ButtonClickThread. That
 * thread runs the positive listener, dismisses the dialog, then runs the negative listener, all
 * off the UI thread. Callers build the dialog only to start the work and need no separate show
 * call. Both listeners receive a null View.
 */
package com.nd.hilauncherdev.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

/**
 * action带进度条的dialog
 * 显示后在后台线程中先执行positiveListener，然后关闭对话框，再执行negativeListener
 */
public class ActionProgressDialog extends ProgressDialog {
		
	private View.OnClickListener positiveListener; // 关闭对话框前在后台执行
	private View.OnClickListener negativeListener; // 关闭对话框后在后台执行
	/**
	 * Created and started by showAndRun while the constructor runs.
	 */
	private ButtonClickThread worker = null;
	    
	/**
	 * 标题不会被显示
	 * @param context A Context object for the application environment.
	 * @param title not used
	 * @param message String holding the dialog window's message.
	 * @param positiveListener run before the dialog is dismissed
	 * @param negativeListener run after the dialog is dismissed
	 * @param cancelable whether the dialog is cancelable
	 */
	public ActionProgressDialog(Context context, String title,String message, View.OnClickListener positiveListener ,View.OnClickListener negativeListener, boolean cancelable) {
		super(context);
		// Cancelling only closes the dialog; nothing here stops the worker thread, so both
		// listeners still run.
		setCancelable(cancelable);
		// Either listener may be null; the worker skips a null one.
		this.positiveListener = positiveListener == null ? null: positiveListener;
		this.negativeListener = negativeListener == null ? null: negativeListener;
		setMessage(message);
		// Called last in the constructor, so the message and listeners are set before the thread
		// starts reading them.
		showAndRun();
	}
	
	/**
	 * @param context A Context object for the application environment.
	 * @param message String holding the dialog window's message.
	 * @param positiveListener run before the dialog is dismissed
	 * @param negativeListener run after the dialog is dismissed
	 * @param cancelable whether the dialog is cancelable
	 */
	public ActionProgressDialog(Context context, String message, View.OnClickListener positiveListener, View.OnClickListener negativeListener, boolean cancelable) {
		 super(context);
		 setCancelable(cancelable);
		 this.positiveListener = positiveListener == null ? null: positiveListener;
		 this.negativeListener = negativeListener == null ? null: negativeListener;
		 setMessage(message);
		 showAndRun();
	}
	    
	/**
	 * 不可取消
	 * @param context
	 * @param title
	 * @param message
	 * @param positiveListener
	 * @param negativeListener
	 */
	public ActionProgressDialog(Context context, String title,String message, View.OnClickListener positiveListener ,View.OnClickListener negativeListener) {
		super(context);
		setCancelable(false);
		this.positiveListener = positiveListener == null ? null: positiveListener;
		this.negativeListener = negativeListener == null ? null: negativeListener;
		// Only this constructor applies a title, and only when it is non-null.
		if(title!= null)
			setTitle(title);
		setMessage(message);
		showAndRun();
	}
	    
	/**
	 * Because show runs inside every constructor, the dialog must be built on a thread that can
	 * show dialogs. The worker starts only after show has returned.
	 */
	private void showAndRun(){
		show();
		worker=new ButtonClickThread(this,positiveListener,negativeListener);
		worker.start();
	}
	
	/**
	 * Package-private and final; ButtonClickThread calls it from its own background thread.
	 */
	final void dismissFromThread(){
		dismiss();
	}
}
