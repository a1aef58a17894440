/*
 * Wired to the server row, with the server box passed first. A click checks the server box and
 * clears the local one. If the server box is already checked, the click changes nothing.
 */
package com.nd.hilauncherdev.drawer.view;

import android.view.View;
import android.widget.CheckBox;

class RestoreCheckBoxListener implements View.OnClickListener {

    final CheckBox firstBox;
    final CheckBox secondBox;
    final DrawerBackupDialogListener parent;

    RestoreCheckBoxListener(DrawerBackupDialogListener parent, CheckBox firstBox, CheckBox secondBox){
        this.parent = parent;
        this.firstBox = firstBox;
        this.secondBox = secondBox;
    }

    @Override
    public void onClick(View v) {
        if (!firstBox.isChecked()) {
            firstBox.setChecked(true);
            secondBox.setChecked(false);
        }
    }
}
