/*
 * Long-pressing the hint opens a SearchDialog whose confirm hides the search bar for good.
 * Returning false leaves the long press unconsumed.
 */
package com.nd.hilauncherdev.launcher;

import android.view.View;

import com.nd.hilauncherdev.launcher.search.dialog.SearchDialog;

class SearchBarLongClickListener implements View.OnLongClickListener {
    final SearchBarController owner;

    SearchBarLongClickListener(SearchBarController c) {
        this.owner = c;
    }

    @Override
    public boolean onLongClick(View v) {
        SearchDialog dialog = new SearchDialog(owner.context);
        dialog.show();
        dialog.setConfirmListener(new SearchDialogDismissCallback(this));
        return false;
    }
}
