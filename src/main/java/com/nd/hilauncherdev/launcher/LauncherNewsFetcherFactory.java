/*
 * Chooses the news source for each request: with a network connection it returns a new
 * DrNewsFetcher, otherwise the ServerNewsFetcher obtained for the application context.
 */
package com.nd.hilauncherdev.launcher;

import com.dalneno.android.launcher.newsdk.present.DrNewsFetcher;
import com.dalneno.android.launcher.newsdk.present.NewsFetcher;
import com.dalneno.android.launcher.newsdk.present.NewsFetcherFactory;
import com.dalneno.android.launcher.newsdk.present.ServerNewsFetcher;
import com.nd.hilauncherdev.launcher.news.NewsNetworkChecker;

class LauncherNewsFetcherFactory extends NewsFetcherFactory {

    final LauncherApplication application;

    LauncherNewsFetcherFactory(LauncherApplication application) {
        super();
        this.application = application;
    }

    @Override
    public NewsFetcher getFetcher() {
        // Checked on every getFetcher call, so the choice follows the network state at that
        // moment.
        if (NewsNetworkChecker.isNetworkAvailable(application.getApplicationContext())) {
            return new DrNewsFetcher();
        } else {
            return ServerNewsFetcher.get(application.getApplicationContext());
        }
        
    }
}
