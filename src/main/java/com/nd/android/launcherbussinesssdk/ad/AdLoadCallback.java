/*
 * Load callback that also receives the loaded ad bean, besides click and error events.
 */
package com.nd.android.launcherbussinesssdk.ad;

import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;

public interface AdLoadCallback extends AdCallback {
    void onLoadCallBack(AdBean adBean);
}
