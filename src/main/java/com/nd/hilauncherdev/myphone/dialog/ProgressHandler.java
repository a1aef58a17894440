/*
 * Carries messages posted by ProgressDialog onto the thread whose Looper it was built on, so
 * callbacks and view updates run there and not on the worker. START and FINISH go to the
 * TaskCallback; both update kinds redraw the bar, and the forced kind passes force through to
 * PercentBarView.
 */
package com.nd.hilauncherdev.myphone.dialog;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
    final ProgressDialog dialog;

    ProgressHandler(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case ProgressDialog.MSG_START:
                dialog.callback.onStart();
                break;
            case ProgressDialog.MSG_FINISH:
                // A cancel and the task's own end each send MSG_FINISH; onFinish runs only once.
                if (!dialog.finished) {
                    dialog.finished = true;
                    dialog.callback.onFinish();
                }
                break;
            case ProgressDialog.MSG_UPDATE:
                dialog.updateProgress((String) msg.obj, msg.arg1, msg.arg2, false);
                break;

            case ProgressDialog.MSG_UPDATE_FORCED:
                dialog.updateProgress((String) msg.obj, msg.arg1, msg.arg2, true);
                break;
        }
    }
}
