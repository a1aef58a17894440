/*
 * Implements both the news data and behavior contracts for the CM platform, but carries no item
 * data. Text and URL getters return null, id and publish time return zero, and show and
 * exploreDetail do nothing. Only the platform, PLATFORM_CM, and the source code, SOURCE_CM,
 * identify such an item.
 */
package com.dalneno.android.launcher.newsdk.model;

import android.content.Context;

import com.dalneno.android.launcher.newsdk.present.NewsBehavior;

public class CMNews implements ExternalNews, NewsBehavior {

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getContentPreview() {
        return null;
    }

    @Override
    public String getContent() {
        return null;
    }

    @Override
    public String getNewsWebUrl() {
        return null;
    }

    @Override
    public int getPlatform() {
        return ExternalNews.PLATFORM_CM;
    }

    @Override
    public String getType() {
        // Type is the fixed string "0", the same value ServerNews returns.
        return "0";
    }

    @Override
    public long getId() {
        return 0;
    }

    @Override
    public long getPublishTime() {
        return 0;
    }

    @Override
    public String getBannerUrl() {
        return null;
    }

    @Override
    public String getThumbUrl() {
        return null;
    }

    @Override
    public void show(Context context) {

    }

    @Override
    public void exploreDetail(Context context) {

    }

    @Override
    public String getSource() {
        return NewsSource.SOURCE_CM;
    }
}
