/*
 * Main-thread handler for LocalThemeManagerView. Message 1 closes a showing dialog and shows the
 * commonSDError toast. Message 2 attaches the adapter to the grid and restores the selected
 * position.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ManagerViewHandler extends Handler {

    final LocalThemeManagerView view;

    ManagerViewHandler(LocalThemeManagerView localthememanagerview) {
        view = localthememanagerview;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                if (view.dialog != null && view.dialog.isShowing() &&
                        message.what == 1) {
                    view.dialog.dismiss();
                    Toast.makeText(view.context, view.context.getString(R.string.commonSDError),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                // setSelection runs after setAdapter so the restored position applies to the newly
                // bound data.
                view.gridView.setAdapter(view.adapter);
                view.gridView.setSelection(view.selectedIndex);
            default:
                break;

        }
    }
}
