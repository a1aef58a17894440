package com.nd.android.launcherbussinesssdk.ad.impl;

import android.content.Context;

import com.nd.android.launcherbussinesssdk.ad.server.CustomADObtainController;

/**
 * 广告模块的初始化：自有广告服务（投放策略、自定义广告）。
 */
public class BaseAdProvider {
    protected Context context;
    protected boolean debug;

    public void init(Context context, boolean isDebug) {
        this.context = context;
        setDebug(isDebug);
        CustomADObtainController.getInstance().init(context);
    }

    public void setDebug(boolean isDebug) {
        this.debug = isDebug;
    }

    /**
     * Ads can be asked for once init has run.
     */
    public boolean isAdAvailable() {
        return context != null;
    }
}
