/*
 * Receives the outcome of the ad request made in AdCardItem.loadAd and moves the card into its
 * next state by writing straight into the owner's state and newsAds fields. Both result paths
 * cancel the owner's pending timeout and then call renderState, while ad clicks only report
 * analytics.
 */
package com.nd.hilauncherdev.menu.topmenu.item;

import android.view.ViewGroup;

import com.nd.android.launcherbussinesssdk.ad.AdSetCallback;
import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;

import java.util.ArrayList;
import java.util.Set;

class AdLoadCallback2 implements AdSetCallback {

    final AdCardItem owner;
    final ViewGroup container;

    AdLoadCallback2(AdCardItem owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public void onErrorCallBack(int cause) {
        // fall back to the app grid
        owner.state = 4;
        // State 4 is the owner's app-grid state; removing the timeout keeps it from rendering the
        // same fallback a second time.
        container.removeCallbacks(owner.timeoutRunnable);
        owner.renderState(container, owner.state);
    }

    @Override
    public void onClickCallBack(AdSlot ad) {
        // 统计点击数据
        BussinessAnalytics.submitClickEvent(container.getContext(), 46080001, 0,
                ad.position, 1, ad.sourceId);

        HiAnalytics.submitEvent(container.getContext(),
                65000304, "4");
    }

    @Override
    public void onAdSetLoaded(Set ads) {
        // Cancelling first keeps the timeout from later overwriting state 8 with the app grid.
        container.removeCallbacks(owner.timeoutRunnable);
        // show the loaded ads
        owner.state = 8;
        owner.newsAds = new ArrayList();
        // The set is copied into a list so it can be indexed and shuffled.
        owner.newsAds.addAll(ads);
        owner.shuffle(owner.newsAds);
        owner.renderState(container, owner.state);
    }
}
