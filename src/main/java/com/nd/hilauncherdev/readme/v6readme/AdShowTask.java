/*
 * Runs on the wizard's handler and loads the ad's icon URL into the wizard's appIcon view through
 * ImageLoader. It reaches the wizard through the callback that created it.
 */
package com.nd.hilauncherdev.readme.v6readme;

import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.hilauncherdev.kitset.util.ImageLoader;

class AdShowTask implements Runnable {

    final AdLoadCallback callback;

    /**
     * 广告信息
     */
    final AdBean ad;

    AdShowTask(AdLoadCallback callback, AdBean ad) {
        this.callback = callback;
        this.ad = ad;
    }

    @Override
    public void run() {
        ImageLoader.loadImage(callback.wizard.getContext(), callback.wizard.appIcon, ad.getIconUrl());
    }
}
