/*
 * Forwards a tap on the clear button of a SearchResultAdapter row to the adapter's
 * SearchEventListener. It does nothing when setClickListener has not supplied one.
 */
package com.nd.hilauncherdev.launcher.search.adapter;

import android.view.View;

import com.nd.hilauncherdev.kitset.commonview.ViewClickCallback;

class ClearClickListener implements ViewClickCallback {
    final SearchResultAdapter adapter;

    ClearClickListener(SearchResultAdapter paramSearchResultAdapter) {
        this.adapter = paramSearchResultAdapter;
    }

    @Override
    public void onViewClick(View view) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onClearClick();
        }
    }
}
