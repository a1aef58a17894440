/*
 * Handles the positive button of an uninstall confirmation. It closes the dialog, shows the
 * drawer's progress dialog and runs DrawerUninstallTask on a worker thread. That task removes the
 * app's item and posts DrawerUninstallFinishRunnable, which closes the progress dialog and
 * restores the page.
 */
package com.nd.hilauncherdev.drawer.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

class DrawerUninstallDialogListener implements DialogInterface.OnClickListener {

    final AppInfo info;
    final Context context;
    final SlidingCallback item;
    final DrawerMainView view;

    DrawerUninstallDialogListener(DrawerMainView view,Context context, SlidingCallback item, AppInfo info){
        this.view = view;
        this.context = context;
        this.item = item;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // The progress dialog is created lazily and is non-cancelable. Later uninstalls reuse the
        // same instance and only reset its message.
        if (view.progressDialog == null) {
            view.progressDialog = new ProgressDialog(context);
            view.progressDialog.setMessage(context.getText(2131296554));
            view.progressDialog.setCancelable(false);
        } else {
            view.progressDialog.setMessage(context.getText(2131296554));
        }
        view.progressDialog.show();

        ThreadUtil2.execute(new DrawerUninstallTask(this));
    }
}
