/*
 * Item click handler on the detail page that passes each tapped position to toggleSelection on the
 * activity's gridAdapter, which flips that row's selected state.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.view.View;
import android.widget.AdapterView;

class ThemeItemClickListener implements AdapterView.OnItemClickListener {

    final LocalThemeDetailActivity activity;

    ThemeItemClickListener(LocalThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        activity.gridAdapter.toggleSelection(position);
    }
}
