/*
 * Adds a newly made scene to the edit view's grid. It expects the image path first and the data
 * path second, caches the decoded image, and inserts the scene into the list.
 */
package com.nd.hilauncherdev.launcher.edit.scene;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.lang.ref.WeakReference;

class PictureLoadRunnable implements Runnable {
	final PictureCallbackImpl callback;
	final String[] picturePaths;

	PictureLoadRunnable(PictureCallbackImpl callback, String[] picturePaths) {
		this.callback = callback;
		this.picturePaths = picturePaths;
	}

	@Override
	public void run() {
		// 自定义场景完成
		if (null == picturePaths) {
			return;
		}
		// An empty list means the panel was hidden meanwhile; its next scan finds the saved scene.
		if (callback.editView.sceneNames.isEmpty()) {
			return;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(picturePaths[0]);
		if (null != bitmap) {
			String scenePath = "sdcard:" + picturePaths[0];
			String jsonPath = "sdcard:" + picturePaths[1];
			callback.editView.thumbnails.put(scenePath, new WeakReference<Bitmap>(
					bitmap));
			// Index 1 keeps whatever sits at index 0 in first place, so adding a new scene to [a,
			// b] gives [a, new, b].
			callback.editView.sceneNames.add(1, scenePath);
			callback.editView.pathMap.put(scenePath, jsonPath);
			callback.editView.updateGridWidth();
			callback.editView.adapter.notifyDataSetChanged();
		}
	}
}
