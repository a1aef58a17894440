/*
 * Receives progress counts from a backup worker on the UI thread and updates the progress bar and
 * percentage label in the given layout. A count below the maximum is shown as progress. A count at
 * or above it switches the layout to its completed state and refreshes the manager's app cache.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalneno.android.launcher91.myphone.R;
import com.nd.hilauncherdev.myphone.backup.domain.BackupConfig;

class BackupProgressHandler extends Handler {
    final AppBackupManager owner;
    final int maxProgress;
    final ProgressBar progressBar;
    final TextView progressText;
    final String title;
    final LinearLayout layout;

    BackupProgressHandler(final AppBackupManager owner1, final int max, final ProgressBar progressbar, final TextView textview, final String s, final LinearLayout linearlayout) {
        owner = owner1;
        maxProgress = max;
        progressBar = progressbar;
        progressText = textview;
        title = s;
        layout = linearlayout;
    }

    @Override
    public void handleMessage(Message msg) {
        // For example, with a maximum of 8, what 3 gives 3/8*100 = 37.5, shown as title(37.5%).
        if (msg.what < maxProgress) {
            progressBar.setProgress(msg.what);
            float temp2 = ((float)msg.what / (float)maxProgress) * 100f;
            progressText.setText(title + "(" + String.format("%.1f", new Object[] {Float.valueOf(temp2)}) + "%)");
        } else {
            // Completion: the stop controls are hidden, the backup directory is appended to the
            // label, the completed view is shown and the bar is hidden.
            layout.findViewById(R.id.stopLayout).setVisibility(View.GONE);
            TextView titleBackupText = (TextView)layout.findViewById(R.id.backup_dir);
            titleBackupText.setText(titleBackupText.getText() + ":" + BackupConfig.appBackupDir);
            layout.findViewById(R.id.completeLayout).setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            owner.cache.refresh("app");
        }
    }
}
