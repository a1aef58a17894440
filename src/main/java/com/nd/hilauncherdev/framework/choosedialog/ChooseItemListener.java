package com.nd.hilauncherdev.framework.choosedialog;

import com.nd.hilauncherdev.framework.view.commonview.ItemClickListener;

class ChooseItemListener implements ItemClickListener {

    final AppChooseDialogActivity activity;

    ChooseItemListener(AppChooseDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // Passes the grid position through unchanged; selection toggling is handled by the
        // activity.
        activity.onItemMultiClick(position);
    }

}
