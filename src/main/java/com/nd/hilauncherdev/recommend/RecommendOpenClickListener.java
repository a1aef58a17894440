/*
 * Confirm-button handler for the "forward_http" branch of RecommendWrapper.launch. On click it
 * passes the item's apkPath to ActivityUtils.openFile with the stored context. It starts no
 * download and no background task.
 */
package com.nd.hilauncherdev.recommend;

import android.content.Context;
import android.content.DialogInterface;

import com.nd.hilauncherdev.kitset.util.ActivityUtils;

/**
 * 应用推荐开始下载
 */
class RecommendOpenClickListener implements DialogInterface.OnClickListener {

    final RecommendWrapper outer;

    final Context context;

    final RecommendMeta item;

    RecommendOpenClickListener(RecommendWrapper paramRecommendWrapper,Context paramContext, RecommendMeta paramRecommendMeta) {
        outer = paramRecommendWrapper;
        this.context = paramContext;
        this.item = paramRecommendMeta;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        ActivityUtils.openFile(this.context, this.item.apkPath);
    }
}
