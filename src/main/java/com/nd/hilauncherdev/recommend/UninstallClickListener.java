/*
 * Confirm-button handler for the install dialog that RecommendWrapper.promptInstall shows when the
 * item's APK is found in assets. Clicking only starts UninstallTask on a background thread through
 * ThreadUtil2. That task reads this listener's context and item fields.
 */
package com.nd.hilauncherdev.recommend;

import android.content.Context;
import android.content.DialogInterface;

import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

/**
 * 建议应用下载完成
 *   处理
 */
class UninstallClickListener implements DialogInterface.OnClickListener {

    final RecommendWrapper outer;

    final Context context;

    final RecommendMeta item;

    UninstallClickListener(RecommendWrapper paramRecommendWrapper,Context paramContext, RecommendMeta paramRecommendMeta) {
        outer = paramRecommendWrapper;
        this.context = paramContext;
        this.item = paramRecommendMeta;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        ThreadUtil2.runAsync(new UninstallTask(this));
    }
}
