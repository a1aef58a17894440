/*
 * Opens the app chooser when the add button is tapped. It passes the stored items whose itemType
 * is 0 so the chooser can show them as already selected, and
 * NotificationToolsActivity.onActivityResult handles the reply.
 */
package com.nd.hilauncherdev.notification2;

import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.framework.choosedialog.AppChooseDialogActivity;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class AddAppClickListener implements View.OnClickListener {

    final NotificationToolsActivity activity;

    AddAppClickListener(NotificationToolsActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AppChooseDialogActivity.class);
        // With no stored items, the "selected" extra is left out entirely.
        if (activity.apps != null && activity.apps.size() > 0) {
            List selected = new ArrayList();
            for (int j = 0; j < activity.apps.size(); j++) {
                if (((AppInfo) activity.apps.get(j)).itemType == 0) {
                    selected.add(((AppInfo) activity.apps.get(j)).toSerializable());
                }
            }
            intent.putExtra("selected", (Serializable) selected);
        }
        // Request code 1 is the value that NotificationToolsActivity's initialState field is
        // compared against.
        activity.startActivityForResult(intent, 1);
        activity.overridePendingTransition(2130968588, 2130968590);
    }

}
