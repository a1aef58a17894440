/*
 * Timeout task posted by the priority provider's loadAd. When it runs on the handler, it delivers
 * the shared set to the request's callback if any source added to it, and otherwise reports code
 * 1000.
 */
package com.nd.android.launcherbussinesssdk.ad.provider;

import com.nd.android.launcherbussinesssdk.ad.request.AdParams;

import java.util.LinkedHashSet;

class DelayedLoadTask implements Runnable {
    final PriorityAdProvider provider;
    final LinkedHashSet filtered;
    final AdParams params;

    DelayedLoadTask(final PriorityAdProvider provider, final LinkedHashSet filtered, final AdParams params) {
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
