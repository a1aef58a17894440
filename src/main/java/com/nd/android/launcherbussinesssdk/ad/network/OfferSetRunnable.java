/*
 * Runnable that hands the offer listener's collected ads to the set callback's deliverFiltered, on
 * whichever thread runs it.
 */
package com.nd.android.launcherbussinesssdk.ad.network;

class OfferSetRunnable implements Runnable {

    final MobOveeOfferListener listener;

    OfferSetRunnable(MobOveeOfferListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.params.getCallback().deliverFiltered(listener.results);
    }
}
