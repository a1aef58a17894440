/*
 * A non-cancelable progress dialog that, once shown, runs a stored click listener on a background
 * ActionThread and dismisses itself when that listener returns. Some constructors show it at once;
 * the others need a later showDialg call. The listener must be in place before showing, because
 * the thread receives it at start.
 */
package com.dalneno.android.launcher91.themeshop.theme.view.custom;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

public class SplashWindow extends ProgressDialog {
    private ActionThread actionthread = null;
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    private View.OnClickListener listener;

    public SplashWindow(Context context) {
        super(context);
        // Non-cancelable means the back key and outside taps do not dismiss it, so only
        // closeWindow ends it.
        this.setCancelable(false);
    }

    /**
     * Stores the settings without showing; the caller must call showDialg to display the dialog
     * and start the action.
     */
    public SplashWindow(Context context, String title, String msg, View.OnClickListener listener) {
        super(context);
        this.setCancelable(false);
        this.listener = listener;
        if (title != null) setTitle(title);
        setMessage(msg);
    }


    /**
     * Unlike the four-argument constructor, this one shows the dialog and starts the action thread
     * right away.
     */
    public SplashWindow(Context context, String title, String msg, View.OnClickListener listener, boolean cancancel) {
        super(context);
        this.setCancelable(cancancel);
        this.listener = listener;
        if (title != null) setTitle(title);
        setMessage(msg);
        initSplashWindow();

    }

    public SplashWindow(Context context, String msg, View.OnClickListener listener) {
        this(context, null, msg, listener);
    }

    public SplashWindow(Context context, String msg, View.OnClickListener listener, boolean cancancel) {
        this(context, null, msg, listener, cancancel);
    }

    public SplashWindow setMsg(String msg) {
        setMessage(msg);
        return this;
    }

    public SplashWindow setT(String title) {
        if (title != null) setTitle(title);
        return this;
    }

    /**
     * Only takes effect if set before showDialg, since initSplashWindow passes the current
     * listener to the new thread.
     */
    public SplashWindow setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void showDialg() {
        initSplashWindow();
    }

    /**
     * Each call shows the dialog and starts a fresh thread, so calling showDialg twice runs the
     * listener twice.
     */
    private void initSplashWindow() {
        this.show();
        actionthread = new ActionThread(this, listener);
        actionthread.start();
    }

    /**
     * Package-private so ActionThread, in the same package, can close the dialog after the action.
     */
    final void closeWindow() {
        dismiss();
    }
}
