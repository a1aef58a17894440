/*
 * One listener per screen cell; a click makes that cell's position the default screen. It does
 * nothing if the cell is already the default, the activity state is 10002, or isFirstMoveDesk is
 * false. Otherwise it swaps mask pictures between the old and new default cells, passes the index
 * to the presenter and enables footer button 1.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.view.View;

class MoveDeskItemClickListener implements View.OnClickListener {
    final MoveDeskItemPreActivity activity;
    private int position = -1;

    public MoveDeskItemClickListener(MoveDeskItemPreActivity theActivity,
                                     int position) {
        activity = theActivity;
        this.position = position;

    }

    public void onClick(View view) {
        view.invalidate();
        if (activity.defaultScreenIndex == position
                || activity.state == 10002
                || !activity.isFirstMoveDesk)
            return;
        if (activity.defaultScreenIndex != position) {
            activity.dataLoaded = false;
        }
        activity.defaultScreenIndex = position;
        if (activity.defaultScreenCell != null) {
            activity.defaultScreenCell
                    .setMaskPicture(activity.maskPicture);
            activity.defaultScreenCell.setIsDefaultScreen(false);
            activity.defaultScreenCell.invalidate();
        }
        ((MoveDeskItemPreScaleCellView) view)
                .setMaskPicture(activity.defaultMaskPicture);
        activity.defaultScreenCell = (MoveDeskItemPreScaleCellView) view;
        activity.defaultScreenCell.setIsDefaultScreen(true);
        activity.defaultScreenCell.invalidate();

        activity.presenter
                .setScreenIndex(activity.defaultScreenIndex);
        activity.footerView.setBottomEnabled(1,
                true);
    }

}
