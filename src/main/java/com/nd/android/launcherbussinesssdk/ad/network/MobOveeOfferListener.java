/*
 * Receives Mobovee offer results for an ad-set request. On success it wraps each offer as an
 * AdBean in the shared results set, then posts OfferSetRunnable to the handler for filtered
 * delivery. With no offers it reports error 1000 at once on the calling thread. Failures with an
 * error code are only logged.
 */
package com.nd.android.launcherbussinesssdk.ad.network;

import android.os.Handler;
import android.util.Log;

import com.felinkcp.lvo.NVvk;
import com.felinkcp.op.vn.NatWp;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.data.DalnenoNativeAd;
import com.nd.android.launcherbussinesssdk.ad.request.AdParams;

import java.util.Set;

class MobOveeOfferListener implements NatWp {

    final NVvk offers;

    final AdParams params;

    final Set results;

    final Handler handler;

    final MobiveeAdLoader outer;

    MobOveeOfferListener(MobiveeAdLoader outerClass,
            NVvk offers, AdParams params, Set set,
            Handler handler) {
        super();
        this.outer = outerClass;
        this.offers = offers;
        this.params = params;
        this.results = set;
        this.handler = handler;
    }

    // offers loaded
    public void a() {
        // Read once for the empty check and the log. The loop below reads getOfferSize() again on
        // each pass.
        int offerSize = offers.getOfferSize();

        if (offerSize < 1) {
            params.getCallback().onLoadResult(params, 1000);
        } else {
            for (int i = 0; i < offers.getOfferSize(); i++) {
                AdBean adBean = new AdBean(new DalnenoNativeAd(
                        offers, i, params.getCallback(),
                        params.getContext()));
                // results is the caller's set and is filled before the post, so the runnable sees
                // every entry.
                results.add(adBean);
            }
            // Delivery waits for the handler's thread, while the empty case above calls
            // onLoadResult directly.
            handler.post(new OfferSetRunnable(this));
        }
        Log.e("pdw", String.format("Mobovee position(%d) Offer Size : %d",
                params.getAdCount(), offerSize));

    }

    // offers failed
    public void a(int error) {
        Log.e("pdw", "Mobovee error code:" + error);
    }

}
