/*
 * An ad slot that keeps its index into an ad array and can show an AdBean or hide itself.
 */
package com.dalneno.android.launcher91.themeshop.wp.view;

import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;

/**
 * 描述: 广告控件<br>
 */
public interface WpPreviewAD {

    int getAdOffset();

    void setAdOffset(int offset);

    void load(AdBean bean);

    void hide();

}
