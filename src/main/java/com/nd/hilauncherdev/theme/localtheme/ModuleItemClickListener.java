/*
 * Tapping any gallery item toggles the detail activity's controls; the tapped position and view
 * are ignored.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.view.View;
import android.widget.AdapterView;

class ModuleItemClickListener implements AdapterView.OnItemClickListener {

    final LocalModuleDetailActivity owner;

    ModuleItemClickListener(LocalModuleDetailActivity localmoduledetailactivity) {
        owner = localmoduledetailactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        owner.toggleControls();
    }
}
