/*
 * Runnable that loads the hole list for one scene and reports the outcome to the edit view's
 * handler. The default item is built for the current grid, sdcard scenes are read from their file,
 * and any other name is parsed from the edit view's holeStyle JSON.
 */
package com.nd.hilauncherdev.launcher.edit.scene;

import android.util.Log;

import com.nd.hilauncherdev.scene.SceneManager;

import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

class LoadHoleDataTask implements Runnable {

	final SceneEditView editView;

	final String holeName;

	LoadHoleDataTask(SceneEditView editView, String holeName) {
		this.editView = editView;
		this.holeName = holeName;
	}

	@Override
	public void run() {
		String targetPath = editView.getScenePath(holeName);
		List holes = null;
		InputStream inputStream = null;
		try {
			// default
			if ("default_mode_item".equals(targetPath)) {
				holes = SceneManager.getInstance(editView.getContext())
						.createGridHolesForCurrent(-1);
			} else {
				if (targetPath.startsWith("sdcard:")) {
					// sdcard
					inputStream = new FileInputStream(targetPath.replaceFirst("sdcard:", ""));
					holes = SceneManager.getInstance(editView.getContext()).loadHoleList(inputStream);
				} else {
					// 从样式配置中解析
					JSONObject json = editView.holeStyle.optJSONObject(holeName);
					holes = editView.parseHoles(json);
				}
			}
			// Only a non-empty list is cached and selected, and message 9995 then makes the
			// handler apply the scene; a null or empty list sends 9994, which shows a failure
			// toast.
			if (null != holes && holes.size() > 0) {
				// 缓存已加载信息
				editView.sceneCache.put(holeName, holes);
				editView.selectedScene = holeName;
				editView.handler.sendEmptyMessage(9995);
			} else {
				editView.handler.sendEmptyMessage(9994);
			}
		} catch (Exception e) {
			Log.w("SceneEditRelativeLayout", "load hole file data failed", e);
		} finally {
			if (null != inputStream) {
				try {
					inputStream.close();
				} catch (Exception ex) {
				}
			}
		}
	}
}
