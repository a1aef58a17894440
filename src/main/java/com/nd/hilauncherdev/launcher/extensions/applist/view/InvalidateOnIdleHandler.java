/*
 * Idle handler that redraws one button when the message queue goes idle; returning false removes
 * it after that one run.
 */
package com.nd.hilauncherdev.launcher.extensions.applist.view;

import android.os.MessageQueue;

class InvalidateOnIdleHandler implements MessageQueue.IdleHandler {

    final BubbleTextView view;

    InvalidateOnIdleHandler(BubbleTextView view) {
        this.view = view;
    }

    @Override
    public boolean queueIdle() {
        view.invalidate();
        return false;
    }
}
