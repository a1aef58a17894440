/*
 * Cancel-button handler for the dialog built in RecommendWrapper.handleDownloaded. Clicking only
 * closes the dialog and leaves the downloaded APK in place.
 */
package com.nd.hilauncherdev.recommend;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final RecommendWrapper outer;

    DismissClickListener(RecommendWrapper paramRecommendWrapper) {
        outer = paramRecommendWrapper;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
    }
}
