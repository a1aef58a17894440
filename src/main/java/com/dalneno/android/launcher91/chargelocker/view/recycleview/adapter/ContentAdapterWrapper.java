/*
 * Wraps an inner RecyclerView adapter with header and footer rows through HeaderFooterAdapter. The
 * header needs no binding. The footer's clear view deletes every stored notification, drops the
 * header and footer views and empties the inner adapter.
 */
package com.dalneno.android.launcher91.chargelocker.view.recycleview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalneno.android.launcher91.chargelocker.R;
import com.dalneno.android.launcher91.chargelocker.view.MainPager.ContentAdapter;
import com.nd.hilauncherdev.framework.view.recycler.HeaderFooterAdapter;
import com.nd.hilauncherdev.notification.NotifStore;

public class ContentAdapterWrapper extends HeaderFooterAdapter {

    public ContentAdapterWrapper(RecyclerView.Adapter wrapped) {
        super(wrapped);
    }

    @Override
    protected void onBindHeader(RecyclerView.ViewHolder holder, int position) {
        //nothing to do.
    }

    @Override
    protected void onBindFooter(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.findViewById(R.id.view_content_clear)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NotifStore.getInstance().deleteAllNotifs();
                        // The wrapped adapter must be a ContentAdapter, otherwise this cast throws
                        // ClassCastException on click.
                        ContentAdapter adapter = (ContentAdapter) mInnerAdapter;
                        mHeaderView = null;
                        mFooterView = null;
                        adapter.removeAll();
                    }
                });
    }
}
