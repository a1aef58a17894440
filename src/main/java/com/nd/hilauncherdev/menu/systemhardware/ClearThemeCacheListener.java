/*
 * Handles the clear-theme-cache button the same way as ClearSettingsListener, storing the dialog
 * on the activity and passing ClearThemeCacheTask to ThreadUtil2.execute. Here the dialog message
 * is fixed and the dialog cannot be cancelled, so it stays up until ClearThemeDoneTask hides it.
 */
package com.nd.hilauncherdev.menu.systemhardware;

import android.app.ProgressDialog;
import android.view.View;

import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

class ClearThemeCacheListener implements View.OnClickListener {

    final PandaHomeCheckMainActivity activity;

    ClearThemeCacheListener(PandaHomeCheckMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("正在清除主题缓存..");
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();

        ThreadUtil2.execute(new ClearThemeCacheTask(this));
    }
}
