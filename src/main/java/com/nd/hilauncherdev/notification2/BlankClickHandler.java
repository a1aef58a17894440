/*
 * Works like BlankAreaClickListener but is fired by the sliding view's own blank-area callback: a
 * tap on empty grid space ends edit mode if it is active.
 */
package com.nd.hilauncherdev.notification2;

import com.nd.hilauncherdev.framework.view.commonsliding.OnClickBlankListener;

class BlankClickHandler implements OnClickBlankListener {

    final NotificationToolsActivity activity;

    BlankClickHandler(NotificationToolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickBlank() {
        if (activity.slidingView.cancelPendingMove()) {
            activity.slidingView.setEditMode(false);
        }
    }
}
