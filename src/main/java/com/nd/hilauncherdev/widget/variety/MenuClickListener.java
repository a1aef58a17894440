package com.nd.hilauncherdev.widget.variety;

import android.view.View;

/**
 * The header's menu button opens the templates dialog.
 */
class MenuClickListener implements View.OnClickListener {
    final VarietyTemplatesActivity activity;

    MenuClickListener(VarietyTemplatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTemplatesDialog();
    }
}
