/*
 * Click handler for the return button of the out-of-range network dialog; the handler does nothing
 * when pressed.
 */
package com.nd.hilauncherdev.wifi;

import android.content.DialogInterface;

class WifiScopeTipDialogListener implements DialogInterface.OnClickListener {

    final WifiItemClickListener parent;

    WifiScopeTipDialogListener(WifiItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        /* 什么都不做 */
    }
}
