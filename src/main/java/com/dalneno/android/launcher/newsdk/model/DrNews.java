/*
 * Adapts one DR SDK summary item to the launcher's news contracts. Data getters read straight from
 * the wrapped SDKBaseNewsSummary. show reports an exposure to NewsSDK once per instance.
 * exploreDetail hands navigation to NewsSDK with a callback that opens the item's page URL itself.
 * The item is fixed at construction and every data getter dereferences it, so it must not be null.
 */
package com.dalneno.android.launcher.newsdk.model;

import android.content.Context;

import com.dalneno.android.contentsdk.bean.summary.SDKBaseNewsSummary;
import com.dalneno.android.launcher.newsdk.present.NewsBehavior;
import com.dalneno.android.launcher.newsdk.util.Utils;
import com.dalneno.news.sdk.NewsSDK;

public class DrNews implements ExternalNews, NewsBehavior {

    private SDKBaseNewsSummary mItem;
    /**
     * Set on the first show call, so repeated calls on the same instance send no further exposure
     * report.
     */
    private boolean mHasShow;

    public DrNews(SDKBaseNewsSummary item) {
        mItem = item;
    }

    @Override
    public String getTitle() {
        return mItem.getTitle();
    }

    @Override
    public String getContentPreview() {
        //at the moment,dr has no content field return to UI
        return null;
    }

    @Override
    public String getContent() {
        //at the moment,dr has no content field return to UI
        return null;
    }

    @Override
    public String getNewsWebUrl() {
        return mItem.getPageUrl();
    }

    @Override
    public int getPlatform() {
        return ExternalNews.PLATFORM_DR;
    }

    @Override
    public String getType() {
        return mItem.getType();
    }

    @Override
    public long getId() {
        return mItem.getId();
    }

    @Override
    public long getPublishTime() {
        return mItem.getPublishTime();
    }

    @Override
    public String getBannerUrl() {
        return mItem.getBannerImageUrl();
    }

    @Override
    public String getThumbUrl() {
        return mItem.getThumbnailImageUrl();
    }

    @Override
    public void show(Context context) {
        if (!mHasShow) {
            mHasShow = true;
            //上报新闻显示
            NewsSDK.prepareNews(mItem);
        }
    }

    @Override
    public String getSource() {
        return NewsSource.SOURCE_DR;
    }

    @Override
    public void exploreDetail(final Context context) {
        //跳转交给DR处理，Launcher拦截不让直接跳转，自行打开网页
        NewsSDK.enterNewsDetail(mItem, false, new NewsSDK.IInterceptEnterDetail() {
            @Override
            public boolean interceptEnterDetailForNews(String Id) {
                // Opens the page URL from getNewsWebUrl() through Utils; the id the SDK passes in
                // is not used.
                Utils.exploreDetail(context, getNewsWebUrl());
                return true;
            }
        });
    }
}
