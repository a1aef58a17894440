/*
 * Process-wide singleton that routes ad requests to one of two lazily created providers, chosen by
 * the ad type given to init. Types 1 and 4 go to the priority provider, and type 2 goes to the
 * custom provider. Show, load and preload calls must come after init: before it, adType is 0, and
 * every switch falls through without acting. All providers share one main-looper handler, whose
 * pending work release cancels.
 */
package com.nd.android.launcherbussinesssdk.ad;

import android.content.Context;
import android.os.Looper;

import com.nd.android.launcherbussinesssdk.ad.provider.AdProvider;
import com.nd.android.launcherbussinesssdk.ad.provider.CustomAdProvider;
import com.nd.android.launcherbussinesssdk.ad.provider.NoopAdProvider;
import com.nd.android.launcherbussinesssdk.ad.provider.PriorityAdProvider;
import com.nd.android.launcherbussinesssdk.ad.request.AdParams;
import com.nd.android.launcherbussinesssdk.ad.request.NativeAdParams;
import com.nd.hilauncherdev.kitset.util.BaseHandler;

public class AdDispatcher {
    private static AdDispatcher instance;
    private PriorityAdProvider priorityProvider;
    private CustomAdProvider fallbackProvider;
    private NoopAdProvider noopProvider;

    /**
     * Set only by init; every dispatch switch reads it.
     */
    private int adType;

    private static final int TYPE_PRIMARY = 1;
    private static final int TYPE_SECONDARY = 2;


    /**
     * Handed to whichever provider init selects, which posts its delayed result tasks on it.
     */
    private BaseHandler handler = new BaseHandler(Looper.getMainLooper());


    /**
     * Creation is guarded by the class lock, so concurrent first calls still produce one instance.
     */
    public static AdDispatcher getInstance() {
        synchronized (AdDispatcher.class) {
            if (instance == null) {
                instance = new AdDispatcher();
            }
        }
        return instance;
    }


    /**
     * Stores the version and initialises only the matching provider with the shared handler.
     * Values other than 1, 2 or 4 leave every provider uninitialised, and later dispatch calls
     * then do nothing.
     */
    public void init(Context context, int adVersion) {
        this.adType = adVersion;
        switch (adType) {
            case 1:
            case 4:
                getProvider(TYPE_PRIMARY).init(context, handler);
                break;
            case 2:
                getProvider(TYPE_SECONDARY).init(context, handler);
                break;
        }
    }


    /**
     * Asks the shared handler to drop its pending work; providers and adType stay as they are.
     */
    public void release() {
        if (handler != null) {
            handler.cancelAll();
        }
    }

    /**
     * The chosen provider reads the context and handler stored by init, so init must have run for
     * this type.
     */
    public void showAd(NativeAdParams params) {
        switch (adType) {
            case 1:
            case 4:
                getProvider(TYPE_PRIMARY).showAd(params);
                break;
            case 2:
                getProvider(TYPE_SECONDARY).showAd(params);
                break;
        }
    }


    /**
     * A single native ad loads through the provider's chain, as showAd does.
     */
    public void loadAd(NativeAdParams params) {
        showAd(params);
    }

    /**
     * List load: the chosen provider starts every source and posts a timeout task that reports
     * what they collected.
     */
    public void loadAd(AdParams params) {
        switch (adType) {
            case 1:
            case 4:
                getProvider(TYPE_PRIMARY).loadAd(params);
                break;
            case 2:
                getProvider(TYPE_SECONDARY).loadAd(params);
                break;
        }
    }


    /**
     * Same routing as loadAd; the provider uses its preload path and its own timeout.
     */
    public void preloadAd(AdParams params) {
        switch (adType) {
            case 1:
            case 4:
                getProvider(TYPE_PRIMARY).preloadAd(params);
                break;
            case 2:
                getProvider(TYPE_SECONDARY).preloadAd(params);
                break;
        }
    }

    /**
     * Only types 1 and 4 forward the arrays; type 2, or any other type, makes this call do
     * nothing.
     */
    public void updateAdConfig(int[] resetPriority, int[] append) {
        switch (adType) {
            case 1:
            case 4:
                getProvider(TYPE_PRIMARY).updateAdConfig(resetPriority, append);
                break;
        }
    }

    /**
     * Same rule as updateAdConfig: only types 1 and 4 forward the removal.
     */
    public void removeAdConfig(int[] newValue, int[] removeValue) {
        switch (adType) {
            case 1:
            case 4:
                getProvider(TYPE_PRIMARY).removeAdConfig(newValue, removeValue);
                break;
        }
    }

    /**
     * Creates and caches one provider per type, so init and later calls reach the same object and
     * its stored state.
     */
    private AdProvider getProvider(int type) {
        switch (type) {
            case TYPE_PRIMARY:
                if (priorityProvider == null) {
                    priorityProvider = new PriorityAdProvider();
                }
                return priorityProvider;
            case TYPE_SECONDARY:
                if (fallbackProvider == null) {
                    fallbackProvider = new CustomAdProvider();
                }
                return fallbackProvider;
        }
        // Any other type gets a new no-op provider on each call.
        noopProvider = new NoopAdProvider();
        return noopProvider;
    }

}
