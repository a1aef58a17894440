/*
 * Opens SearchActivity from the search button through the launcher that LauncherImageUtil returns,
 * with 'from' set to 1 and request code 11005.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.launcher.search.SearchActivity;

class SearchHotKeyClickListener implements View.OnClickListener {
    final SearchBarController owner;

    SearchHotKeyClickListener(SearchBarController c) {
        this.owner = c;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, SearchActivity.class);
        intent.putExtra("from", 1);
        // With a drawn word and a non-null hint, the hint text and the word's key type go as a
        // hot-key search; otherwise the activity just gets input focus.
        if (owner.currentWord != null
                && owner.searchHintView.getHint() != null) {
            intent.putExtra("searchHotKey", true);
            intent.putExtra("hotKey", owner.searchHintView
                    .getHint());
            intent.putExtra("hotKey_type",
                    owner.currentWord.getKeyType());
        } else {
            intent.putExtra("focusable", true);
        }
        ActivityUtils.startActivityForResultSafely(LauncherImageUtil.getLauncher(),
                intent, 11005);
    }
}
