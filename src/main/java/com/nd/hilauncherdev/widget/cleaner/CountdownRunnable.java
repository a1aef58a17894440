/*
 * Ticks the result view's countdown once per second on the view's handler, updating the label and
 * closing the result when the count reaches zero.
 */
package com.nd.hilauncherdev.widget.cleaner;

/**
 * 结果页倒计时任务
 */
class CountdownRunnable implements Runnable {
    final CleanerWidget1x1ResultView view;

    CountdownRunnable(CleanerWidget1x1ResultView view) {
        this.view = view;
    }

    @Override
    public void run() {
        try {
            view.remainingSeconds++;
            // With countdownSeconds 5, the first tick shows 4s and the fifth shows 0s and closes;
            // an exception ends the chain because nothing reposts.
            view.countdownView.setText(view.countdownSeconds - view.remainingSeconds + "s");
            if (view.remainingSeconds == view.countdownSeconds) {
                view.countdownFinished = true;
                view.onResultClosed();
            } else {
                view.countdownFinished = false;
                view.handler.postDelayed(this, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
