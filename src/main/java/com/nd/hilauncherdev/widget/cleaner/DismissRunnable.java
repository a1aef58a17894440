/*
 * Closes the controller's float view when run; the controller keeps a single instance so
 * cancelDismiss can remove it from the handler.
 */
package com.nd.hilauncherdev.widget.cleaner;

/**
 * 悬浮窗定时关闭任务
 */
class DismissRunnable implements Runnable {
    final CleanerFloatViewController controller;

    DismissRunnable(CleanerFloatViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.dismissFloatView();
    }
}
