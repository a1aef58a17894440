/*
 * Calls requestLayout on one view when the thread's message queue goes idle; returning false then
 * unregisters the handler, so it fires only once.
 */
package com.nd.hilauncherdev.launcher;

import android.os.MessageQueue;
import android.view.View;

final class LayoutRequestIdleHandler implements MessageQueue.IdleHandler {
    final View view;

    LayoutRequestIdleHandler(View view) {
        this.view = view;
    }

    @Override
    public boolean queueIdle() {
        view.requestLayout();
        return false;
    }
}
