// Stand-in for Baidu's crash-report SDK (not rebuilt): crashes are reported nowhere.
package com.baidu.batsdk;

import android.app.Activity;
import android.content.Context;

public final class BatSDK {

	private BatSDK() {
	}

	public static void init(Context context, String appKey) {
	}

	public static void setCollectScreenshot(boolean collect) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}
}
