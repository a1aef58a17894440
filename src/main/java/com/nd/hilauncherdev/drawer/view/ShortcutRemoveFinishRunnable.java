/*
 * Finishes a shortcut removal. It closes the progress dialog only if it exists and is showing,
 * then restores the folder's page state captured before the removal.
 */
package com.nd.hilauncherdev.drawer.view;

class ShortcutRemoveFinishRunnable implements Runnable {

    final ShortcutRemoveTask parent;
    final int[] lastPos;

    ShortcutRemoveFinishRunnable(ShortcutRemoveTask parent, int[] lastPos){
        this.parent = parent;
        this.lastPos = lastPos;
    }

    @Override
    public void run() {
        if (parent.parent.view.progressDialog != null
                && parent.parent.view.progressDialog.isShowing())
            parent.parent.view.progressDialog.dismiss();
        parent.parent.view.restorePositions(parent.parent.folder, lastPos);
    }
}
