/*
 * Click listener that calls the sliding view's onActionClicked unless the click comes within 200
 * ms of the view's lastActionTime.
 */
package com.nd.hilauncherdev.readme.personality;

import android.view.View;

class SlidingViewClickListener implements View.OnClickListener {
    SlidingViewClickListener(PersonalityGuideSlidingView slidingview) {
        super();
        this.slidingView = slidingview;
    }

    public void onClick(View view) {
        if ((System.currentTimeMillis() - this.slidingView.lastActionTime) < 200) {
            // A dropped click also moves the timestamp forward.
            this.slidingView.lastActionTime = System.currentTimeMillis();
            return;
        }

        this.slidingView.onActionClicked();
    }

    final PersonalityGuideSlidingView slidingView;
}
