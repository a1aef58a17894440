/*
 * A handler that builds and shows the old-theme notice dialog for every message it receives,
 * ignoring the message contents. OK starts the import through ImportConfirmClickListener. Cancel
 * records the checkbox choice through ImportCheckboxClickListener.
 */
package com.nd.hilauncherdev.theme.apply;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.framework.view.dialog.AppDialog;
import com.nd.hilauncherdev.launcher.R;

class ImportHandler extends Handler {
    final ThemeImporter importer;

    ImportHandler(ThemeImporter importer) {
        super();
        this.importer = importer;
    }

    public void handleMessage(Message msg) {
        // The same inflated view goes to the dialog and to the cancel listener, so that listener
        // can find the checkbox inside it.
        View view = View.inflate(importer.context,
                R.layout.progress_dialog_warning, null);
        AppDialog dlg = ViewFactory.createDialogWithView(importer.context, -1,
                importer.context.getString(
                        R.string.old_theme_notice_title),
                importer.context.getString(
                        R.string.old_theme_notice),
                view,
                importer.context.getText(
                        R.string.common_button_ok),
                importer.context.getText(R.string.common_button_cancel),
                new ImportConfirmClickListener(
                        this),
                new ImportCheckboxClickListener(this,
                        view));
        if (importer.context != null) {
            // Any exception from show is printed and the dialog is dropped, so a failed show does
            // not propagate out of handleMessage.
            try {
                dlg.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
