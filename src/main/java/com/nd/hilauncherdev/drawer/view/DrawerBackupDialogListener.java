/*
 * Builds the backup dialog from the drawer menu. The menu dialog is closed first. If the sliding
 * view is not showing the app group, a toast is shown instead. Otherwise a custom layout is placed
 * in an AlertDialog and the check boxes are set from whether a local backup zip exists. The click
 * handlers wired here are RestoreCheckBoxListener, BackupDialogButtonListener and
 * DialogDismissListener2. BackupCheckBoxListener is added only when a backup exists.
 */
package com.nd.hilauncherdev.drawer.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.hilauncherdev.drawer.data.AppDrawerDataManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

class DrawerBackupDialogListener implements View.OnClickListener {

    final Dialog dialog;
    final MenuClickListener drawerView;

    DrawerBackupDialogListener(MenuClickListener drawerView, Dialog dialog){
        this.drawerView= drawerView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        if (drawerView.drawerView.slidingView.getCurrentGroup() != drawerView.drawerView.appGroup) {
            Toast.makeText(drawerView.drawerView.context, 2131296424, Toast.LENGTH_SHORT)
                    .show();
        } else {
            RelativeLayout hasBackUpLayout = (RelativeLayout) LayoutInflater.from(drawerView.drawerView.getContext()).inflate(2130903103, null);
            final Dialog backupDialog = new AlertDialog.Builder(
                    drawerView.drawerView.getContext()).create();
            // The dialog is shown before its window content is replaced, so the custom layout is
            // set after the AlertDialog has installed its own content.
            backupDialog.show();
            Window window = backupDialog.getWindow();
            window.setContentView(hasBackUpLayout);

            RelativeLayout local_layout = (RelativeLayout) hasBackUpLayout.findViewById(R.id.local_layout);
            RelativeLayout server_layout = (RelativeLayout) hasBackUpLayout.findViewById(R.id.server_layout);
            final CheckBox localCheckbox = (CheckBox) hasBackUpLayout.findViewById(R.id.local_checkbox);
            final CheckBox serverCheckbox = (CheckBox) hasBackUpLayout.findViewById(R.id.server_checkbox);
            final TextView tvBackupTime = (TextView) hasBackUpLayout.findViewById(R.id.backup_time);
            Button btnConfirm = (Button) hasBackUpLayout.findViewById(R.id.btn_confirm);
            Button btnCancel = (Button) hasBackUpLayout.findViewById(R.id.btn_cancel);
            boolean bCanRestore = false;
            // 判断是否存在备份
            File backupfile = new File(AppDrawerDataManager.BACKUP_DIR + "app.zip");
            // When a backup file exists, the local box starts checked, and the time text shows the
            // file's last-modified time formatted as yyyy-MM-dd HH:mm:ss. Without the file, both
            // boxes start unchecked and a different string is shown.
            if (backupfile.exists()) {
                long lastmodifydatetime = backupfile.lastModified();
                Calendar cld = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                cld.setTimeInMillis(lastmodifydatetime);
                String strDataAndTime = sdf.format(cld.getTime());

                localCheckbox.setChecked(true);
                serverCheckbox.setChecked(false);
                tvBackupTime.setText(String.format(drawerView.drawerView.context.getString(2131297186), strDataAndTime));
                bCanRestore = true;
            } else {
                localCheckbox.setChecked(false);
                serverCheckbox.setChecked(false);
                tvBackupTime.setText(drawerView.drawerView.context.getString(2131297087));
                bCanRestore = false;
            }
            // The local row gets a handler only when a backup exists. Without a backup, only the
            // server box can become checked. Confirming with neither box checked just closes the
            // dialog.
            if(bCanRestore) {
                local_layout.setOnClickListener(new BackupCheckBoxListener(this, localCheckbox, serverCheckbox));
            }
            server_layout.setOnClickListener(new RestoreCheckBoxListener(this, serverCheckbox, localCheckbox));
            btnConfirm.setOnClickListener(new BackupDialogButtonListener(this, backupDialog, localCheckbox, serverCheckbox));
            btnCancel.setOnClickListener(new DialogDismissListener2(this, backupDialog));
        }
    }

}
