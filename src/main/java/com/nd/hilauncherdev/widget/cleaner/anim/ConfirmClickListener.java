/*
 * Click handler for the confirm button: while the tornado is clickable and has a listener, it
 * reports onStart to that listener.
 */
package com.nd.hilauncherdev.widget.cleaner.anim;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final ClearMasterTornado tornado;

    ConfirmClickListener(ClearMasterTornado tornado) {
        this.tornado = tornado;
    }

    @Override
    public void onClick(View v) {
        if (this.tornado.clickable && this.tornado.listener != null) {
            this.tornado.listener.onStart();
        }
    }
}
