/*
 * Click listener that dismisses the TemplatesDialog it was built with, whatever view was clicked.
 */
package com.nd.hilauncherdev.widget.variety;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final TemplatesDialog dialog;

    DialogDismissListener(TemplatesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
