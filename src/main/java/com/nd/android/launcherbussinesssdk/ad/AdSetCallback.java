/*
 * Callback that also receives the loaded set of priorities, as a raw Set.
 */
package com.nd.android.launcherbussinesssdk.ad;

import java.util.Set;

public interface AdSetCallback extends AdCallback {
    void onAdSetLoaded(Set priorities);
}
