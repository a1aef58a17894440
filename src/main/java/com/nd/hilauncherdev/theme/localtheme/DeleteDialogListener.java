/*
 * Dialog button handler on the theme detail page that branches on the theme's state. State 0 opens
 * an ActionProgressDialog asking the user to confirm deletion, and its confirm goes to
 * DeleteConfirmListener. State 2 removes the theme record and opens the system uninstall screen
 * for its package. Any other state does nothing.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.nd.hilauncherdev.framework.view.ActionProgressDialog;
import com.nd.hilauncherdev.theme.ThemeManager2;

/**
 * 主题详情页面 提示删除主题对话框事件监听
 */
class DeleteDialogListener implements DialogInterface.OnClickListener {

    final LocalThemeDetailActivity activity;

    DeleteDialogListener(LocalThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int themeState = activity.theme.getState();
        // Nothing is removed yet in this branch; DeleteConfirmListener does the work only if the
        // user confirms.
        if (themeState == 0) {
            new ActionProgressDialog(activity.context,
                    activity.context.getResources().getString(
                            R.string.theme_manager_delete),
                    activity.context.getResources()
                            .getString(
                                    R.string.theme_manager_delete_msg),
                    new DeleteConfirmListener(this));
        } else if (themeState == 2) {
            ThemeManager2.getInstance().removeTheme(
                    activity.context, activity.theme.getPackageName());
            activity.needsCheck = true;
            // Builds a "package:" URI from the theme's package name, which is the form
            // ACTION_DELETE uses to name the app to uninstall.
            Uri packageUri = Uri.fromParts("package", activity.theme.getPackageName(),
                    null);
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE,
                    packageUri);
            uninstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.context.startActivity(uninstallIntent);
        }
    }
}
