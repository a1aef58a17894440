/*
 * On the confirm button, opens a progress dialog with the importing message whose action is an
 * ImportRunClickListener.
 */
package com.nd.hilauncherdev.theme.apply;

import android.content.DialogInterface;

import com.nd.hilauncherdev.framework.view.ActionProgressDialog;
import com.nd.hilauncherdev.launcher.R;

class ImportConfirmClickListener implements DialogInterface.OnClickListener {

    /**
     * ImportRunClickListener follows handler.importer from here to reach the lists and import
     * methods.
     */
    final ImportHandler handler;

    ImportConfirmClickListener(ImportHandler handler) {
        this.handler = handler;
    }

    public void onClick(DialogInterface arg0, int arg1) {
        String msg = handler.importer.context.getText(R.string.old_theme_importing).toString();
        new ActionProgressDialog(handler.importer.context, msg, new ImportRunClickListener(this), true);
    }
}
