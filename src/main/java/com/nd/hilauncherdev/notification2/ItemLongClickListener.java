/*
 * A long press on any grid item switches the sliding view into edit mode, which updates every
 * laid-out editable icon; the method always returns false.
 */
package com.nd.hilauncherdev.notification2;

import android.view.View;

import com.nd.hilauncherdev.framework.view.commonsliding.OnCommonSlidingViewLongClickListener;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;

class ItemLongClickListener implements OnCommonSlidingViewLongClickListener {

    final NotificationToolsActivity activity;

    ItemLongClickListener(NotificationToolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(View v, int index, int row, int type, SlidingCallback slidingDelegate) {
        activity.slidingView.setEditMode(true);
        return false;
    }

}
