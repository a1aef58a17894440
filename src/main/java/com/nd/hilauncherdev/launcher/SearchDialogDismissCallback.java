/*
 * On dialog confirm, stops the keyword timer and hides the bar without animation. It also saves
 * the hide preference, so show, hide and slide calls return early from then on, and shifts the
 * workspace by the bar height in pixels.
 */
package com.nd.hilauncherdev.launcher;

import android.view.View;

import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.launcher.search.dialog.ConfirmListener;

class SearchDialogDismissCallback implements ConfirmListener {
    final SearchBarLongClickListener owner;

    SearchDialogDismissCallback(SearchBarLongClickListener l) {
        this.owner = l;
    }

    @Override
    public void onConfirm() {
        owner.owner.stopRotation();
        owner.owner.searchBarView.setVisibility(View.GONE);
        LauncherPreferences.getInstance().setHideLauncherSearchBar(true);
        owner.owner.launcher.mWorkspace.adjustForSearchBarHidden(owner.owner.context.getResources().getDimensionPixelSize(R.dimen.launcher_search_bar_height));

    }
}
