package com.baidu.batsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the crash-report SDK, whose service can't be had: it reports nothing and only
 * logs what it is told, so the launcher's calls to it run.
 */
public final class BatSDK {

	private static final String TAG = "BatSDK";

	private BatSDK() {
	}

	public static void init(Context context, String appKey) {
		Log.d(TAG, "init");
	}

	public static void setCollectScreenshot(boolean collect) {
		Log.d(TAG, "collect screenshot " + collect);
	}

	public static void onResume(Activity activity) {
		Log.d(TAG, "resume " + activity.getClass().getSimpleName());
	}

	public static void onPause(Activity activity) {
		Log.d(TAG, "pause " + activity.getClass().getSimpleName());
	}
}
