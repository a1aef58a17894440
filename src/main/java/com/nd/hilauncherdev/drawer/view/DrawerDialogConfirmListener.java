/*
 * Handles confirm on a drawer menu dialog. It closes the dialog, then starts the drawer's sort
 * progress only if the sliding view is showing the app group. On any other group it shows a short
 * toast instead.
 */
package com.nd.hilauncherdev.drawer.view;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

class DrawerDialogConfirmListener implements View.OnClickListener {

    final Dialog dialog;
    final MenuClickListener drawerView;

    DrawerDialogConfirmListener(MenuClickListener drawerView, Dialog dialog){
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
            drawerView.drawerView.showSortProgress();
        }
    }
}
