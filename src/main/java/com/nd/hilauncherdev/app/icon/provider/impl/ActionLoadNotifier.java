/*
 * Posted to the handler by ActionIconLoadTask. When run, it sends empty message 0 through that
 * same handler to trigger the icon refresh.
 */
package com.nd.hilauncherdev.app.icon.provider.impl;

class ActionLoadNotifier implements Runnable {

    final ActionIconLoadTask task;

    ActionLoadNotifier(ActionIconLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.handler.sendEmptyMessage(0);
    }
}
