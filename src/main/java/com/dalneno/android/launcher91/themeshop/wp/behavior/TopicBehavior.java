/*
 * Drives a topic banner. It reuses CateBehavior's preview, but a click empties the shared
 * WallpaperPool and opens the category list marked with catatype "6" and the topic's own place id.
 * The item view gets a logo below the caption and is aligned to the bottom-right corner.
 */
package com.dalneno.android.launcher91.themeshop.wp.behavior;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.wp.activity.WallpaperListByCategoryActivity;
import com.dalneno.android.launcher91.themeshop.wp.model.WallpaperPool;
import com.dalneno.android.launcher91.themeshop.wp.model.WallpaperTopic;
import com.dalneno.android.launcher91.themeshop.wp.view.WallpaperListItemView;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;

/**
 * 专题入口行为
 */

public class TopicBehavior extends CateBehavior {

    /**
     * The same object as the category held by the superclass, kept with its WallpaperTopic type so
     * that mPlaceId can be read.
     */
    private WallpaperTopic wallpaperTopic;

    public TopicBehavior(WallpaperTopic category) {
        super(category);
        wallpaperTopic = category;
    }

    /**
     * The analytics label joins the column and the topic id with an underscore, e.g. column 2 and
     * topic 7 give "2_7"; mPlaceId is used as the place id, not paramsKey.
     */
    @Override
    public void onClick(Context context, int column, int eventId, int paramsKey) {
        // Clears the pooled wallpapers so the list opened next starts from an empty pool.
        WallpaperPool.get().clear();
        Intent intent = new Intent(context, WallpaperListByCategoryActivity.class);
        intent.putExtra("category", wallpaperTopic);
        intent.putExtra("catatype", "6");
        intent.putExtra("placeid", wallpaperTopic.mPlaceId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // 点击专题banner
        HiAnalytics.submitEvent(context, 66600616, column + "_" + wallpaperTopic.id);
    }

    @Override
    public void setView(WallpaperListItemView view) {
        TextView info = view.getInfoView();
        info.setVisibility(View.VISIBLE);
        info.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_ts_wp_topic_logo);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) info.getLayoutParams();
        // Only ALIGN_PARENT_BOTTOM is checked; once it is set, the right alignment added with it
        // is taken as present and the params are left alone. The caption text is not set here,
        // unlike in CateBehavior.
        if (params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] == RelativeLayout.TRUE) return;
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        info.setLayoutParams(params);
    }
}
