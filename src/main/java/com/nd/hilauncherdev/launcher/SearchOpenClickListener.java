/*
 * Opens SearchActivity from a tap on the hint. Unlike the search button, it always asks for input
 * focus and never passes a hot key, with the same 'from' value 1 and request code 11005.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.launcher.search.SearchActivity;

class SearchOpenClickListener implements View.OnClickListener {
    final SearchBarController owner;

    SearchOpenClickListener(SearchBarController c) {
        this.owner = c;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, SearchActivity.class);
        intent.putExtra("from", 1);
        intent.putExtra("focusable", true);
        ActivityUtils.startActivityForResultSafely(LauncherImageUtil.getLauncher(),
                intent, 11005);
    }
}
