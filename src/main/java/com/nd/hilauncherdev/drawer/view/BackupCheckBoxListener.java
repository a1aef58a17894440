/*
 * Makes the local-row check box and the server-row check box act as a radio pair: clicking the row
 * checks the first box and clears the second. A click on a first box that is already checked
 * changes nothing.
 */
package com.nd.hilauncherdev.drawer.view;

import android.view.View;
import android.widget.CheckBox;

class BackupCheckBoxListener implements View.OnClickListener {

    final CheckBox firstBox;
    final CheckBox secondBox;
    final DrawerBackupDialogListener parent;

    BackupCheckBoxListener(DrawerBackupDialogListener parent, CheckBox firstBox, CheckBox secondBox){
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
