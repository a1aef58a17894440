/*
 * Calls the number in a grouped search result's description when its call area in
 * GroupedResultAdapter is tapped. Unlike CallClickListener, it sends the analytics event before
 * the call starts, so the event is recorded even if startActivity throws.
 */
package com.nd.hilauncherdev.launcher.search.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.launcher.search.model.SearchItem;

class GroupCallClickListener implements View.OnClickListener {

    final GroupedResultAdapter adapter;
    final SearchItem item;

    GroupCallClickListener(GroupedResultAdapter outerCls, SearchItem item) {
        this.adapter = outerCls;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        HiAnalytics.submitEvent(adapter.context, 61700202, "4");
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + item.getDescription()));
        adapter.context.startActivity(callIntent);
    }
}
