/*
 * Loads offers through the offer SDK, either a single ad for a request or a list into a
 * caller-supplied set. A single load needs a nonzero position id. Position 0 passes the request to
 * the next provider, or ends with result 1000. List loading returns silently when the ad count or
 * the height is 0, and preloading behaves exactly like loading.
 */
package com.nd.android.launcherbussinesssdk.ad.network;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.felinkcp.lvo.NVvk;
import com.felinkcp.op.Shipping;
import com.felinkcp.op.vn.NatWp;
import com.nd.android.launcherbussinesssdk.ad.request.AdParams;
import com.nd.android.launcherbussinesssdk.ad.request.NativeAdParams;

import java.util.Map;
import java.util.Set;

public class MobiveeAdLoader extends AdProvider {

    public MobiveeAdLoader(int loaderBit) {
        super(loaderBit);
    }

    /**
     * Initialises the SDK with the application context rather than the context passed in.
     */
    public static void initSdk(Context context) {
        Shipping.init(context.getApplicationContext());
    }

    @Override
    public void loadAd2(final Map extras, final Handler handler, final NativeAdParams request) {
        int posId = request.getPosition();
        if(posId == 0) {
            if(getNext() != null) {
                getNext().loadAd2(extras, handler, request);
            } else {
                request.getCallback().onLoadResult(request, 1000);
            }
        } else {
            final NVvk offers = new NVvk();
            final NatWp listener = new MobiveeLoadListener(this, offers, request, handler, extras);
            // The listener receives the outcome asynchronously and reads the loaded offers from
            // this same object.
            offers.init(request.getContext(), posId, listener);
            offers.load(1);
        }
    }

    @Override
    public void loadList(Set set, Handler handler, AdParams request) {
        int count = request.getAdCount();
        // When either value is 0 nothing is loaded and no callback is made, e.g. an ad count of 0
        // returns at once.
        if(count == 0 || request.getHeight() == 0)
            return;

        NVvk offers = new NVvk();
        MobOveeOfferListener listener = new MobOveeOfferListener(this, offers, request, set, handler);
        offers.init(request.getContext(), request.getAdCount(), listener);
        offers.load(request.getHeight());
        Log.e("pdw", "load count:" + request.getHeight());
    }

    @Override
    public void preloadList(Set set, Handler handler, AdParams request) {
        loadList(set, handler, request);
    }

}
