/*
 * Base for the ad callbacks: a subclass turns a load result or a click into calls on its client
 * listener, and a click that reaches this class records an analytics event.
 */
package com.nd.android.launcherbussinesssdk.ad.callback;

import android.content.Context;

import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;
import com.nd.android.launcherbussinesssdk.ad.request.AdConstants;
import com.nd.hilauncherdev.kitset.Analytics.facebook.FBAnalytics;

/**
 * base callback as below:
 * <ol>
 * <li>{@link com.nd.android.launcherbussinesssdk.ad.callback.SingleAdCallback}</li>
 * <li>{@link com.nd.android.launcherbussinesssdk.ad.callback.SetAdCallback}</li>
 * </ol>
 * 
 */
public abstract class BaseAdCallback {
    protected Context context;

    public BaseAdCallback(Context context) {
        this.context = context;
    }

    public abstract void onLoadResult(AdConstants params, int errorCode);

    public abstract void clear();

    /**
     * SetAdCallback and SingleAdCallback call this after forwarding a click to their listener, so
     * each forwarded click submits one "advertising_click" event with the stored context.
     */
    public void onClick(AdSlot adrect) {
        FBAnalytics.submitEvent(context, "advertising_click");
    }

}
