/*
 * Chooses a NewsFetcher by an integer type. Types 0 and 1 give a fresh CM or Dr fetcher on each
 * call. Type 2 and any other value give the shared ServerNewsFetcher singleton. Subclasses also
 * provide a no-argument getFetcher.
 */
package com.dalneno.android.launcher.newsdk.present;

import android.content.Context;

public abstract class NewsFetcherFactory {

    public final NewsFetcher getFetcher(Context ctx, int type) {
        NewsFetcher fetcher = null;
        switch (type) {
            case 0:
                fetcher = new CMNewsFetcher();
                break;
            case 1:
                fetcher = new DrNewsFetcher();
                break;
            case 2:
                // ctx is used only here and in the default branch, to create the singleton on
                // first use.
                fetcher = ServerNewsFetcher.get(ctx);
                break;
            default:
                fetcher = ServerNewsFetcher.get(ctx);
                break;
        }
        return fetcher;
    }

    public abstract NewsFetcher getFetcher();

}
