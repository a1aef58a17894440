/*
 * Posted to the view's handler after an online theme is deleted; it removes that theme from the
 * grid adapter and redraws the grid.
 */
package com.nd.hilauncherdev.theme.localtheme;

class DeleteRefreshRunnable implements Runnable {

    final OnlineDeleteClickListener listener;

    DeleteRefreshRunnable(OnlineDeleteClickListener onlinedeleteclicklistener) {
        listener = onlinedeleteclicklistener;
    }

    @Override
    public void run() {
        listener.listener.view.adapter.removeTheme(listener.listener.theme);
        listener.listener.view.adapter.notifyDataSetChanged();
    }
}
