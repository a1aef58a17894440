/*
 * Secondary provider that builds simple source objects from the server-side priority order. init
 * starts two ad SDKs and stores the context and handler that later calls need. loadAd and
 * preloadAd deduplicate the sources and have each one add results into one shared ordered set. Ten
 * seconds later, a task on the handler gives that set to the request's callback, or reports code
 * 1000 if the set is empty. showAd instead links the sources into a chain and starts only its
 * head.
 */
package com.nd.android.launcherbussinesssdk.ad.provider;

import android.content.Context;
import android.os.Handler;

import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;
import com.nd.android.launcherbussinesssdk.ad.network.CustomAdLoader;
import com.nd.android.launcherbussinesssdk.ad.network.MobiveeAdLoader;
import com.nd.android.launcherbussinesssdk.ad.request.AdParams;
import com.nd.android.launcherbussinesssdk.ad.request.NativeAdParams;
import com.nd.android.launcherbussinesssdk.ad.server.CustomADObtainController;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

public class CustomAdProvider extends AdProvider {
    private Context context;

    private Handler handler;


    @Override
    public void init(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        MobiveeAdLoader.initSdk(context);
        CustomAdLoader.initCustomAd(context);
    }

    @Override
    public void loadAd(AdParams params) {
        // The controller looks up priority ids by context and the request's timeout value, and
        // each id becomes a simple source.
        List<com.nd.android.launcherbussinesssdk.ad.network.AdProvider> adProviders = AdSlot.buildSimpleAdList(CustomADObtainController.getInstance().getPriorities(params.getContext(), params.getTimeout()));
        adProviders = AdSlot.deduplicate(adProviders);
        // The same set goes to every source and to the timeout task, so only entries present when
        // the task runs are delivered.
        final LinkedHashSet filtered = new LinkedHashSet<>();
        int size = adProviders.size();
        for (int i = 0; i < size; i++) {
            com.nd.android.launcherbussinesssdk.ad.network.AdProvider provider = adProviders.get(i);
            provider.loadList(filtered, handler, params);
        }
        // Ten seconds after the sources start, FallbackLoadTask delivers the set or code 1000. The
        // delay is fixed and does not depend on params.getTimeout().
        handler.postDelayed(new FallbackLoadTask(this, filtered, params), 10000);
    }




    @Override
    public void preloadAd(AdParams params) {
        List<com.nd.android.launcherbussinesssdk.ad.network.AdProvider> adProviders = AdSlot.buildSimpleAdList(CustomADObtainController.getInstance().getPriorities(params.getContext(), params.getTimeout()));
        adProviders = AdSlot.deduplicate(adProviders);
        final LinkedHashSet filtered = new LinkedHashSet<>();
        int size = adProviders.size();
        for (int i = 0; i < size; i++) {
            com.nd.android.launcherbussinesssdk.ad.network.AdProvider provider = adProviders.get(i);
            provider.preloadList(filtered, handler, params);
        }
        // Preloads use the same ten-second delay, through FallbackRetryTask.
        handler.postDelayed(new FallbackRetryTask(this, filtered, params), 10000);
    }

    @Override
    public void showAd(NativeAdParams params) {
        super.showAd(params);
        // Here the lookup uses the request's position rather than a timeout, and the list is not
        // deduplicated.
        List<com.nd.android.launcherbussinesssdk.ad.network.AdProvider> adProviders = AdSlot.buildSimpleAdList(CustomADObtainController.getInstance().getPriorities(context, params.getPosition()));
        com.nd.android.launcherbussinesssdk.ad.network.AdProvider head = null;
        com.nd.android.launcherbussinesssdk.ad.network.AdProvider next = null;
        int size = adProviders.size();
        // Links the list into a chain. For sources A, B, C: i=0 sets head and next to A and calls
        // A.setNext(B); i=1 calls setNext(C) on what that returned; i=2 breaks. With one source
        // the loop breaks at once; with none, head stays null.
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

        // Only the head starts, with an empty map and the shared handler; later sources are
        // reached through the links set above.
        if (head != null) {
            head.loadAd2(new HashMap<String, String>(), handler, params);
        }
    }
}
