/*
 * Click listener for an adapter view's items that keeps, in a final field, the folder bottom
 * control bar it was created for.
 */
package com.nd.hilauncherdev.folder.v8;

import android.view.View;
import android.widget.AdapterView;

class BarItemClickListener implements AdapterView.OnItemClickListener {
    final FolderV8BottomControlBar bar;

    BarItemClickListener(FolderV8BottomControlBar bar) {
        this.bar = bar;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
