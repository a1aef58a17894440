/*
 * Bridges ad-loading results from the ad SDK back into AdRecommendActivity by reaching directly
 * into its package-private views. On error, or on a null ad set, it stops the loading submarine
 * and both shoal animations. On a successful load it reports analytics, feeds every ad into the
 * bubble view, and swaps the banner layout for the content layout. It then posts a relayout and a
 * scroll so they run after the views are shown.
 */
package com.nd.hilauncherdev.recommend.ad;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.nd.android.launcherbussinesssdk.ad.AdSetCallback;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;

import java.util.Set;

class AdListenerCallback implements AdSetCallback {
    final AdRecommendActivity activity;

    AdListenerCallback(AdRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorCallBack(int errorCode) {
        activity.loadingSubmarineView.hide();
        activity.loadingShoalViewTop.setAnimation(null);
        activity.loadingShoalViewBottom.setAnimation(null);
        activity.loadingShoalViewTop.clearAnimation();
        activity.loadingShoalViewBottom.clearAnimation();

        HiAnalytics.submitEvent(activity, 62101104, "1");
        // Channel types 1 and 4 share one event and 2 has its own; any other channel type submits
        // no channel event.
        if (ChannelUtil.channelType == 1 || ChannelUtil.channelType == 4) {
            HiAnalytics.submitEvent(activity, 63001106, DeviceUtils.getDeviceLabel());
        } else if (ChannelUtil.channelType == 2) {
            HiAnalytics.submitEvent(activity, 63001107, DeviceUtils.getDeviceLabel());
        }
    }

    @Override
    public void onClickCallBack(AdSlot ad) {
        if (ChannelUtil.channelType == 1 || ChannelUtil.channelType == 4) {
            HiAnalytics.submitEvent(activity, 62101102, "GP");
        } else if (ChannelUtil.channelType == 2) {
            HiAnalytics.submitEvent(activity, 62101102, "MM");
        }
    }

    @Override
    public void onAdSetLoaded(Set adSet) {
        if (adSet != null) {
            if (ChannelUtil.channelType == 1 || ChannelUtil.channelType == 4) {
                HiAnalytics.submitEvent(activity, 63001108, DeviceUtils.getDeviceLabel());
            } else if (ChannelUtil.channelType == 2) {
                HiAnalytics.submitEvent(activity, 63001109, DeviceUtils.getDeviceLabel());
            }

            // Integer division by 5 reports groups of five, truncated: 12 ads are sent as "2" and
            // 4 ads as "0".
            String adSize = (adSet.size() / 5) + "";
            HiAnalytics.submitEvent(activity, 62101103, adSize);

            // The raw Set is cast unchecked, so every element must be an AdBean or the loop throws
            // ClassCastException.
            for (AdBean ab : (Set<AdBean>) adSet) {
                activity.appRandomView.addApp(ab);
            }

            // Posting through a new Handler defers the relayout to the calling thread's looper, so
            // it runs after all ads have been added and this callback returns.
            new Handler().post(new RefreshAdListRunnable(this));
            Animation hideAnimation = AnimationUtils.loadAnimation(activity, 2130968591);
            activity.bannerLayout.startAnimation(hideAnimation);
            activity.bannerLayout.setVisibility(View.INVISIBLE);
            activity.bannerLayout.clearAnimation();

            Animation showAnimation = AnimationUtils.loadAnimation(activity, 2130968594);
            activity.contentLayout.startAnimation(showAnimation);
            activity.contentLayout.setVisibility(View.VISIBLE);
            activity.scrollView.setVisibility(View.VISIBLE);

            // Posted on the scroll view so it runs after the view is laid out, when imageView has
            // a real width to scroll past.
            activity.scrollView.post(new ScrollAfterAdRunnable(this));
        } else {
            // A null set is handled like an error for the loading visuals, but no analytics event
            // is submitted.
            activity.loadingSubmarineView.hide();
            activity.loadingShoalViewTop.setAnimation(null);
            activity.loadingShoalViewBottom.setAnimation(null);
            activity.loadingShoalViewTop.clearAnimation();
            activity.loadingShoalViewBottom.clearAnimation();
        }
    }
}
