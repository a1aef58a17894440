/*
 * Runnable that, when run, selects the item at the stored index in the edit view.
 */
package com.nd.hilauncherdev.launcher.edit;

class SwitchPageTask implements Runnable {
    final LauncherEditView view;
    final int index;

    SwitchPageTask(LauncherEditView t, int i) {
        view = t;
        index = i;
    }

    @Override
    public void run() {
        view.selectItem(index);
    }
}
