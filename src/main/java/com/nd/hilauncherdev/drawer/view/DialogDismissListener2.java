/*
 * Handles the cancel button of the backup dialog. It only dismisses the dialog it was given and
 * leaves the check boxes and the data untouched.
 */
package com.nd.hilauncherdev.drawer.view;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener2 implements View.OnClickListener {

    final Dialog dialog;
    final DrawerBackupDialogListener parent;

    DialogDismissListener2(DrawerBackupDialogListener parent, Dialog dialog){
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
