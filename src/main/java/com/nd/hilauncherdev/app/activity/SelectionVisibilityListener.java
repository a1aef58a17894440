/*
 * Selection listener for AppRenameActivity's edit field: the underline is visible while a range is
 * selected (start differs from end) and becomes invisible, still keeping its layout space, when
 * only a cursor remains.
 */
package com.nd.hilauncherdev.app.activity;

import android.view.View;

import com.nd.hilauncherdev.folder.view.OnSelectionChangedListener;

class SelectionVisibilityListener implements OnSelectionChangedListener {

    final AppRenameActivity activity;

    SelectionVisibilityListener(AppRenameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(int start, int end) {
        if (start != end) {
            activity.underlineView.setVisibility(View.VISIBLE);
        } else {
            activity.underlineView.setVisibility(View.INVISIBLE);
        }
    }

}
