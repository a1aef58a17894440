package com.nd.android.launcherbussinesssdk.recommend;

import android.content.Context;
import android.text.TextUtils;

import com.dalneno.http.core.HttpResult;
import com.nd.android.launcherbussinesssdk.ad.cache.AdCacheManager;
import com.nd.hilauncherdev.rxjava.RxBusHolder;
import com.nd.hilauncherdev.rxjava.RxEvent;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * save recommend apps result
 *
 */
class RecommendAppsSaver implements Runnable {
    final RecommendCallback callback;
    final HttpResult result;

    RecommendAppsSaver(RecommendCallback recommendCallback, HttpResult httpResult) {
        callback = recommendCallback;
        result = httpResult;
    }

    @Override
    public void run() {
        String originJson = result.originJson;
        try {
            // A null or empty body writes nothing and notifies no one, so the earlier file and
            // date stay as they were.
            if (!TextUtils.isEmpty(originJson)) {
                FileOutputStream fos = callback.context.openFileOutput("recommendapps.json", Context.MODE_PRIVATE);
                fos.write(originJson.getBytes());
                fos.close();

                // The saved day is the UTC day. For example, 07:00 in UTC+8 is 23:00 UTC the day
                // before, so the day before is recorded.
                SimpleDateFormat fileNameDF = new SimpleDateFormat("yyyy-MM-dd");
                fileNameDF.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                Date date = new Date();
                AdCacheManager.getInstance(callback.context).saveRecommendAppsDate(fileNameDF.format(date));
                // The manager reloads the list, and listeners hear of it, only after both the file
                // and its date are stored.
                callback.owner.parseRecommendApps(callback.context);
                RxBusHolder.getInstance().post(RxEvent.FETCH_SP_DATA_SUCC);
            }
        } catch (Exception e) {
            // Any failure is only logged, and the steps after the failing one do not run.
            e.printStackTrace();
        }
    }
}
