package com.nd.android.launcherbussinesssdk.analytics;

import com.nd.android.launcherbussinesssdk.model.Pair2;

/**
 * The pair of analytics ids that an ad is shown with, under the name its callers use.
 */
public class EventIdPair extends Pair2 {
    public EventIdPair(int first, int second) {
        super(first, second);
    }
}
