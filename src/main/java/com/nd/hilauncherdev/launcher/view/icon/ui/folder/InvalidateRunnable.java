/*
 * Runnable that invalidates an EditableIconView; posted 50 ms after a touch is released in edit
 * mode.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui.folder;

class InvalidateRunnable implements Runnable {
    final EditableIconView view;

    InvalidateRunnable(EditableIconView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
