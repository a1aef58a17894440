/*
 * Wraps one ExternalNews for the launcher and forwards the data getters to it. Exposure and detail
 * actions go through NewsBehavior when the item implements it. Read state comes from the ReadLog
 * singleton, keyed by the item's id and platform.
 */
package com.dalneno.android.launcher.newsdk.model;

import android.content.Context;

import com.dalneno.android.launcher.newsdk.present.NewsBehavior;

/**
 * Launcher处理所有新闻数据的类
 */
public class LauncherNews {

    ExternalNews mNews;

    public LauncherNews(ExternalNews news) {
        mNews = news;
    }


    public void goDetail() {
    }

    /**
     * 以下方法都是ExternalNews接口方法的代理，不用多说
     */
    public String getTitle() {
        return mNews.getTitle();
    }

    public String getContentPreview() {
        return mNews.getContentPreview();
    }

    public String getContent() {
        return mNews.getContent();
    }

    public String getNewsWebUrl() {
        return mNews.getNewsWebUrl();
    }

    public long getId() {
        return mNews.getId();
    }

    public long getPublishTime() {
        return mNews.getPublishTime();
    }

    public String getBannerUrl() {
        return mNews.getBannerUrl();
    }

    public String getThumbUrl() {
        return mNews.getThumbUrl();
    }

    public int getPlatform() {
        return mNews.getPlatform();
    }

    public String getSource() {
        return mNews.getSource();
    }

    public String getType() {
        return mNews.getType();
    }

    public boolean hasRead() {
        // Checks only ReadLog's in-memory map, so it reflects earlier sessions only after
        // ReadLog.loadLog has run.
        return ReadLog.get().hasRead(mNews);
    }

    /**
     * Launcher统一处理曝光，只有实现NewsBehavior接口的新闻才处理，报表统计用
     *
     * @throws IllegalAccessException
     */
    public void show(Context context) throws IllegalAccessException {
        // An item that does not implement NewsBehavior causes an IllegalAccessException rather
        // than a silent no-op.
        if (mNews instanceof NewsBehavior) {
            ((NewsBehavior) mNews).show(context);
        } else {
            throw new IllegalAccessException("unsupport behavior");
        }
    }

    /**
     * 从不同数据源进入详情的处理，并在后台记录阅读状态
     *
     * @throws IllegalAccessException
     */
    public void exploreDetail(final Context context) throws IllegalAccessException {
        if (mNews instanceof NewsBehavior) {
            ((NewsBehavior) mNews).exploreDetail(context);
            // ReadLog.log writes to the database, so it runs on a new thread. The detail view is
            // opened first, and hasRead may still return false until this thread finishes.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ReadLog.get().log(context, mNews);
                }
            }).start();
        } else {
            throw new IllegalAccessException("unsupport behavior");
        }
    }
}
