/*
 * Dialog button handler that only dismisses the dialog when clicked, taking no action on the item
 * or the pager.
 */
package com.nd.hilauncherdev.folder.v8;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final FolderV8ItemPagerView pagerView;

    DismissClickListener(FolderV8ItemPagerView view) {
        this.pagerView = view;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
