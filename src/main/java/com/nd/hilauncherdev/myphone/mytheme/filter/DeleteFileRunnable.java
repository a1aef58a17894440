/*
 * Removes a downloaded filter file in the background. It deletes the file at the activity's local
 * path, then a file of the same name under the wallpaper directory, and posts a toast task to the
 * activity's handler so the UI is updated on that handler's thread.
 */
package com.nd.hilauncherdev.myphone.mytheme.filter;

import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.PathUtil;

import java.io.File;

class DeleteFileRunnable implements Runnable {
	final OnlineFilterPreviewActivity activity;
	
	DeleteFileRunnable(OnlineFilterPreviewActivity activityParam){
		activity = activityParam;
	}
	
	@Override
	public void run() {
		// 删除本地文件
		try {
			File wallPaperFile = new File(activity.getLocalFilePath());
			if (wallPaperFile.exists()) {
				wallPaperFile.delete();
			}
			
			// 删除图片目录下的同名文件
			String thumbName = FileUtils.getFileName(activity.getLocalFilePath(), true);
			String thumbLocalPath = PathUtil.getWallpaperDir() + "/" + thumbName;
			File thumbFile = new File(thumbLocalPath);
			if (thumbFile.exists()) {
				thumbFile.delete();
			}

			// This post is reached only if no earlier step throws, so a failure gives no toast and
			// no button refresh.
			activity.handler.post(new DeleteSuccessToastRunnable(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
