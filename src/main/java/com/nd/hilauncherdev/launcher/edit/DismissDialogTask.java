/*
 * Runnable that dismisses the edit view's progress dialog if one is set, and does nothing when it
 * is null.
 */
package com.nd.hilauncherdev.launcher.edit;

class DismissDialogTask implements Runnable {
    final LauncherEditView view;

    DismissDialogTask(LauncherEditView t) {
        view = t;
    }

    @Override
    public void run() {
        if (view.mProgressDialog != null) {
            view.mProgressDialog.dismiss();
        }
    }
}
