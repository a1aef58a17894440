/*
 * Receives download-state broadcasts through the receiver that AdvertHelper.initAdvert registers.
 * Only state 3 is acted on. The first pending id found in the identification or download_url
 * extras gets its ad reported through clickAdvert. That entry is then removed, so each tracked
 * download is reported once.
 */
package com.nd.android.launcherbussinesssdk.ad.server.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvelia.ad.AdvertSDKManager;
import com.solvelia.ad.request.AdvertRequester;

import java.util.Iterator;

final class DownloadStateReceiver extends BroadcastReceiver {

    DownloadStateReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String downloadUrl = intent.getStringExtra("download_url");
        final String identification = intent.getStringExtra("identification");
        // A missing state extra defaults to 6 and is ignored.
        int state = intent.getIntExtra("state", 6);
        if (state == 3) {
            // Key "download_123" matches identification "download_123", or any download_url
            // containing it. If no key matches, the method returns and nothing changes.
            Iterator iterator = AdvertHelper.pendingDownloads.keySet().iterator();
            String identifier;
            // Find the first pending download that matches this broadcast
            do {
                if (!iterator.hasNext()) {
                    return;
                }
                identifier = (String) iterator.next();
            } while ((identification == null || !identification.contains(identifier))
                    && (downloadUrl == null || !downloadUrl.contains(identifier)));
            AdvertRequester.clickAdvert(context, (AdvertSDKManager.AdvertInfo) AdvertHelper.pendingDownloads.get(identifier), "");
            AdvertHelper.pendingDownloads.remove(identifier);
        }
    }
}
