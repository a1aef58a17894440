/*
 * Handles a dialog button that starts downloading a recommended app's APK. On click it shows a
 * short toast built from a string resource formatted with the app name. It then describes the file
 * in a BaseDownloadInfo and hands that to ThreadUtil2.execute wrapped in an ApkDownloadTask. That
 * task reads the context back through this listener.
 */
package com.nd.hilauncherdev.scene;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.nd.hilauncherdev.appmarket.AppMarketConstants;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.recommend.RecommendMeta;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype.FileType;

/*package*/ final class ApkDownloadClickListener implements DialogInterface.OnClickListener {
    /**
     * ApkDownloadTask reads this through its parent reference when it builds its DownloadManager2.
     */
    final Context context;
    final String appName;
    final RecommendMeta recommendInfo;

    ApkDownloadClickListener(Context context, String appName, RecommendMeta recommendInfo) {
        this.context = context;
        this.appName = appName;
        this.recommendInfo = recommendInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String content = context.getString(2131296552, appName);
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
        // apkPath is passed in two argument slots. The file name is packageName plus ".apk", so
        // com.example.foo gives com.example.foo.apk, placed under AppMarketConstants.DOWNLOAD_DIR.
        BaseDownloadInfo info = new BaseDownloadInfo(recommendInfo.apkPath, FileType.FILE_APK.getId(), recommendInfo.apkPath, appName, AppMarketConstants.DOWNLOAD_DIR, recommendInfo.packageName + ".apk", null);
        ThreadUtil2.execute(new ApkDownloadTask(this, info));
    }
}
