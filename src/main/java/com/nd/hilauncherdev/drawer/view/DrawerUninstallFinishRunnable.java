/*
 * Finishes an uninstall. It filters the app's package out of the drawer and closes the progress
 * dialog only if it exists and is showing. It then restores the sliding page state that
 * DrawerUninstallTask captured before the removal.
 */
package com.nd.hilauncherdev.drawer.view;

class DrawerUninstallFinishRunnable implements Runnable {

    final DrawerUninstallTask parent;
    final int[] lastPos;

    DrawerUninstallFinishRunnable(DrawerUninstallTask parent, int[] lastPos){
        this.parent = parent;
        this.lastPos = lastPos;
    }

    @Override
    public void run() {
        parent.parent.view.filterApps(parent.parent.info.componentName.getPackageName());
        if (parent.parent.view.progressDialog != null
                && parent.parent.view.progressDialog.isShowing())
            parent.parent.view.progressDialog.dismiss();
        parent.parent.view.slidingView.restorePositions(parent.parent.item, lastPos);
    }
}
