/*
 * Updates ThemeItem2 entries in the choose view's themeItemsById map from broadcasts. An install
 * broadcast marks its item installed and hides the progress. Any other broadcast is treated as a
 * download update that copies state, sizes and progress into the item, then refreshes the progress
 * display. Items that are not found in the map are ignored.
 */
package com.nd.hilauncherdev.readme.v6readme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ThemeStateReceiver extends BroadcastReceiver {
    final ReadMeThemeChooseView chooseView;

    ThemeStateReceiver(ReadMeThemeChooseView view) {
        chooseView = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is compared case-insensitively. A null action matches nothing, so it falls
        // into the download branch.
        if ("nd.pandahome.response.theme.apt.install"
                .equalsIgnoreCase(intent.getAction())) {
            String extraThemeId = intent.getStringExtra("serverThemeID");
            // The install branch looks the item up by the "serverThemeID" extra, while the
            // download branch uses "identification".
            ThemeItem2 item = chooseView.themeItemsById.get(extraThemeId);
            if (item != null) {
                item.themeId = intent.getStringExtra("themeid");
                item.state = 3;
                item.installed = true;
                chooseView.hideProgress();
            }
        } else {
            String url = intent.getStringExtra("identification");
            ThemeItem2 item = chooseView.themeItemsById.get(url);
            if (item != null) {
                // When the "state" extra is missing, the state defaults to 6.
                item.state = intent.getIntExtra("state", 6);
                // A download state of 3 is stored as 0, so only the install branch can leave 3.
                // For example, a broadcast state of 3 becomes 0, and the progress is then read.
                if (item.state == 3) {
                    item.state = 0;
                }

                String totalSize = intent.getStringExtra("total_size");
                String downloadSize = intent.getStringExtra("download_size");
                // Null or empty size extras keep the earlier value, which starts as "0".
                if (totalSize != null && !"".equals(totalSize)) {
                    item.totalSize = totalSize;
                }
                if (downloadSize != null && !"".equals(downloadSize)) {
                    item.downloadSize = downloadSize;
                }

                // Progress is read only while downloading; in other states it keeps its last
                // value.
                if (item.state == 0) {
                    item.progress = intent.getIntExtra("progress", 0);
                }

                chooseView.updateProgress();
            }
        }
    }
};
