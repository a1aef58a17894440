/*
 * Timeout task for the custom provider's loadAd. After its delay, it passes the shared result set
 * to the request callback, or reports code 1000 when the set is still empty.
 */
package com.nd.android.launcherbussinesssdk.ad.provider;

import com.nd.android.launcherbussinesssdk.ad.request.AdParams;

import java.util.LinkedHashSet;

class FallbackLoadTask implements Runnable {
    final CustomAdProvider provider;
    final LinkedHashSet filtered;
    final AdParams params;

    FallbackLoadTask(final CustomAdProvider provider, final LinkedHashSet filtered, final AdParams params) {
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
