/*
 * Final step after a batch copy finishes; it reacts to any message. It closes the manager's
 * progress dialog, clears dialogShown, appends a timestamp to the summary the worker built, and
 * shows that summary in a confirm dialog. The item list is kept only so the dialog's confirm
 * button can uninstall those packages.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.os.Handler;
import android.os.Message;

import com.dalneno.android.launcher91.myphone.R;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.framework.view.dialog.AppDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class BackupResultHandler extends Handler {
    final AppBackupManager owner;
    final StringBuilder messageBuilder;
    final List items;

    BackupResultHandler(final AppBackupManager owner1, final StringBuilder builder, final List list) {
        owner = owner1;
        messageBuilder = builder;
        items = list;
    }

    @Override
    public void handleMessage(Message msg) {
        if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }
        owner.dialogShown = false;
        messageBuilder.append(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        AppDialog dialog = ViewFactory.createConfirmDialog(owner.context, owner.context.getString(R.string.common_tip), messageBuilder.toString(), new BackupResultDialogListener(this), true);
        dialog.show();
    }
}
