package com.nd.hilauncherdev.theme.iconreplace;

import android.os.AsyncTask;

/**
 * 扫描图片文件夹: loadImageBuckets fills the folder grid and its views, so it runs on the UI
 * thread once the task is through.
 */
class BucketScanTask extends AsyncTask<Void, Void, Void> {

	final IconReplaceActivity activity;

	BucketScanTask(IconReplaceActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.loadImageBuckets();
	}

}
