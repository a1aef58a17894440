/*
 * Callback contract that reports a click on an ad slot or a numeric load error.
 */
package com.nd.android.launcherbussinesssdk.ad;

import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;

public interface AdCallback {
    void onClickCallBack(AdSlot adSlot);

    void onErrorCallBack(int errorCode);
}
