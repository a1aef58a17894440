/*
 * Click listener whose onClick does nothing; the stored edit view is never read.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final LauncherEditView view;

    NoOpClickListener(LauncherEditView t) {
        view = t;
    }

    @Override
    public void onClick(View v) {
        // no op
    }
}
