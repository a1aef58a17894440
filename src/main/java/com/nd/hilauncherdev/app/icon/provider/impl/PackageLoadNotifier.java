/*
 * Posted by PackageIconLoadTask. When run on the handler's thread, it sends empty message 0
 * through that handler to start the refresh.
 */
package com.nd.hilauncherdev.app.icon.provider.impl;

class PackageLoadNotifier implements Runnable {

    final PackageIconLoadTask task;

    PackageLoadNotifier(PackageIconLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.handler.sendEmptyMessage(0);
    }
}
