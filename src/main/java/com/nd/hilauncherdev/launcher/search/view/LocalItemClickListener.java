/*
 * Forwards taps on the local result list to the owner's click handling, looking the item up by
 * position in the local adapter's item list.
 */
package com.nd.hilauncherdev.launcher.search.view;

import android.view.View;
import android.widget.AdapterView;

import com.nd.hilauncherdev.launcher.search.model.SearchItem;

class LocalItemClickListener implements AdapterView.OnItemClickListener {

    final SearchLocalAndRemoteView owner;

    LocalItemClickListener(SearchLocalAndRemoteView view) {
        owner = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        SearchItem searchItem = (SearchItem) owner.localAdapter.getItems()
                .get(position);
        // Items with priority 19 are ignored, so tapping them does nothing through this listener.
        if (searchItem.priority != 19) {
            owner.handleResultClick(view, searchItem);
        }
    }

}
