/*
 * Negative button of the mobile-data download dialog: it dismisses the dialog and closes the
 * browser without starting the download.
 */
package com.nd.android.launcherbussinesssdk.ad.server.sdk;

import android.content.DialogInterface;

class CancelDownloadClickListener implements DialogInterface.OnClickListener {

    final DownloadStartListener listener;

    CancelDownloadClickListener(DownloadStartListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        dlg.dismiss();
        listener.activity.closeBrowser();
    }
}
