/*
 * Buffers fetched news in a concurrent deque that createNewsItem drains one entry at a time. More
 * pages are requested only when the buffer runs low relative to the number of news cells in the
 * current grid strategy.
 */
package com.nd.hilauncherdev.menu.topmenu.data;

import android.content.Context;

import com.dalneno.android.launcher.newsdk.NewsProxy;
import com.dalneno.android.launcher.newsdk.model.LauncherNews;
import com.nd.hilauncherdev.menu.topmenu.item.GridLayoutConfig;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * 新闻列表管理类
 */
public class NewsManager {

    private static NewsManager instance;
    private ConcurrentLinkedDeque queue;
    /**
     * Next page to request. It is package-visible so NewsFetchCallback can advance or reset it.
     */
    int page;


    public static NewsManager getInstance() {
        synchronized (NewsManager.class) {
            if (instance == null) {
                instance = new NewsManager();
            }
        }

        return instance;
    }

    private NewsManager() {
        queue = new ConcurrentLinkedDeque();
        page = 1;
    }

    void addNews(List news) {
        queue.addAll(news);
    }

    public LauncherNews pollNews(Context context) {
        return queue.isEmpty() ? null : (LauncherNews) queue.poll();
    }

    public void fetchNews2(Context context) {
        if (shouldFetch(context)) {
            // The page is advanced only in the callback, so calls made before it arrives request
            // the same page again.
            NewsProxy.get().fetchNews(10006L, page, new NewsFetchCallback(this));
        }
    }

    private boolean shouldFetch(Context context) {
        GridLayoutConfig config = TopMenuStrategyManager.getInstance().getStrategy(context);
        int[] types = config.getCellTypes();
        int count = 0;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == 4 || types[i] == 12) {
                count++;
            }
        }

        // With n news cells (types 4 or 12), a fetch happens while the queue size is at most 2n+1.
        // For example, with 2 cells, a queue of 5 fetches and a queue of 6 does not.
        return count >= queue.size() - (count + 1);
    }


}
