/*
 * Caches one backup row's views in that row's tag, so getView can skip repeated findViewById calls
 * on recycled views.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder
 */
class ItemViewHolder {
    public ImageView icon;
    public TextView nameView;
    public TextView statusView;
    public CheckBox checkBox;
}
