/*
 * Search event callback that starts a grouped input-box search for the owner's current text. It
 * takes a fresh serial from the shared counter, so any older running task becomes stale.
 */
package com.nd.hilauncherdev.launcher.search.view;

import android.text.TextUtils;

import com.nd.hilauncherdev.launcher.search.adapter.SearchEventListener;
import com.nd.hilauncherdev.launcher.search.e.CallCounter;

/**
 * 本地视图搜索回调方法
 */
class LocalSearchCallback implements SearchEventListener {

    final SearchLocalAndRemoteView owner;

    LocalSearchCallback(SearchLocalAndRemoteView owner) {
        this.owner = owner;
    }

    @Override
    public void onSearch() {
        String input = owner.searchInput.getText().toString();
        // Empty input starts no search and leaves the shown view unchanged.
        if (!TextUtils.isEmpty(input)) {
            GroupSearchThread thread = new GroupSearchThread(owner, input,
                    2, CallCounter.incrementCount("com.nd.hilauncherdev.search.view.SerachLocalViewo"));
            thread.start();
            // The view switches to state 5 right after the thread starts; the results arrive later
            // through the owner's handler.
            owner.setCurrentlyShowView(5);
        }
    }
}
