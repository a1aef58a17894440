package com.nd.hilauncherdev.settings.search;

import android.view.View;

/**
 * Header back button; it closes the settings search.
 */
class GoBackListener implements View.OnClickListener {

    final SettingSearchActivity activity;

    GoBackListener(SettingSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
