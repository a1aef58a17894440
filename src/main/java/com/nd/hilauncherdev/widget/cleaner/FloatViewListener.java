/*
 * Lets the result view drive the float controller: any state change marks the result as showing
 * and may schedule closing, and dismiss or cancel requests go straight to the controller.
 */
package com.nd.hilauncherdev.widget.cleaner;

/**
 * 悬浮窗状态变化监听器
 */
class FloatViewListener implements CleanerResultListener {
    final CleanerFloatViewController controller;

    FloatViewListener(CleanerFloatViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onStateChanged(int state) {
        controller.resultShowing = true;

        if (state == 3)
            return;

        if (state == 4)
            return;

        // Only states 1 and 2 schedule closing after 8000 ms; states 3 and 4, and any other value,
        // leave the result showing.
        if (state == 2 || state == 1) {
            CleanerFloatViewController.requestDismiss(controller, 8000);
        }
    }

    @Override
    public void onDismiss() {
        controller.dismissFloatView();
    }

    @Override
    public void onCancelled() {
        controller.resultShowing = false;
        controller.cancelDismiss();
    }
}
