/*
 * Starts, pauses and resets scene downloads through SceneDownloadService and the download
 * notification, and records the outcome on the SimpleScene passed in. One eagerly created instance
 * is shared through getInstance. Pause and resume need a non-empty resId and downloadUrl, and they
 * report success as a boolean.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.webconnect.downloadmanage.notification.DownloadNotification;

/**
 * 在线场景下载类
 */
public class OnlineSceneDownloader {
	private static OnlineSceneDownloader INSTANCE = new OnlineSceneDownloader();
	
	public static OnlineSceneDownloader getInstance() {
		return INSTANCE;
	}
	
	/**
	 * 下载任务的枚举类
	 */
	public static enum SceneDownloadTaskState {
		READY, DOWNLOADING, PAUSE, COMPLETED
	}
	
	
	/**
	 * 从头开始启动下载
	 */
	public void startDownload(SimpleScene simpleScene) {
		final Context ctxt = LauncherImageUtil.getApplicationContext();
		// Without a mounted SD card, no service is started and only a hint toast appears.
		if (DeviceUtils.isSdCardMounted()) {
			Intent intent = new Intent(ctxt, SceneDownloadService.class);
			intent.putExtra("sceneId", simpleScene.sceneId);
			intent.putExtra("resId", simpleScene.resId);
			intent.putExtra("sceneName", simpleScene.name);
			intent.putExtra("downloadUrl", simpleScene.downloadUrl);
			intent.putExtra("installType", simpleScene.installType);
			// Only APK scenes get a file name, built from the package name; for example, package
			// a.b gives a.b.apk.
			if (simpleScene.installType == SimpleScene.InstallType.APK) {
				intent.putExtra("fileName", simpleScene.packageName + ".apk");
			}
			ctxt.startService(intent);
			// The scene is marked as downloaded as soon as the service is asked to start, not when
			// the file arrives.
			simpleScene.downloaded = true;
		} else {
			ToastUtil.show(ctxt, R.string.scene_has_unmounted_hint);
		}
	}
	
	
	/**
	 * 暂停下载任务。并更新通知条状态如暂停
	 */
	public boolean pauseDownload(SimpleScene simpleScene) {
        boolean result = false;
        String resId = simpleScene.resId;
		String downloadUrl = simpleScene.downloadUrl;
		if (!TextUtils.isEmpty(resId) && !TextUtils.isEmpty(downloadUrl)) {
			try{
				final Context ctx = LauncherImageUtil.getApplicationContext();
		    	SceneDownloadService.removeTask(downloadUrl, simpleScene.sceneId);
		    	// Integer.valueOf throws for a non-numeric resId. The catch then leaves
		    	// downloadState unchanged and the method returns false, although removeTask has
		    	// already run.
		    	DownloadNotification.updateNotification(ctx, Integer.valueOf(resId));
		    	simpleScene.downloadState = SceneDownloadTaskState.PAUSE;
                result = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
        return result;
	}
	
	
	/**
	 * 重新开启一个下载任务。并更新通知条状态如有
	 */
	public boolean resumeDownload(SimpleScene simpleScene) {
        boolean result = false;
        String resId = simpleScene.resId;
		String downloadUrl = simpleScene.downloadUrl;
		if (!TextUtils.isEmpty(resId) && !TextUtils.isEmpty(downloadUrl)) {
			try{
		    	Context ctx = LauncherImageUtil.getApplicationContext();
                // This cancels the service's task for the URL and scene instead of restarting it,
                // then sets the scene back to READY.
                SceneDownloadService.cancelDownload(downloadUrl, simpleScene.sceneId);
		    	DownloadNotification.updateNotification(ctx, Integer.valueOf(resId));
				simpleScene.downloadState = SceneDownloadTaskState.READY;
                result = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
        return result;
	}
	
}
