/*
 * Dialog button handler holding a pager view, an anchor view and an app; on click it passes the
 * anchor and app to the pager's onItemDrop, then dismisses the dialog.
 */
package com.nd.hilauncherdev.folder.v8;

import android.content.DialogInterface;
import android.view.View;

import com.nd.hilauncherdev.launcher.model2.AppInfo;

class ConfirmOpenClickListener implements DialogInterface.OnClickListener {

    final FolderV8ItemPagerView pagerView;
    final View anchorView;
    final AppInfo info;

    ConfirmOpenClickListener(FolderV8ItemPagerView view, View anchor, AppInfo appInfo) {
        this.pagerView = view;
        this.anchorView = anchor;
        this.info = appInfo;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        pagerView.onItemDrop(anchorView, info);
        dialogInterface.dismiss();
    }
}
