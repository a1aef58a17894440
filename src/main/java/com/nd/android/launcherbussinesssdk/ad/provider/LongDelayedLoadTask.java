/*
 * Timeout task for the priority provider's preloadAd. When run, it delivers the shared set to the
 * callback if it holds entries, and otherwise reports code 1000 through onLoadResult.
 */
package com.nd.android.launcherbussinesssdk.ad.provider;

import com.nd.android.launcherbussinesssdk.ad.request.AdParams;

import java.util.LinkedHashSet;

class LongDelayedLoadTask implements Runnable {
    final PriorityAdProvider provider;
    final LinkedHashSet filtered;
    final AdParams params;

    LongDelayedLoadTask(final PriorityAdProvider provider, final LinkedHashSet filtered, final AdParams params) {
        this.provider = provider;
        this.filtered = filtered;
        this.params = params;
    }

    @Override
    public void run() {
        if (filtered.size() > 0) {
            params.getCallback().deliverFiltered(filtered);
        } else {
            params.getCallback().onLoadResult(params, 1000);
        }
    }
}
