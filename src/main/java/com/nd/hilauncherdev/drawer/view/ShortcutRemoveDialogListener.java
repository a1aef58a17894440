/*
 * Handles confirm for removing a shortcut from a folder. It closes the dialog, shows the sliding
 * view's progress dialog and runs ShortcutRemoveTask on a worker thread. That task removes the
 * shortcut from storage and from the given list, then posts ShortcutRemoveFinishRunnable.
 */
package com.nd.hilauncherdev.drawer.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

import java.util.List;

class ShortcutRemoveDialogListener implements DialogInterface.OnClickListener {

    final List items;
    final SlidingCallback folder;
    final AppInfo shortcut;
    final DrawerSlidingView view;

    ShortcutRemoveDialogListener(DrawerSlidingView view, SlidingCallback folder, AppInfo shortcut, List items){
        this.view = view;
        this.folder = folder;
        this.shortcut = shortcut;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // The progress dialog is built once as indeterminate, and its message is set only then.
        // Unlike the uninstall flow, setCancelable is not called here.
        if (view.progressDialog == null) {
            view.progressDialog = new ProgressDialog(view.appContext);
            view.progressDialog.setMessage(view.appContext.getText(2131296554));
            view.progressDialog.setIndeterminate(true);
        }
        view.progressDialog.show();

        ThreadUtil2.execute(new ShortcutRemoveTask(this));
    }
}
