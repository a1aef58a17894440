package com.nd.android.launcherbussinesssdk.common;

import com.nd.android.launcherbussinesssdk.model.Pair2;

/**
 * The pair of analytics ids that an ad is shown with, under the name its callers use.
 */
public class IdPair extends Pair2 {
    public IdPair(int first, int second) {
        super(first, second);
    }
}
