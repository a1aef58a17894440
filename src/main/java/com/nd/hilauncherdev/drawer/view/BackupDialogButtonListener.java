/*
 * Handles the confirm button of the dialog built by DrawerBackupDialogListener. It closes the
 * dialog and then acts on whichever box is checked. With the first box checked, it shows a
 * non-cancelable progress dialog and runs BackupTaskRunnable on a worker thread. With the second
 * box checked, it works on the UI thread: it reloads the app table, passes those rows to
 * deleteItems, refills the app group, resets and relays out the sliding view and shows the bottom
 * edit bar. With neither box checked, only the dismiss happens.
 */
package com.nd.hilauncherdev.drawer.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.CheckBox;

import com.nd.hilauncherdev.app.AppDataFactory;
import com.nd.hilauncherdev.drawer.data.AppDrawerDataManager;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

import java.util.List;

class BackupDialogButtonListener implements View.OnClickListener {

    final Dialog dialog;
    final CheckBox firstBox;
    final CheckBox secondBox;
    final DrawerBackupDialogListener parent;

    BackupDialogButtonListener(DrawerBackupDialogListener parent, Dialog dialog, CheckBox firstBox, CheckBox secondBox){
        this.parent = parent;
        this.dialog = dialog;
        this.firstBox = firstBox;
        this.secondBox = secondBox;

    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (firstBox.isChecked()) {
            // The progress dialog lives on the drawer view and is reused. It is built once, and
            // later confirms only reset its message.
            if (parent.drawerView.drawerView.progressDialog == null) {
                parent.drawerView.drawerView.progressDialog = new ProgressDialog(parent.drawerView.drawerView.context);
                parent.drawerView.drawerView.progressDialog.setMessage(parent.drawerView.drawerView.context
                        .getText(2131296562));
                parent.drawerView.drawerView.progressDialog.setCancelable(false);
            } else {
                parent.drawerView.drawerView.progressDialog.setMessage(parent.drawerView.drawerView.context
                        .getText(2131296562));
            }
            parent.drawerView.drawerView.progressDialog.show();
            // The worker refreshes the database and regroups the items, then signals the drawer's
            // handler when done.
            ThreadUtil2.execute(new BackupTaskRunnable(this));
        } else if (secondBox.isChecked()) {
            final List tempList = AppDataFactory.getInstance().queryAppTable(parent.drawerView.drawerView.context, false);
            AppDrawerDataManager.deleteItems(parent.drawerView.drawerView.getContext(), tempList);

            // The group's own list object is cleared and refilled in place, so anything holding
            // that list sees the new items. The same rows are appended to sortedApps rather than
            // replacing it.
            final List appList = parent.drawerView.drawerView.appGroup.getItems();
            appList.clear();
            appList.addAll(tempList);
            parent.drawerView.drawerView.sortedApps.addAll(tempList);
            parent.drawerView.drawerView.slidingView.resetState();
            parent.drawerView.drawerView.slidingView.relayout();
            parent.drawerView.drawerView.showBottomEditBar();

        }
    }
}
