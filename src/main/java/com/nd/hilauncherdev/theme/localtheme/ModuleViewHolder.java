/*
 * Holds the thumbnail, selected mark, badge and title views of one module grid cell, for
 * ModuleGridAdapter to reuse.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.widget.ImageView;
import android.widget.TextView;

class ModuleViewHolder {
    ImageView thumbnail;
    ImageView selectedMark;
    ImageView badge;
    TextView title;
    final LocalModuleManagerView managerView;

    ModuleViewHolder(LocalModuleManagerView managerView) {
        this.managerView = managerView;
    }
}
