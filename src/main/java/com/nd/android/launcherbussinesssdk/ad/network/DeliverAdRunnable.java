/*
 * Delivers one loaded ad to the callback of the listener's request; it is posted to a Handler so
 * that delivery runs on that Handler's thread.
 */
package com.nd.android.launcherbussinesssdk.ad.network;

import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;

class DeliverAdRunnable implements Runnable {

    final MobiveeLoadListener outer;
    final AdBean ad;

    DeliverAdRunnable(MobiveeLoadListener outer, AdBean ad) {
        this.outer = outer;
        this.ad = ad;
    }

    @Override
    public void run() {
        outer.request.getCallback().deliverSingle(ad);
    }
}
