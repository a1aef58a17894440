/*
 * Positive button of the mobile-data download dialog: it keeps the URL from onDownloadStart and
 * starts the download only after the user agrees.
 */
package com.nd.android.launcherbussinesssdk.ad.server.sdk;

import android.content.DialogInterface;

class ConfirmDownloadClickListener implements DialogInterface.OnClickListener {

    final DownloadStartListener listener;
    final String url;

    ConfirmDownloadClickListener(DownloadStartListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        dlg.dismiss();
        listener.startDownloadService(url);
    }

}
