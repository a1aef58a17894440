/*
 * Caches the views of one search result row together with the SearchItem it shows; it has no
 * behaviour of its own.
 */
package com.nd.hilauncherdev.launcher.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hilauncherdev.launcher.search.model.SearchItem;

public class ResultViewHolder2 {
    public SearchItem item;
    ImageView iconView;
    ImageView badgeView;
    ImageView thumbView;
    TextView titleView;
    TextView subtitleView;
    View dividerView;
    View rowView;
}
