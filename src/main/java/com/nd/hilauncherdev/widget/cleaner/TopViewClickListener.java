/*
 * Click listener that tells the top view's result view the result is done, whichever view was
 * clicked.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.view.View;

class TopViewClickListener implements View.OnClickListener {

    final PushNotifCleanerTopView view;

    TopViewClickListener(PushNotifCleanerTopView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.resultView.notifyResultDone();
    }

}
