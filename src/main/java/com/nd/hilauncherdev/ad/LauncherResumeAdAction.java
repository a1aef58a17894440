package com.nd.hilauncherdev.ad;

import android.content.Context;
import android.text.TextUtils;

import rx.bt;
import rx.dc;

class LauncherResumeAdAction implements bt {

    final InterstitialAdManager manager;

    final Context context;

    LauncherResumeAdAction(InterstitialAdManager adManager, Context ctx) {
        manager = adManager;
        context = ctx;
    }

    @Override
    public void call(Object dc) {
        emitResumeAdId((dc) dc);
    }

    public void emitResumeAdId(dc subscribe) {
        String resumePackageInfo = AdShowConfig.getLauncherResumeInfo();
        String adType = "";
        if (!TextUtils.isEmpty(resumePackageInfo)) {
            String[] infos = resumePackageInfo.split(",");
            int type = Integer.parseInt(infos[1]);
            if (type > 0 && AdShowConfig.get().willShowAd(context, type)) {
                //广告触发处于可用状态
                adType = String.valueOf(type);
            }
        }
        AdShowConfig.clearLauncherResumeInfo();
        subscribe.onNext(adType);
        subscribe.onCompleted();
    }

}
