/*
 * Click handler for the refresh action. It closes the popup menu if it is showing, shows a
 * progress dialog that cannot be cancelled, then hands the data reload to a RefreshAppsTask run
 * through ThreadUtil2.
 */
package com.nd.hilauncherdev.drawer.view;

import android.app.ProgressDialog;
import android.view.View;

import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

class RefreshClickListener implements View.OnClickListener {

    final DrawerMainView mainView;

    RefreshClickListener(DrawerMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onClick(View v) {
        if (mainView.popupMenu != null && mainView.popupMenu.isShowing()) {
            mainView.popupMenu.dismiss();
        }
        // The dialog is created once and kept on the main view; later clicks only set its message
        // again before showing it.
        if (mainView.progressDialog == null) {
            mainView.progressDialog = new ProgressDialog(mainView.context);
            mainView.progressDialog.setMessage(mainView.context.getText(2131296562));
            mainView.progressDialog.setCancelable(false);
        } else {
            mainView.progressDialog.setMessage(mainView.context.getText(2131296562));
        }
        mainView.progressDialog.show();
        // The slow query runs off the click thread; RefreshAppsTask reports back through the
        // handler.
        ThreadUtil2.execute(new RefreshAppsTask(this));
    }
}
