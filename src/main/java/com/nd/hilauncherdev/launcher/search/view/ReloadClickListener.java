/*
 * Popup action that switches the remote view to its web state, reloads the current page, and
 * closes the action popup if it is showing.
 */
package com.nd.hilauncherdev.launcher.search.view;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final SearchRemoteView owner;

    ReloadClickListener(SearchRemoteView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.setCurrentlyShowView(2);
        owner.webView.reload();
        if (owner.popupWindow != null && owner.popupWindow.isShowing()) {
            owner.popupWindow.dismiss();
        }
    }

}
