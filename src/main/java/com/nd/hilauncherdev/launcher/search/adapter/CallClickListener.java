/*
 * Places a phone call to the number held in a search result's description when its call area in
 * SearchResultAdapter is tapped, then records an analytics event. ACTION_CALL dials directly
 * instead of opening the dialer, which on Android needs the call permission.
 */
package com.nd.hilauncherdev.launcher.search.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.launcher.search.model.SearchItem;

class CallClickListener implements View.OnClickListener {

    final SearchResultAdapter adapter;
    final SearchItem item;

    CallClickListener(SearchResultAdapter outerCls, SearchItem item) {
        this.adapter = outerCls;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + item.getDescription()));
        adapter.context.startActivity(callIntent);
        HiAnalytics.submitEvent(adapter.context, 61700202, "4");
    }
}
