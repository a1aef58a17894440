/*
 * Runnable that, when run, tells the edit view whether to accept clicks, using the flag fixed at
 * construction.
 */
package com.nd.hilauncherdev.launcher.edit;

class AllowClickTask implements Runnable {
    final LauncherEditView view;
    final boolean enabled;

    AllowClickTask(LauncherEditView t, boolean e) {
        view = t;
        enabled = e;
    }

    @Override
    public void run() {
        view.setAllowClick(enabled);
    }
}
