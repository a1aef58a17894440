/*
 * Loads one MoPub native ad for a request, or passes the request down the provider chain. The
 * request is skipped when the device is below Jelly Bean or the ad unit id is empty or "0". In
 * that case the next provider gets the same extras, handler and request, or, with no next
 * provider, the callback gets result 1000. Otherwise a MoPubNetworkListener receives the outcome
 * asynchronously and stores the loaded ad in loadedAd.
 */
package com.nd.android.launcherbussinesssdk.ad.network;

import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.dalneno.android.launcher91.business.R;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubNative.MoPubNativeNetworkListener;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.ViewBinder;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.request.AdParams;
import com.nd.android.launcherbussinesssdk.ad.request.NativeAdParams;
import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.kitset.util.StringUtils;

import java.util.Map;
import java.util.Set;

public class MoPubAdLoader extends AdProvider {

    /**
     * Latest ad delivered by this loader's network listener; MoPubEventListener reads it to submit
     * click statistics.
     */
    AdBean loadedAd;

    public MoPubAdLoader(int loaderBit) {super(loaderBit);}

    @Override
    public void loadAd2(final Map extras, final Handler handler, final NativeAdParams request) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN || StringUtils.isEmpty(request.getAdUnitId())
                || "0".equals(request.getAdUnitId())) {
            if(getNext() != null) {
                getNext().loadAd2(extras, handler, request);
            } else {
                request.getCallback().onLoadResult(request, 1000);
            }
        } else {
            // Captured before the request so the listener can report how long the load took.
            final long startTime = System.currentTimeMillis();
            final MoPubNativeNetworkListener listener = new MoPubNetworkListener(this, request, startTime, extras, handler);
            Log.e("pdw", "start load mopub ad");
            MoPubNative moPubNative = new MoPubNative(AppContext.getApplicationContext(), request.getAdUnitId(), listener);
            // A binder supplied with the request takes precedence; otherwise the default large-ad
            // layout binds the image, icon, title, description and button views.
            ViewBinder binder = (request.getViewBinder() != null) ? request.getViewBinder().build2() :
                    new ViewBinder.Builder(R.layout.launcher_ad_large_view)
                    .mainImageId(R.id.largeIcon)
                    .iconImageId(R.id.largeSmallIcon)
                    .titleId(R.id.largeTitle)
                    .textId(R.id.largeDesc)
                    .callToActionId(R.id.largeGoBtn)
                    .build();
            moPubNative.registerAdRenderer(new MoPubStaticNativeAdRenderer(binder));
            // Starts the asynchronous request; results arrive in MoPubNetworkListener, not as a
            // return value here.
            moPubNative.makeRequest();
        }
    }

    @Override
    public void loadList(Set set, Handler handler, AdParams request) {

    }

    @Override
    public void preloadList(Set set, Handler handler, AdParams request) {

    }
}
