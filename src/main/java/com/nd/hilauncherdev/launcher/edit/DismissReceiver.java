/*
 * Broadcast receiver that dismisses the edit view's progress dialog on any intent it receives,
 * ignoring the intent's action and extras, and does nothing when no dialog is set.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DismissReceiver extends BroadcastReceiver {
    final LauncherEditView view;

    DismissReceiver(LauncherEditView v) {
        view = v;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (view.mProgressDialog != null) {
            view.mProgressDialog.dismiss();
        }
    }
}
