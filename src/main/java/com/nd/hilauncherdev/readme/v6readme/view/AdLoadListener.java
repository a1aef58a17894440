package com.nd.hilauncherdev.readme.v6readme.view;

import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;

/**
 * Page2AdCallback passes null for errors, empty titles and type 1 ads.
 */
public interface AdLoadListener {
    /**
     * called when ad loading has finished
     * @param bean may be null
     */
    void onAdLoaded(AdBean bean);
}
