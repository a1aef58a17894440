/*
 * Handles the clear-settings button. It shows a progress dialog kept in the activity's
 * progressDialog field, where ClearSettingsDoneTask later finds it, then passes ClearSettingsTask
 * to ThreadUtil2.execute. Each click creates a new dialog that replaces the field.
 */
package com.nd.hilauncherdev.menu.systemhardware;

import android.app.ProgressDialog;
import android.view.View;

import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

class ClearSettingsListener implements View.OnClickListener {

    final PandaHomeCheckMainActivity activity;

    ClearSettingsListener(PandaHomeCheckMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage(activity.getString(R.string.clearsettings_waitmsg));
        activity.progressDialog.show();

        ThreadUtil2.execute(new ClearSettingsTask(this));
    }
}
