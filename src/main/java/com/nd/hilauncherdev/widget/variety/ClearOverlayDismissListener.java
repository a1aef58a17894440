/*
 * When the templates dialog is dismissed, clears the activity's reference to it, so the activity
 * no longer holds on to the closed dialog.
 */
package com.nd.hilauncherdev.widget.variety;

import android.content.DialogInterface;

class ClearOverlayDismissListener implements DialogInterface.OnDismissListener {
    final VarietyTemplatesActivity activity;

    ClearOverlayDismissListener(final VarietyTemplatesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        activity.templatesDialog = null;
    }
}
