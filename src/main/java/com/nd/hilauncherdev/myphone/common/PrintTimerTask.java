/*
 * Timer task that posts message 1, PrintEditText's MSG_PRINT_NEXT code, to the view's printHandler
 * on every run.
 */
package com.nd.hilauncherdev.myphone.common;

import java.util.TimerTask;

class PrintTimerTask extends TimerTask {

    final PrintEditText editText;

    PrintTimerTask(PrintEditText editText) {
        super();
        this.editText = editText;
    }

    @Override
    public void run() {
        editText.printHandler.sendEmptyMessage(1);
    }

}
