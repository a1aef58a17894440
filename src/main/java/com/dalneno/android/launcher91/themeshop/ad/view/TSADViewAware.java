/*
 * Ad child views: process reports if it took the bean; show or hide follows.
 */
package com.dalneno.android.launcher91.themeshop.ad.view;

import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;

public interface TSADViewAware {
    boolean process(AdBean adBean);

    void show();

    void hide();

    void setBannerActive(boolean bannerActive);
}
