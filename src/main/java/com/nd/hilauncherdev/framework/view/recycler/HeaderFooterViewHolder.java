/*
 * Plain holder for header and footer rows; it wraps the given view and keeps a reference to the
 * adapter that created it.
 */
package com.nd.hilauncherdev.framework.view.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class HeaderFooterViewHolder extends RecyclerView.ViewHolder{

    final HeaderFooterAdapter adapter;

    public HeaderFooterViewHolder(HeaderFooterAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
