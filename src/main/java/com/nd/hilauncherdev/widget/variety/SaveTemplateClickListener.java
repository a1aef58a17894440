/*
 * Handles a dialog button press by passing the captured name to the widget for the activity's
 * widget id and then closing the activity. It does this whichever button was pressed.
 */
package com.nd.hilauncherdev.widget.variety;

import android.content.DialogInterface;

class SaveTemplateClickListener implements DialogInterface.OnClickListener {
    final VarietyTemplatesActivity activity;
    final String name;

    SaveTemplateClickListener(final VarietyTemplatesActivity activity, final String name) {
        super();
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        VarietyWidget.notifyNameChanged(activity.appWidgetId, name);
        activity.finish();
    }
}
