/*
 * Handles a dialog button that opens the recommendation's apkPath as a URL through
 * ActivityUtils.openUrl, while ApkDownloadClickListener sends the same field to a download
 * instead.
 */
package com.nd.hilauncherdev.scene;

import android.content.Context;
import android.content.DialogInterface;

import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.recommend.RecommendMeta;

/*package*/ final class UrlOpenClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final RecommendMeta recommendInfo;

    /*package*/ UrlOpenClickListener(Context context, RecommendMeta recommendInfo) {
        this.context = context;
        this.recommendInfo = recommendInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityUtils.openUrl(context, recommendInfo.apkPath);
    }
}
