/*
 * Primary provider that initialises four ad SDK loaders and serves ads in server-given priority
 * order. loadAd and preloadAd build the full source list, deduplicate it, and start every source
 * into one shared ordered set. They then post a timeout task, three seconds for loads and five for
 * preloads, that delivers the set or code 1000. showAd instead chains the sources and starts only
 * the head. Config updates go straight to DuAdLoader using the context stored by init.
 */
package com.nd.android.launcherbussinesssdk.ad.provider;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;
import com.nd.android.launcherbussinesssdk.ad.network.AdmobLoader;
import com.nd.android.launcherbussinesssdk.ad.network.BatmobiLoader;
import com.nd.android.launcherbussinesssdk.ad.network.CustomAdLoader;
import com.nd.android.launcherbussinesssdk.ad.network.DuAdLoader;
import com.nd.android.launcherbussinesssdk.ad.request.AdParams;
import com.nd.android.launcherbussinesssdk.ad.request.NativeAdParams;
import com.nd.android.launcherbussinesssdk.ad.server.CustomADObtainController;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

public class PriorityAdProvider extends AdProvider {
    private Context context;

    private Handler handler;



    @Override
    public void init(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        DuAdLoader.initDuSdk(context);
        CustomAdLoader.initCustomAd(context);
        AdmobLoader.initialize(context);
        BatmobiLoader.initialize(context);
    }


    @Override
    public void loadAd(AdParams params) {
        // buildAdList gets false here, while showAd passes whether the width exceeds 280.
        List<com.nd.android.launcherbussinesssdk.ad.network.AdProvider> adProviders = AdSlot.buildAdList(CustomADObtainController.getInstance().getPriorities(params.getContext(), params.getTimeout()), false);
        adProviders = AdSlot.deduplicate(adProviders);
        // This one set is shared by every source and the timeout task; entries added after the
        // task runs are not delivered.
        final LinkedHashSet filtered = new LinkedHashSet<>();
        int size = adProviders.size();
        for (int i = 0; i < size; i++) {
            com.nd.android.launcherbussinesssdk.ad.network.AdProvider provider = adProviders.get(i);
            provider.loadList(filtered, handler, params);
        }
        // After 3 s, DelayedLoadTask delivers whatever the sources have put in the set, or code
        // 1000 if none has added anything.
        handler.postDelayed(new DelayedLoadTask(this, filtered, params), 3000);
    }


    @Override
    public void preloadAd(AdParams params) {
        List<com.nd.android.launcherbussinesssdk.ad.network.AdProvider> adProviders = AdSlot.buildAdList(CustomADObtainController.getInstance().getPriorities(params.getContext(), params.getTimeout()), false);
        adProviders = AdSlot.deduplicate(adProviders);
        final LinkedHashSet filtered = new LinkedHashSet<>();
        int size = adProviders.size();
        for (int i = 0; i < size; i++) {
            com.nd.android.launcherbussinesssdk.ad.network.AdProvider provider = adProviders.get(i);
            provider.preloadList(filtered, handler, params);
        }
        // Preloads wait 5 s, through LongDelayedLoadTask, which gives sources longer before the
        // set is read.
        handler.postDelayed(new LongDelayedLoadTask(this, filtered, params), 5000);
    }

    @Override
    public void showAd(NativeAdParams params) {
        // The lookup is by position. A null result with a source id other than -1 becomes a
        // one-entry list; for example, source id 7 gives {7}. With null priorities and id -1,
        // priorities stays null and is passed to buildAdList as is.
        int[] priorities = CustomADObtainController.getInstance().getPriorities(params.getContext(), params.getPosition());
        if (priorities == null && params.getSourceId() != -1) {
            priorities = new int[] {
                    params.getSourceId()
            };
        }


        logPriority(priorities);

        // The flag is true only for widths above 280: 320 gives true, 280 gives false. This list
        // is not deduplicated.
        List<com.nd.android.launcherbussinesssdk.ad.network.AdProvider> adProviders = AdSlot.buildAdList(priorities, params.getWidth() > 280);
        com.nd.android.launcherbussinesssdk.ad.network.AdProvider head = null;
        com.nd.android.launcherbussinesssdk.ad.network.AdProvider next = null;
        int size = adProviders.size();
        // Links the sources into a chain. For A, B, C: i=0 makes A the head and calls
        // A.setNext(B); i=1 calls setNext(C) on what that returned; i=2 breaks. With no sources,
        // head stays null and nothing loads.
        for (int i = 0; i < size; i++) {
            com.nd.android.launcherbussinesssdk.ad.network.AdProvider provider = null;
            if (i == 0) {
                provider = adProviders.get(0);
                head = provider;
                next = provider;//head
            }

            //tail
            if (i + 1 == size) {
                break;
            }
            next = next.setNext(adProviders.get(i + 1));
        }

        // Only the head is started, with an empty map and the shared handler; any later source is
        // reached through the chain built above.
        if (head != null) {
            head.loadAd2(new HashMap<String, String>(), handler, params);
        }

    }

    @Override
    public void updateAdConfig(int[] newValue, int[] add) {
        // Passes the reset and append arrays to DuAdLoader with the context from init, so init
        // must run first.
        DuAdLoader.fillNativeAds(context, newValue, add);

    }

    @Override
    public void removeAdConfig(int[] newValue, int[] removeValue) {
        // Passes the new and removed ids to DuAdLoader, which needs the context stored by init.
        DuAdLoader.fillNativeAdsManager(context, newValue, removeValue);
    }

    /**
     * Joins the ids with a trailing comma, so {3, 1} logs "priority:3,1,". Null priorities log
     * nothing.
     */
    private void logPriority(int[] priorities) {
        if (priorities != null) {
            StringBuilder result = new StringBuilder();
            for (int priority : priorities) {
                result.append(priority).append(",");
            }
            Log.e("pdw", "priority:" + result.toString());
            result.delete(0, result.length());
        }
    }

}
