/*
 * Fetches popular words for a country code and stores them through the owning listener's
 * preferences helper, but only when the server's time is later than the saved one. If the list is
 * non-empty, it is then saved and the search widget is told to refresh its hot key.
 */
package com.nd.hilauncherdev.launcher.search.helper;

import com.nd.hilauncherdev.launcher.search.hotword.PopularWordFetcher;
import com.nd.hilauncherdev.net.ServerResult;

import java.util.ArrayList;

class DateCheckUpdateTask implements Runnable {
    final DateCheckLocationListener owner;
    final String countryCode;

    DateCheckUpdateTask(DateCheckLocationListener owner, String countryCode) {
        this.owner = owner;
        this.countryCode = countryCode;
    }

    public void run() {
        String locCode = this.countryCode;
        // A null or empty code skips the fetch, so nothing stored changes.
        if (locCode != null && locCode.length() != 0) {
            ServerResult solverResult = PopularWordFetcher.fetchPopularWords(owner.context, locCode);
            // only save when the server time is newer than the last saved one
            if (solverResult != null && LoadPopularWordsDataHelper.serTimeMoreThanLastDate(owner.sharePreferencesHelper, solverResult.getObtainTime())) {
                String serTime = solverResult.getObtainTime();
                owner.sharePreferencesHelper.savePopularWordsTime(serTime);
                // The time has already been saved at this point, so an empty response leaves the
                // old words in place but still advances the saved time.
                if (solverResult.itemList.size() != 0) {
                    ArrayList hotWords = (ArrayList) solverResult.itemList;
                    owner.sharePreferencesHelper.savePopularWordsList(hotWords);
                    SearchWidgetHandleHelper.getInstance().actionToUpdateHotKey(owner.context, "search_hot_key_update_everyday_action");
                }
            }
        }
    }
}
