/*
 * Opens WifiStaticIpDialogActivity for a result when the static IP view is clicked.
 */
package com.nd.hilauncherdev.wifi;

import android.content.Intent;
import android.view.View;

class WifiStaticIpClickListener implements View.OnClickListener {

    final WifiSetMainActivity activity;

    WifiStaticIpClickListener(WifiSetMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity.context,
                WifiStaticIpDialogActivity.class);
        // The activity's onActivityResult receives request code 1 for this dialog.
        this.activity.startActivityForResult(intent, 1);
    }
}
