/*
 * Extends DownloadMission with a status-bar notification and a state broadcast at each download
 * event. Each override first runs the superclass handler and then reports. Start posts the start
 * notification. Progress sends only a broadcast, because its notification call does nothing. Pause
 * re-posts the start notification and broadcasts STATE_PAUSED. Completion posts a finish
 * notification whose tap opens the package installer on the saved file.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.nd.hilauncherdev.framework.download.DownloadMission;
import com.nd.hilauncherdev.kitset.util.FileUtils;

public class DownloadProgressTask extends DownloadMission {

    /**
     * Never changes from 0, and the DownloadNotification methods called here ignore the type
     * argument.
     */
    private int notificationType = 0;

    public DownloadProgressTask(Context context,String identification, String downloadPath, String apkTitle, String apkPackageName){
        super(context,identification,downloadPath,apkTitle,apkPackageName);
    }

    @Override
    protected void onDownloadUpdate(String identification,
            String downloadPath, int progressRate, long downlaodSizeKb,
            long totalSizeKb) {
        super.onDownloadUpdate(identification, downloadPath, progressRate, downlaodSizeKb, totalSizeKb);
    }

    @Override
    protected void onDownloadProgress(String identification, String downloadPath, long downlaodSizeKb, long totalSizeKb, int progressRate) {
        super.onDownloadProgress(identification, downloadPath, downlaodSizeKb, totalSizeKb, progressRate);
        // Passing 0 as duration puts state 0 into the broadcast, marking the task as downloading.
        showProgressNotification(identification, totalSizeKb, downlaodSizeKb, progressRate, 0);
    }

    @Override
    protected void onDownloadComplete(String identification, String downloadPath, String savePath, long activationMinSDK) {
        super.onDownloadComplete(identification, downloadPath, savePath, activationMinSDK);
        // The saved file path becomes the target of the finish notification's tap.
        openApkInstaller(savePath);
    }

    @Override
    protected void onDownloadPaused(String identification, String downlaodPath, long finshedKb, int percent) {
        super.onDownloadPaused(identification, downlaodPath, finshedKb, percent);
        // Downloaded KB is passed as the size and 0 as the total, so the broadcast carries
        // download_size but no total_size.
        showPausedNotification(identification, finshedKb, 0, percent, STATE_PAUSED);
    }

    @Override
    protected void onDownloadStart(String identification, String downloadPath) {
        super.onDownloadStart(identification, downloadPath);
        showDownloadStartNotification();
    }

    private void showDownloadStartNotification() {

        String releaseName = this.title;
        Intent intent = new Intent();
        // An Intent with no action or component, used only so the start notification has a content
        // intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        DownloadNotification.showStartNotification(context, notificationType, releaseName, null, pendingIntent, 0);
    }

    @SuppressWarnings("deprecation")
	private void showProgressNotification(String identification, long totalSizeKb, long downlaodSizeKb, int percent, int duration) {
        String releaseName = this.title;
        String releaseVersionName = null;
        Intent intent = new Intent(DownloadActions.SHOW_DOWNLOAD_MANAGER_ACTION);
        // FLAG_UPDATE_CURRENT with request code 0 updates the existing matching PendingIntent
        // instead of making a new one on every tick.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // This call posts nothing, so listeners get progress only from the broadcast below.
        DownloadNotification.showProgressStub(context, notificationType, releaseName,releaseVersionName,pendingIntent,percent);
        sendDownloadBroadcast(identification,downlaodSizeKb,totalSizeKb,percent,duration);
    }

    @SuppressWarnings("deprecation")
	private void showPausedNotification(String identification, long downlaodSizeKb, long totalSizeKb, int percent, int duration) {
        String releaseName = this.title;
        String releaseVersionName = null;
        Intent intent = new Intent(DownloadActions.SHOW_DOWNLOAD_MANAGER_ACTION);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // A pause re-posts the start notification, so the ticker shows the start tip. The null
        // version name fills the unused icon parameter.
        DownloadNotification.showStartNotification(context, notificationType, releaseName,releaseVersionName,pendingIntent,percent);
        sendDownloadBroadcast(identification,downlaodSizeKb,totalSizeKb,percent,duration);
    }

    private void openApkInstaller(String filePath) {
        String releaseName = this.title;
        String releaseVersionName = null;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("file://" + filePath);
        // The APK MIME type lets ACTION_VIEW resolve to the package installer.
        String type = "application/vnd.android.package-archive";
        intent.setDataAndType(uri, type);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        DownloadNotification.showFinishNotification(context, notificationType, releaseName, releaseVersionName, pendingIntent);
    }

    /**
     * A downloaded size of -1 leaves out download_size. A total of 0 or less leaves out
     * total_size. "state" carries the duration argument: 0 (downloading) for progress and
     * STATE_PAUSED for a pause.
     */
    private void sendDownloadBroadcast(String identification, long downlaodSizeKb, long totalSizeKb, int percent, int duration) {
        Intent intent = new Intent(DownloadActions.APK_DOWNLOAD_STATE_ACTION);
        intent.putExtra("identification", identification);
        // downloadUrl comes from the superclass and lets receivers match the task, as the
        // notification code does by URL.
        intent.putExtra("download_url", this.downloadUrl);
        intent.putExtra("progress", percent);
        intent.putExtra("state", duration);
        if( downlaodSizeKb != -1 ){
            // Sizes arrive in KB and are turned into bytes before formatting, for example 512 KB
            // becoming 524288 bytes.
            intent.putExtra("download_size",FileUtils.formatFileSize(downlaodSizeKb * 1024));
        }
        if( totalSizeKb > 0 ){
            intent.putExtra("total_size",FileUtils.formatFileSize(totalSizeKb * 1024));
        }
        context.sendBroadcast(intent);
    }
}
