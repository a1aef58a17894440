/*
 * Runnable that decodes one scene thumbnail from an sdcard file, a bundled drawable or an asset.
 * It stores the bitmap in the edit view's thumbnails cache under the original path, then sends
 * 9999 so the handler refreshes the list.
 */
package com.nd.hilauncherdev.launcher.edit.scene;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

import java.io.InputStream;
import java.lang.ref.WeakReference;

class LoadPictureTask implements Runnable {

	final SceneEditView editView;

	final String path;

	LoadPictureTask(SceneEditView editView, String path) {
		this.editView = editView;
		this.path = path;
	}

	@Override
	public void run() {
		if (path.toLowerCase().startsWith("sdcard:")) {
			// The cache key keeps the prefix so it matches the key HoleAdapter looks up.
			String sdpath = path.replaceFirst("sdcard:", "");
			// 场景可能已被删除,判断下.
			if (FileUtils.fileExists(sdpath)) {
				Bitmap bitmap = BitmapFactory.decodeFile(sdpath);
				editView.thumbnails.put(path, new WeakReference<Bitmap>(bitmap));
			}
		} else if ("custom_mode_item".equals(path)) {
			Bitmap bitmap = BitmapFactory.decodeResource(
					editView.getResources(),
					R.drawable.custom_scene_default_picture);
			editView.thumbnails.put(path, new WeakReference<Bitmap>(bitmap));
		} else {
			String assetPath = path;
			if ("default_mode_item".equals(path)) {
				// The default item uses the 5x4 asset on tablet screens and the 4x4 one otherwise.
				assetPath = ScreenUtil.isTabletScreen() ? "third_party_holes/default_5x4.a"
						: "third_party_holes/default_4x4.a";
			}

			InputStream inputStream = null;
			try {
				inputStream = editView.assets.open(assetPath);
				Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
				editView.thumbnails.put(path, new WeakReference<Bitmap>(bitmap));
			} catch (Exception ex) {//有可能找不到assets中文件，故捕获下
				Log.w("SceneEditRelativeLayout", "load picture failed!", ex);
			} finally {
				if (null != inputStream) {
					try {
						inputStream.close();
					} catch (Exception e) {
					}
				}
			}
		}
		// Sent even when nothing was loaded, so the handler still refreshes the list and resets
		// the loading state.
		editView.handler.sendEmptyMessage(9999);
	}
}
