/*
 * Footer row of the content list: it spans the full width, wraps its height, and has a clear
 * control that deletes all stored notifications and then empties the list adapter.
 */
package com.dalneno.android.launcher91.chargelocker.view.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;

import com.dalneno.android.launcher91.chargelocker.R;
import com.dalneno.android.launcher91.chargelocker.view.MainPager;
import com.nd.hilauncherdev.notification.NotifStore;

public class FooterContent extends ContentItem {

    @Override
    public AbsListView.LayoutParams getLayoutParams(Context context) {
        return new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void bindViewHolder(Context context, View targetView, final RecyclerView recyclerView) {
        // The listener is set again on each bind and captures the recycler view passed in.
        targetView.findViewById(R.id.view_content_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored notifications are deleted first; then the list's adapter, which must be a
                // MainPager.ContentAdapter, removes all its items.
                NotifStore.getInstance().deleteAllNotifs();
                ((MainPager.ContentAdapter) recyclerView.getAdapter()).removeAll();
            }
        });
    }

    @Override
    public int getType() {
        return ContentItem.TYPE_FOOTER;
    }

    @Override
    public boolean removeable() {
        return true;
    }
}
