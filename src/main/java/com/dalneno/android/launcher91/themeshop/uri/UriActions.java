/*
 * Static helpers that start downloads. The wallpaper helper fetches one picture over HTTP into the
 * picture directory. The download-manager helper fills in a default folder and name, then queues a
 * task with the shared DownloadManager.
 */
package com.dalneno.android.launcher91.themeshop.uri;

import android.content.Context;

import com.dalneno.android.launcher91.themeshop.util.Constants;
import com.dalneno.http.Corgi;
import com.dalneno.http.core.RequestCall;
import com.dalneno.http.core.callback.FileCallback;
import com.nd.hilauncherdev.kitset.util.LauncherUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.net.HttpClient2;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManager;

public class UriActions {

    public static void downloadModuleAction(Context context, int type, int id, String name, int placeId) {
    }

    public static void downloadWallpaper(final Context context, String picUrl, String picName) {
        try {
            // The URL is copied into a buffer because appendUrlParams writes into it; the buffer's
            // final text becomes the request URL.
            StringBuffer bs = new StringBuffer(picUrl);
            HttpClient2.appendUrlParams(context, bs, null);
            // The file is saved under Constants.PICTURE with the encoded picture name. Only the
            // error callback is overridden, so success has no extra handling here.
            Corgi.get().url(bs.toString()).build().enqueue(new FileCallback(Constants.PICTURE, LauncherUtils.encodeText(picName)) {
                @Override
                public void onError(RequestCall call, int status, String errorMsg, Exception e) {
                    // Failures are passed to submitLowMemoryEvent together with the exception that
                    // caused them.
                    LauncherUtils.submitLowMemoryEvent(context, e);
                }
            });
        } catch (Exception e) {
            // Errors while building or queuing the request are only printed; the caller gets no
            // signal of failure.
            e.printStackTrace();
        }
    }

    /**
     * Queues a download with DownloadManager. An empty path falls back to the Wi-Fi download
     * folder, and an empty file name falls back to a generated name.
     */
    public static void downloadManagerAction(int type, String internetRes, String title, String path, String fileName, String iconUrl, String disId,
                                             int disSp) {
        String name = fileName;
        String storePath = path;
        if (StringUtils.isEmpty(storePath)) {
            storePath = LauncherConstants.WIFI_DOWNLOAD_PATH;
        }
        if (StringUtils.isEmpty(name)) {
            // For example, with no file name the task becomes "download_" followed by the current
            // time in milliseconds, so names generated at different moments differ.
            name = "download_" + System.currentTimeMillis();
        }
        // the name serves both as the task identifier and as the saved file name
        BaseDownloadInfo item = new BaseDownloadInfo(
                name,
                type,
                internetRes,
                title,
                storePath,
                name,
                iconUrl);
        // disId and disSp are set together, and only when disId is non-empty; otherwise disSp is
        // ignored.
        if (!StringUtils.isEmpty(disId)) {
            item.setDisId(disId);
            item.setDisSp(disSp);
        }
        // No second argument is passed to addDownloadTask, so progress is tracked only through the
        // manager itself.
        DownloadManager.getInstance().addDownloadTask(item, null);
    }
}
