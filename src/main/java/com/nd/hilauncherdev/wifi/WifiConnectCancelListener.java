/*
 * Click handler for the return button of the dialog that offers to connect to a saved, in-range
 * network; the handler does nothing when pressed.
 */
package com.nd.hilauncherdev.wifi;

import android.content.DialogInterface;

class WifiConnectCancelListener implements DialogInterface.OnClickListener {

    final WifiItemClickListener parent;

    WifiConnectCancelListener(WifiItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        /* 什么都不做 */
    }
}
