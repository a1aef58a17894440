/*
 * Singleton that wraps one Google Mobile Ads interstitial. init creates it with the application
 * context, sets its unit id, starts a load and attaches a logging listener. reload starts a new
 * load. show displays the ad if it has loaded, and otherwise starts another load. reload and show
 * do nothing until init has created the ad.
 */
package com.nd.android.launcherbussinesssdk.ad;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;
import com.nd.hilauncherdev.kitset.util.Logger2;

public class InterstitialAdManager {
    private static InterstitialAdManager instance;
    private Context context;
    private InterstitialAd interstitialAd;
    private int adType;

    private InterstitialAdManager() {
        adType = ChannelUtil.channelType;
    }

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public void init(Context context) {
        // The application context is kept so the singleton does not hold an activity.
        this.context = context.getApplicationContext();
        interstitialAd = new InterstitialAd(this.context);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // The listener is attached after loadAd starts.
        interstitialAd.setAdListener(new InterstitialListener(this));
    }

    public void reload() {
        if (interstitialAd != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    public void show() {
        if (interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                // A show request made before loading finishes triggers a fresh load, so a later
                // show can succeed.
                interstitialAd.loadAd(new AdRequest.Builder().build());
                Logger2.error("The interstitial wasn't loaded yet");
            }
        }
    }
}
