/*
 * Runs once on the dialog's Timer, two seconds after the first back press. It clears exitPending
 * so the next press warns again instead of cancelling.
 */
package com.nd.hilauncherdev.myphone.dialog;

import android.util.Log;

import java.util.TimerTask;

class ExitTask extends TimerTask {
    final ProgressDialog dialog;

    ExitTask(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        Log.e("asd", "exitTask run isExit=" + dialog.exitPending + ",hasTask=" + dialog.exitScheduled);
        //两秒后重置退出标记，并且不再重复调度
        dialog.exitPending = false;
        dialog.exitScheduled = true;
    }
}
