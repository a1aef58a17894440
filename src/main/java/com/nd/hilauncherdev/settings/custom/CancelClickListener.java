/*
 * Closes the icon size dialog through its host's dialog when the cancel view is clicked, changing
 * no setting.
 */
package com.nd.hilauncherdev.settings.custom;

import android.view.View;

/**
 * Cancel action click listener
 */
class CancelClickListener implements View.OnClickListener {
    private final IconSizeDialog host;

    CancelClickListener(IconSizeDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.getDialog().dismiss();
    }
}
