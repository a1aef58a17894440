/*
 * Turns WebView download requests into downloads run by a service. When channelType is 1, the
 * browser just closes. On Wi-Fi the download starts at once; on other connections, a two-button
 * dialog asks first. startDownloadService creates an id, registers the ad with
 * AdvertHelper.trackDownload, and sends the download details to a service. It then shows a toast
 * and closes the browser.
 */
package com.nd.android.launcherbussinesssdk.ad.server.sdk;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.widget.Toast;

import com.dalneno.android.launcher91.business.R;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;

class DownloadStartListener implements DownloadListener {

    final AdvertSDKBrowserActivity activity;

    DownloadStartListener(AdvertSDKBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // With channelType 1 no download is started.
        if (ChannelUtil.channelType == 1) {
            activity.finish();
        } else {
            if (DeviceUtils.isWifiEnable(activity)) {//wifi下
                startDownloadService(url);
            } else {
                final Dialog downloadDialog = ViewFactory.createTwoButtonDialog(activity, activity.getString(R.string.common_tip), activity.getString(R.string.common_download_now),
                        new ConfirmDownloadClickListener(this, url), new CancelDownloadClickListener(this));
                downloadDialog.show();
            }
        }
    }

    final void startDownloadService(String url) {
        // The id, for example "download_123", names the download task and the saved file, and is
        // the key in pendingDownloads.
        String identification = "download_" + System.currentTimeMillis();
        String title;
        if (activity.advertInfo != null) {
            // Recording the ad before the service starts lets DownloadStateReceiver match this id
            // when the download reports back. An empty ad name falls back to "app".
            AdvertHelper.trackDownload(activity.getApplicationContext(), activity.advertInfo, identification);
            title = TextUtils.isEmpty(activity.advertInfo.name) ? "app" : activity.advertInfo.name;
        } else {
            title = "app_" + System.currentTimeMillis();
        }
        // The service is addressed by an action made of the app's package name plus
        // ".FORWARD_SERVICE".
        Intent portalServiceIntent = new Intent(activity.getPackageName() + ".FORWARD_SERVICE");
        portalServiceIntent.putExtra("identification", identification);

        portalServiceIntent.putExtra("fileType", 0);
        portalServiceIntent.putExtra("downloadUrl", url);
        portalServiceIntent.putExtra("title", title);
        portalServiceIntent.putExtra("savedDir", LauncherConstants.WIFI_DOWNLOAD_PATH);//保存的目录
        portalServiceIntent.putExtra("savedName", identification);
        portalServiceIntent.putExtra("iconPath", "");
        portalServiceIntent.putExtra("totalSize", "");
        activity.startService(portalServiceIntent);

        // The toast shows only when an ad is known, because it displays the ad's name.
        if (activity.advertInfo != null)
            Toast.makeText(activity, activity.getResources().getString(R.string.download_notify_start) + ":" + activity.advertInfo.name, Toast.LENGTH_SHORT).show();
        activity.closeBrowser();
    }
}
