/*
 * Click handler for the reload action. It closes the popup menu if it is showing, shows a progress
 * dialog that cannot be cancelled, then hands the table rebuild to a ReloadAppsTask run through
 * ThreadUtil2.
 */
package com.nd.hilauncherdev.drawer.view;

import android.app.ProgressDialog;
import android.view.View;

import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

class ReloadClickListener implements View.OnClickListener {

    final DrawerMainView mainView;

    ReloadClickListener(DrawerMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onClick(View v) {
        if (mainView.popupMenu != null && mainView.popupMenu.isShowing()) {
            mainView.popupMenu.dismiss();
        }
        // The dialog is shared with the refresh action: it is built on first use and afterwards
        // only gets its message set again.
        if (mainView.progressDialog == null) {
            mainView.progressDialog = new ProgressDialog(mainView.context);
            mainView.progressDialog.setMessage(mainView.context.getText(2131296562));
            mainView.progressDialog.setCancelable(false);
        } else {
            mainView.progressDialog.setMessage(mainView.context.getText(2131296562));
        }
        mainView.progressDialog.show();
        ThreadUtil2.execute(new ReloadAppsTask(this));
    }
}
