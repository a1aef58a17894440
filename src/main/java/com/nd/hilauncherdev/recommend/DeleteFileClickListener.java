/*
 * Dialog handler that RecommendWrapper.promptInstall attaches after an APK was copied into
 * app-private storage. Clicking hands the deletion to DeleteFileTask on a background thread. The
 * listener only carries the context and item that the task reads, and it does not dismiss the
 * dialog itself.
 */
package com.nd.hilauncherdev.recommend;

import android.content.Context;
import android.content.DialogInterface;

import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

/**
 * 删除应用安装包
 */
class DeleteFileClickListener implements DialogInterface.OnClickListener {

    final RecommendWrapper outer;

    final Context context;

    final RecommendMeta item;

    DeleteFileClickListener(RecommendWrapper paramRecommendWrapper,Context paramContext, RecommendMeta paramRecommendMeta) {
        outer = paramRecommendWrapper;
        this.context = paramContext;
        this.item = paramRecommendMeta;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        ThreadUtil2.runAsync(new DeleteFileTask(this));
    }
}
