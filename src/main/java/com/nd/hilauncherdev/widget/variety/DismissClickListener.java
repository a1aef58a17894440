/*
 * Click handler that dismisses the TemplatesDialog it was built with and keeps no state of its
 * own.
 */
package com.nd.hilauncherdev.widget.variety;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final TemplatesDialog dialog;

    DismissClickListener(TemplatesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
