/*
 * Starts an activity tagged with a one-key type and a drawing flag, and broadcasts a download
 * state change for one item. The two static helpers share no state.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.webconnect.downloadmanage.notification.DownloadActions;

public class OneKeyHelper {

	public static final int TYPE_DRAWING = 1;
	public static final int TYPE_OTHER = 2;
	
	public static final String ONE_KEY_TYPE_EXTRA = "one_key_type";
	public static final String DRAWING_NEW_EXTRA = "extra_one_key_drawing_new";
	
	public static void startActivityWithType(Context context, int type, Class classObj, boolean draw_new) {
		Intent intent = new Intent(context, classObj);
		// The literal keys match ONE_KEY_TYPE_EXTRA and DRAWING_NEW_EXTRA, so a receiver can read
		// them through those constants.
		intent.putExtra("one_key_type", type);
		intent.putExtra("extra_one_key_drawing_new", draw_new);
		ActivityUtils.startActivity(context, intent);
	}
	
	public static void sendDownloadBroadcast(Context context, String id, String pkgName){

		Intent mIntentBroadCast = new Intent(DownloadActions.APK_DOWNLOAD_STATE_ACTION);
		mIntentBroadCast.putExtra("identification", id);
		mIntentBroadCast.putExtra("download_url", pkgName);
		// The state is fixed at 2 on every call, and the package name travels under the
		// download_url key.
		mIntentBroadCast.putExtra("state", 2);
		context.sendBroadcast(mIntentBroadCast);
	}
}
