/*
 * Binds one news article as a removable row with a thumbnail and a title of up to two ellipsized
 * lines. It reuses the push row's view ids and hides the message line. A tap opens the article,
 * records an analytics event and finishes the hosting Activity.
 */
package com.dalneno.android.launcher91.chargelocker.view.recycleview;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneno.android.launcher.newsdk.model.LauncherNews;
import com.dalneno.android.launcher91.chargelocker.R;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ImageLoader;

public class NewsContentItem extends ContentItem {

    /**
     * Supplies the thumbnail URL and title at bind time, and is the target of show and
     * exploreDetail on click.
     */
    LauncherNews news;

    public NewsContentItem(LauncherNews news) {
        this.news = news;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public boolean removeable() {
        return true;
    }

    @Override
    public AbsListView.LayoutParams getLayoutParams(Context context) {
        return new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.content_item_height));
    }

    @Override
    public void bindViewHolder(final Context context, View view, RecyclerView recyclerView) {
        // The row layout carries push ids, so the unused message view is hidden here.
        view.setLayoutParams(getLayoutParams(context));
        ((TextView) view.findViewById(R.id.view_push_msg)).setVisibility(View.GONE);
        ImageLoader.loadImage(context, (ImageView) view.findViewById(R.id.view_push_icon), news.getThumbUrl());
        TextView titleView = (TextView) view.findViewById(R.id.view_push_title);
        titleView.setText(news.getTitle());
        // Long titles are cut to two lines with a trailing ellipsis.
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show runs before exploreDetail. An IllegalAccessException from either skips the
                // remaining calls, including analytics, but the cast context is still finished
                // afterwards.
                try {
                    news.show(v.getContext());
                    news.exploreDetail(v.getContext());
                    HiAnalytics.submitEvent(v.getContext(), 68900602, "news");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                ((Activity) context).finish();
            }
        });
    }
}
