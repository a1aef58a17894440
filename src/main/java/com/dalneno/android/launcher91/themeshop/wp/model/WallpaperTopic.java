/*
 * A category variant for topic banners: it has type 16, a place id of its own, and a TopicBehavior
 * that the constructor puts in place of the CateBehavior set by WpCategory.
 */
package com.dalneno.android.launcher91.themeshop.wp.model;

import android.content.Context;

import com.dalneno.android.launcher91.themeshop.wp.behavior.TopicBehavior;

/**
 * 壁纸专题
 */

public class WallpaperTopic extends WpCategory {

    public int mPlaceId;

    public WallpaperTopic() {

        behavior = new TopicBehavior(this);
    }

    @Override
    public int type() {
        return 16;
    }

    @Override
    public void onClick(Context context, int column, int eventId, int paramsKey) {
        // mPlaceId replaces whatever paramsKey the caller passed.
        super.onClick(context, column, eventId, mPlaceId);
    }
}
