/*
 * Runs on the icon task's handler thread and sends that handler an empty message with code 0.
 */
package com.nd.hilauncherdev.app.icon.provider.impl;

class MessageSendTask implements Runnable {
    final IconLoadTask2 task;

    MessageSendTask(IconLoadTask2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.handler.sendEmptyMessage(0);
    }
}
