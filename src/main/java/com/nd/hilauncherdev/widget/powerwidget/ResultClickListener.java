/*
 * Forwards a tap on whichever view it is attached to into the result view's notifyCallback.
 */
package com.nd.hilauncherdev.widget.powerwidget;

import android.view.View;

class ResultClickListener implements View.OnClickListener {
    final PowerSaveResultView resultView;

    ResultClickListener(PowerSaveResultView view) {
        resultView = view;
    }

    @Override
    public void onClick(View v) {
        resultView.notifyCallback();
    }
}
