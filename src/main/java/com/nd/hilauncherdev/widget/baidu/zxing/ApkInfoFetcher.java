/*
 * Checks over HTTP whether the scanned URL leads to an APK, reading the URL, the activity and the
 * open-after flag from the ResultFetchTask it holds. The connection is opened only to learn the
 * final address and the content length, and is then closed. A file name containing ".apk" becomes
 * a download task and switches to the download manager. Anything else either opens the URL or only
 * dismisses the activity's progress dialog.
 */
package com.nd.hilauncherdev.widget.baidu.zxing;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.nd.hilauncherdev.appmarket.AppMarketConstants;
import com.nd.hilauncherdev.appmarket.AppMarketItem;
import com.nd.hilauncherdev.webconnect.downloadmanage.notification.DownloadActions;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

/**
 * apk信息抓取
 */
class ApkInfoFetcher implements Runnable {

    final ResultFetchTask task;

    ApkInfoFetcher(ResultFetchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        URL objUrl;
        HttpURLConnection connection = null;
        String fileName = null;
        float contentLength = 0;
        try {
            objUrl = new URL(task.url);
            connection = (HttpURLConnection) objUrl.openConnection();
            connection.setConnectTimeout(5000);
            connection.connect();
            // Reading the response code completes the request, so getURL below returns the address
            // reached after any redirects the connection followed; the file name is taken from
            // that address.
            connection.getResponseCode();
            final String realUrl = connection.getURL().toString();
            // Bytes to megabytes: 3,145,728 bytes gives 3.0, shown later as "3.00M".
            contentLength = connection.getContentLength() / 1024f / 1024f;
            // Takes everything after the last slash, query included, so a path ending in
            // app.apk?v=2 yields "app.apk?v=2", which still passes the contains check below.
            fileName = realUrl.substring(realUrl.lastIndexOf("/") + 1);
        } catch (Exception ex) {
            Log.e("CaptureResultActivity", ex.toString());
            // The toast is posted through runOnUiThread so it shows on the UI thread; fileName
            // stays null, so control then takes the non-APK branch.
            task.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(task.activity.getApplicationContext(), task.activity.getResources().getString(R.string.zxing_download_fail), Toast.LENGTH_LONG).show();
                }
            });
        } finally {
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    Log.e("CaptureResultActivity", e.toString());
                }
            }
        }

        if (fileName != null && fileName.toLowerCase().contains(".apk")) {
            AppMarketItem item = new AppMarketItem();
            item.setTitle(fileName);
            item.setApkFileName(fileName);
            item.setIconFilePath("");
            // A length of exactly 0 leaves the size string empty.
            item.setSize(contentLength != 0 ? new DecimalFormat("#.00").format(contentLength) + "M" : "");
            item.setFeedbackUrl("");
            item.setKey(task.url);
            item.setApkUrl(task.url);
            AppMarketConstants.addDownloadTask(task.activity, item);

            Intent intent = new Intent(DownloadActions.SHOW_DOWNLOAD_MANAGER_ACTION);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("SHOW_TYPE", 0);
            task.activity.startActivity(intent);
            task.activity.finish();
        } else {
            if (task.openAfterFetch) {
                task.activity.openUri(task.url);
                task.activity.finish();
            } else {
                if (task.activity.progressDialog != null) {
                    task.activity.progressDialog.dismiss();
                }
            }
        }
    }
}
