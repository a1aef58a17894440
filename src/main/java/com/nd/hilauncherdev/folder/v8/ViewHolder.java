/*
 * Caches a recommendation row's icon, title and count views, plus the bar, so recycled rows skip
 * findViewById.
 */
package com.nd.hilauncherdev.folder.v8;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    final FolderV8BottomControlBar bar;
    ImageView icon;
    TextView title;
    TextView count;

    ViewHolder(FolderV8BottomControlBar bar) {
        this.bar = bar;
    }
}
