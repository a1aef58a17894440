package com.nd.android.launcherbussinesssdk.recommend.click;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.android.launcherbussinesssdk.recommend.model.RecommendAppItem;
import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;
import com.nd.hilauncherdev.kitset.util.PathUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.stat.StatConfig;

public class AdClickDispatcher {
    /**
     * openType 1 follows the click link through AdClickManager. openType 2 downloads the APK
     * unless ChannelUtil.channelType is 1. Any other value does nothing.
     */
    public static void dispatchAction(Context context, RecommendAppItem app) {
        if (app.openType == 1) {
            openWithAdManager(context, app);
        } else if (app.openType == 2 && ChannelUtil.channelType != 1) {
            startDownload(context, app);
        }
    }

    private static void openWithAdManager(Context context, RecommendAppItem app) {
        AdClickManager.getInstance().handleClick(context, app.packageId, app.extra);
    }

    private static void startDownload(Context context, RecommendAppItem app) {
        String url = null;
        // Http icon links become a cached path under AppContext.CACHES_HOME_MARKET. Others get the
        // drawable: prefix, and those that already have it leave url null.
        if (app.url.startsWith("http")) {
            url = PathUtils.concatEncoded(app.url, AppContext.CACHES_HOME_MARKET);
        } else if (!app.url.startsWith("drawable:")) {
            url = "drawable:" + app.url;
        }
        Toast.makeText(context, app.name + " is downloading now!", Toast.LENGTH_SHORT).show();
        ThreadUtil2.executeDownload(new AdDownloadTask(app, url, context));
        // Reported only when the item has a click or download link.
        if (!TextUtils.isEmpty(app.extra)) {
            StatConfig.reportWithType(String.valueOf(app.appId), 1, String.valueOf(app.sp));
        }
    }
}
