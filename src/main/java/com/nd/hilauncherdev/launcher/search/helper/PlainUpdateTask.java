/*
 * Fetches popular words for a country code. For any non-null result it overwrites the saved fetch
 * time with the server's time, without comparing it to the previous one. A non-empty list then
 * replaces the stored words and triggers the widget's hot-key refresh.
 */
package com.nd.hilauncherdev.launcher.search.helper;

import com.nd.hilauncherdev.launcher.search.hotword.PopularWordFetcher;
import com.nd.hilauncherdev.net.ServerResult;

import java.util.ArrayList;

class PlainUpdateTask implements Runnable {
    final PlainLocationListener owner;
    final String countryCode;

    PlainUpdateTask(PlainLocationListener owner, String countryCode) {
        this.owner = owner;
        this.countryCode = countryCode;
    }

    public void run() {
        String locCode = this.countryCode;
        if (locCode != null && locCode.length() != 0) {
            ServerResult solverResult = PopularWordFetcher.fetchPopularWords(owner.context, locCode);
            if (solverResult != null) {
                String serTime = solverResult.getObtainTime();
                owner.sharePreferencesHelper.savePopularWordsTime(serTime);
                // An empty list keeps the old words, but the new time has still been recorded.
                if (solverResult.itemList.size() != 0) {
                    ArrayList hotWords = (ArrayList) solverResult.itemList;
                    owner.sharePreferencesHelper.savePopularWordsList(hotWords);
                    SearchWidgetHandleHelper.getInstance().actionToUpdateHotKey(owner.context, "search_hot_key_update_everyday_action");
                }
            }
        }
    }
}
