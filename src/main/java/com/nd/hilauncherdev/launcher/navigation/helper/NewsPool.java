/*
 * Holds fetched news in one process-wide list, skipping items already present by equals, and hands
 * them out from the most recently added end.
 */
package com.nd.hilauncherdev.launcher.navigation.helper;

import com.dalneno.android.launcher.newsdk.model.LauncherNews;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻缓存池
 */
public class NewsPool {

    private List mNewsList;

    NewsPool() {
        mNewsList = new ArrayList();
    }

    public static NewsPool get() {
        return INSTANCEHOLDER.pool;
    }

    public void add(LauncherNews news) {
        if (!mNewsList.contains(news)) {
            mNewsList.add(news);
        }
    }

    public void add(List list) {
        for (Object obj : list) {
            add((LauncherNews) obj);
        }
    }

    public int size() {
        return mNewsList.size();
    }

    public LauncherNews poll() {
        // Returns null unless at least two items remain, so the last item is never handed out.
        if (size() > 1) {
            return (LauncherNews) mNewsList.remove(size() - 1);
        }
        return null;
    }

    public void clear() {
        mNewsList.clear();
    }

    /**
     * The interface field is implicitly static final, created on first use.
     */
    interface INSTANCEHOLDER {

        NewsPool pool = new NewsPool();
    }
}
