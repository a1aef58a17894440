/*
 * Confirm action of the delete progress dialog for a theme. It removes the theme through
 * ThemeManager2, sends a delete log for its id, and then posts DeleteRefreshRunnable to the view's
 * handler so the grid updates on that handler's thread.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.view.View;

import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.receiver.OnlineThemeOperateAssit;

class OnlineDeleteClickListener implements android.view.View.OnClickListener {

    final ThemeDeleteDialogListener listener;

    OnlineDeleteClickListener(ThemeDeleteDialogListener themedeletedialoglistener) {
        listener = themedeletedialoglistener;
    }

    public void onClick(View view) {
        ThemeManager2.getInstance().removeTheme(listener.view.context, listener.theme.id);
        OnlineThemeOperateAssit.sendDeleteDownlog(listener.theme.id);
        listener.view.handler.post(new DeleteRefreshRunnable(this));
    }
}
