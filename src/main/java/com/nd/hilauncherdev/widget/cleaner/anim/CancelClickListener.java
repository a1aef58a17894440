/*
 * Click handler for taps on the tornado view itself: while the view is clickable and has a
 * listener, it reports onEnd to it.
 */
package com.nd.hilauncherdev.widget.cleaner.anim;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ClearMasterTornado tornado;

    CancelClickListener(ClearMasterTornado tornado) {
        this.tornado = tornado;
    }

    @Override
    public void onClick(View v) {
        if (this.tornado.clickable && this.tornado.listener != null) {
            this.tornado.listener.onEnd();
        }
    }
}
