/*
 * Runs after the long-press timeout. Holding the downFlag lock, it marks the long press as fired
 * if the touch is still down, and starts a long click on the sliding view only in edit mode for a
 * touch that began outside the selection hit area.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui.folder;

class LongPressRunnable implements Runnable {
    final EditableIconView view;

    LongPressRunnable(EditableIconView view) {
        this.view = view;
    }

    @Override
    public void run() {
        synchronized (view.downFlag) {
            if (view.downFlag.get()) {
                view.longPressFired.set(true);
                if (view.editMode && view.dimmed && !view.pressed) {
                    if (view.slidingView != null) {
                        view.slidingView.onLongClick(view);
                    }
                }
            }
        }
    }
}
