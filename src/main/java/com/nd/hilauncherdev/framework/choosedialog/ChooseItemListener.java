package com.nd.hilauncherdev.framework.choosedialog;

import com.nd.hilauncherdev.framework.view.commonview.ItemClickListener;

class ChooseItemListener implements ItemClickListener {

    final AppChooseDialogActivity activity;

    ChooseItemListener(AppChooseDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // Passes the tab index through unchanged; the activity shows that tab's lightbar.
        activity.onItemMultiClick(position);
    }

}
