/*
 * Click handler for whole list rows that does nothing; only the per-app buttons inside a row
 * react.
 */
package com.nd.hilauncherdev.launcher.extensions.applist.view;

import android.view.View;

/**
 * 点击列表行本身时不做任何处理
 */
class NoOpClickListener implements View.OnClickListener {
    final AllAppsAdapter adapter;

    NoOpClickListener(AllAppsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
