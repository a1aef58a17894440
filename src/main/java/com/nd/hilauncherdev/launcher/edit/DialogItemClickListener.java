/*
 * Dialog click listener that only records the index of the clicked item, which getSelectedIndex
 * reads back.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.content.DialogInterface;

class DialogItemClickListener implements
                              DialogInterface.OnClickListener {
    final LauncherEditView view;
    /**
     * Starts at the index given to the constructor and is overwritten on every click, including
     * repeated clicks on the same item.
     */
    private int selectedIndex;

    public DialogItemClickListener(LauncherEditView t,
                                   int selectedIndex) {
        view = t;
        this.selectedIndex = selectedIndex;
    }

    public void setSelectedIndex(int which) {
        this.selectedIndex = which;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        setSelectedIndex(which);
    }
}
