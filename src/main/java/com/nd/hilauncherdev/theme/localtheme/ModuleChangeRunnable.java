/*
 * Background task that reloads the module list of the view that owns the receiver which queued it.
 */
package com.nd.hilauncherdev.theme.localtheme;

class ModuleChangeRunnable implements Runnable {

    final ModuleChangeReceiver receiver;

    ModuleChangeRunnable(ModuleChangeReceiver modulechangereceiver) {
        receiver = modulechangereceiver;
    }

    public synchronized void run() {
        receiver.view.refreshModules();
    }
}
