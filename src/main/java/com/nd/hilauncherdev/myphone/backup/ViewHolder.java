/*
 * Holds the child views of one list row so getView can bind a recycled row without calling
 * findViewById again; the holder is stored as the row view's tag.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    public ImageView icon;
    public TextView titleText;
    public TextView sizeText;
    public TextView timeText;
    public CheckBox checkBox;

    final BackupAppListAdapter owner;

    ViewHolder(BackupAppListAdapter backupapplistadapter) {
        owner = backupapplistadapter;
    }
}
