/*
 * Runs when the user confirms deleting a theme in LocalThemeManagerView and picks the deletion
 * path from the theme's type; any type other than 0 or 2 does nothing.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.nd.hilauncherdev.framework.view.ActionProgressDialog;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.info.SceneThemeInfo;

class ThemeDeleteDialogListener implements DialogInterface.OnClickListener {

    final LocalThemeManagerView view;
    final SceneThemeInfo theme;

    ThemeDeleteDialogListener(LocalThemeManagerView localthememanagerview,
                              SceneThemeInfo scenethemeinfo) {
        view = localthememanagerview;
        theme = scenethemeinfo;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        switch (theme.themeType) {
            // Type 0 only opens a progress dialog; its action, OnlineDeleteClickListener, performs
            // the removal and then refreshes the grid.
            case 0:
                new ActionProgressDialog(view.context,
                        view.context.getResources().getString(R.string.operate_caption),
                        view.context.getResources().getString(R.string.line_delete),
                        new OnlineDeleteClickListener(this));
                break;
            case 2:
                // Type 2 drops the theme from ThemeManager2, records it as the view's
                // pendingTheme, and asks the system to uninstall the package named by the theme
                // id. The grid is not updated in this branch.
                ThemeManager2.getInstance().removeTheme(view.context, theme.id);
                view.pendingTheme = theme;
                // The theme id is used directly as the package name in the package: URI.
                Uri uri = Uri.fromParts("package", view.pendingTheme.id, null);
                Intent intent = new Intent(Intent.ACTION_DELETE, uri);
                // Intent.FLAG_ACTIVITY_NEW_TASK is needed when view.context is not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.context.startActivity(intent);
                break;
            default:
                break;
        }
        return;
    }
}
