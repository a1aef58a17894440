/*
 * Receives a page of news from the SDK fetch started by NewsManager.fetchNews2. The news are
 * queued, and the manager's page counter advances by one, or returns to 1 once the result reports
 * the end. A failure changes nothing, so the same page is requested next time.
 */
package com.nd.hilauncherdev.menu.topmenu.data;

import com.dalneno.android.launcher.newsdk.model.NewsResult;
import com.dalneno.android.launcher.newsdk.present.FetchNewsCallback;

import java.util.List;

class NewsFetchCallback extends FetchNewsCallback {
    final NewsManager manager;

    NewsFetchCallback(NewsManager newsmanager) {
        manager = newsmanager;
    }

    @Override
    protected void onFail(int i, String s) {
    }

    @Override
    protected void onSuccess(NewsResult newsresult) {
        List list = newsresult.getNewList();
        if (list != null) {
            manager.addNews(list);
        }
        if (newsresult.isEnd()) {
            manager.page = 1;
            return;
        } else {
            manager.page = 1 + manager.page;
            return;
        }
    }
}
