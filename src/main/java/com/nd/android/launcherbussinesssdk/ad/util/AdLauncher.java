package com.nd.android.launcherbussinesssdk.ad.util;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in: opens the DU app center, the ad network's own screen of apps for a placement, which
 * is not rebuilt here. The network answers no fill, so there is nothing to open; the request is
 * only logged.
 */
public class AdLauncher {

    /**
     * @param pid the DU placement id
     * @param titleRes the string shown as the app center's title
     */
    public static void launch(Context context, int pid, int titleRes) {
        Log.i("AdLauncher", "no app center ads for pid " + pid + " (" + context.getString(titleRes) + ")");
    }
}
