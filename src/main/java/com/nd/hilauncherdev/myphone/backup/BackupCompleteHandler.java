/*
 * Runs on the manager's handler after a single APK copy. It closes the progress dialog, appends an
 * outcome line and a timestamp to the manager's shared messageBuilder, and builds a confirm dialog
 * from that text. The copy result code arrives in what and the package name in obj. The dialog is
 * shown only when no batch backup is running.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.os.Handler;
import android.os.Message;

import com.dalneno.android.launcher91.myphone.R;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.framework.view.dialog.AppDialog;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.myphone.backup.domain.BackupConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class BackupCompleteHandler extends Handler {
    final AppBackupManager owner;

    BackupCompleteHandler(final AppBackupManager owner1) {
        owner = owner1;
    }

    @Override
    public void handleMessage(Message msg) {
        AppDialog dialog;
        if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }
        // Cleared here so that another backup dialog may be opened once this result has arrived.
        owner.dialogShown = false;
        String packageName = (String)msg.obj;
        // -3 appends the not-found text, -2 the success text and -1 the error text; any other code
        // adds no outcome line, only the timestamp.
        switch (msg.what) {
            case -3:
                owner.messageBuilder.append(owner.context.getString(R.string.myphone_backup_nofound));
                owner.messageBuilder.append("\n");
                break;
            case -2:
                owner.messageBuilder.append(owner.context.getString(R.string.myphone_backup_sueecss));
                owner.messageBuilder.append("\n");
                break;
            case -1:
                // On failure, the file <backup dir>/<package>.apk is removed if it exists, so no
                // copy is kept for that package.
                File temp = new File(FileUtils.getDirPath(BackupConfig.appBackupDir) + "/" + packageName + ".apk");
                if (temp.exists()) {
                    temp.delete();
                }
                owner.messageBuilder.append(owner.context.getString(R.string.myphone_backup_error));
                owner.messageBuilder.append("\n");
                break;
        }

        // Timestamp with minute precision, in yyyy-MM-dd HH:mm form, closes the message.
        owner.messageBuilder.append(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        dialog = ViewFactory.createConfirmDialog(owner.context, owner.context.getString(R.string.common_tip), owner.messageBuilder.toString(), new BackupCompleteDialogListener(this, packageName), true);
        // While a batch backup is running, the dialog is built but not shown.
        if (!BackupConfig.isBackupRunning) {
            dialog.show();
        }
    }
}
