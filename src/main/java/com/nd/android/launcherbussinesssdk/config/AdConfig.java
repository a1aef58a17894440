package com.nd.android.launcherbussinesssdk.config;

import com.nd.android.launcherbussinesssdk.model.Pair2;

/**
 * The pair of analytics ids that an ad is shown with, under the name its callers use.
 */
public class AdConfig extends Pair2 {
    public AdConfig(int first, int second) {
        super(first, second);
    }
}
