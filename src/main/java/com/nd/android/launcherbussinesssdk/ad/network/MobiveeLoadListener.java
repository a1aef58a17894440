/*
 * Receives the outcome of one single-ad load and turns it into a callback on the caller's Handler
 * thread. When at least one offer is present, the first one is wrapped in an AdBean and posted for
 * delivery through DeliverAdRunnable. An empty result is treated as error 1000. Errors pass the
 * request to the next provider, or, at the end of the chain, post a FailureRunnable with the error
 * code.
 */
package com.nd.android.launcherbussinesssdk.ad.network;

import android.os.Handler;
import android.util.Log;

import com.felinkcp.lvo.NVvk;
import com.felinkcp.op.vn.NatWp;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.data.DalnenoNativeAd;
import com.nd.android.launcherbussinesssdk.ad.request.NativeAdParams;

import java.util.Map;

class MobiveeLoadListener implements NatWp {

    final MobiveeAdLoader loader;
    final NVvk offers;
    final Map extras;
    final NativeAdParams request;
    final Handler handler;

    MobiveeLoadListener(MobiveeAdLoader loader, NVvk offers, NativeAdParams request,
                        Handler handler, Map extras) {
        this.loader = loader;
        this.offers = offers;
        this.request = request;
        this.handler = handler;
        this.extras = extras;
    }

    // called by the SDK once offers have been loaded
    @Override
    public void a() {
        int size = offers.getOfferSize();
        // Zero offers count as a failure, so the chain still gets a chance to fill the slot; a
        // size of 0 calls a(1000).
        if(size < 1) {
            a(1000);
        } else {
            // Index 0 means only the first offer is used, even when more were loaded.
            AdBean adBean = new AdBean(new DalnenoNativeAd(offers, 0,
                    request.getCallback(), request.getContext()));
            handler.post(new DeliverAdRunnable(this, adBean));
        }
        Log.e("pdw", String.format("Mobovee position(%d) Offer Size : %d", request.getPosition(), size));
    }

    // called by the SDK when loading fails
    @Override
    public void a(int errCode) {
        // The next provider is called directly, not through the Handler; only the final failure is
        // posted.
        if(loader.getNext() != null) {
            loader.getNext().loadAd2(extras, handler, request);
        } else {
            handler.post(new FailureRunnable(this, errCode));
        }
        Log.e("pdw", String.format("Mobovee position(%d) Error Code: %d", request.getPosition(), errCode));
    }
}
