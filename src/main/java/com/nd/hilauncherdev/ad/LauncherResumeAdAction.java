/*
 * Rx source that loadResumeAd runs on an IO thread. It reads the stored resume info and emits the
 * trigger type as a string when that ad may be shown, or an empty string otherwise, then
 * completes.
 */
package com.nd.hilauncherdev.ad;

import android.content.Context;
import android.text.TextUtils;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

class LauncherResumeAdAction implements OnSubscribe {

    final InterstitialAdManager manager;

    final Context context;

    LauncherResumeAdAction(InterstitialAdManager adManager, Context ctx) {
        manager = adManager;
        context = ctx;
    }

    @Override
    public void call(Object dc) {
        emitResumeAdId((Subscriber) dc);
    }

    public void emitResumeAdId(Subscriber subscribe) {
        String resumePackageInfo = AdShowConfig.getLauncherResumeInfo();
        String adType = "";
        // The info is comma separated with the type in the second field; the stored info is
        // cleared in every case, so one launch yields at most one resume check.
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
