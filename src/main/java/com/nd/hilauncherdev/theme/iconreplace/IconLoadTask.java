package com.nd.hilauncherdev.theme.iconreplace;

import android.os.AsyncTask;

/**
 * 加载当前文件夹的图片到图片表
 */
class IconLoadTask extends AsyncTask<Void, Void, Void> {

	final IconReplaceActivity activity;

	IconLoadTask(IconReplaceActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.showBucketImages(true);
	}

}
