package com.nd.hilauncherdev.widget.variety;

import android.content.DialogInterface;

/**
 * Cancel in the save dialog closes only the dialog.
 */
class TemplateCancelListener implements DialogInterface.OnClickListener {
    final VarietyTemplatesActivity activity;

    TemplateCancelListener(VarietyTemplatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
