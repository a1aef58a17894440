/*
 * Click handler for the return button of the connected-network dialog that WifiItemClickListener
 * builds; the handler does nothing when pressed.
 */
package com.nd.hilauncherdev.wifi;

import android.content.DialogInterface;

class WifiCancelDialogListener implements DialogInterface.OnClickListener {

    final WifiItemClickListener parent;

    WifiCancelDialogListener(WifiItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        /* 什么都不做 */
    }
}
