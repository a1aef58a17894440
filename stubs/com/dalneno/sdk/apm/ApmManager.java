/*
 * Stand-in for the maker's APM (network performance reporting) SDK, which can't be had.
 * init keeps the app id and channel; nothing is loaded or sent.
 */
package com.dalneno.sdk.apm;

import android.content.Context;

public class ApmManager {

    private static int sAppId;
    private static String sChannelId;

    public static void init(Context context, int appId, String channelId) {
        sAppId = appId;
        sChannelId = channelId;
    }
}
