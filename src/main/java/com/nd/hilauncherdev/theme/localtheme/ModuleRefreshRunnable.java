/*
 * Runnable that reloads the view's module list; run is synchronized on this runnable instance, not
 * on the view.
 */
package com.nd.hilauncherdev.theme.localtheme;

class ModuleRefreshRunnable implements Runnable {

    final LocalModuleManagerView view;

    ModuleRefreshRunnable(LocalModuleManagerView localmodulemanagerview) {
        view = localmodulemanagerview;
    }

    public synchronized void run() {
        view.refreshModules();
    }
}
