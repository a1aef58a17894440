package com.nd.hilauncherdev.kitset.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.nd.hilauncherdev.kitset.util.ActivityUtils;

/**
 * Picks a picture from the gallery for the wallpaper crop screen, and reads the pick's result.
 */
public class CropHelper {

	public static void pickFromGallery(Activity activity, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		ActivityUtils.startActivityForResultSafely(activity, intent, requestCode);
	}

	/**
	 * Gives the picked picture's path (a file path, or the content uri that the crop screen opens
	 * itself), or null when nothing was picked. With fileOnly, a content uri counts as nothing.
	 */
	public static CropResult getCropResult(Context context, int requestCode, int resultCode, Intent data,
			boolean fileOnly) {
		if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
			return null;
		}
		Uri uri = data.getData();
		CropResult result = new CropResult();
		if ("file".equals(uri.getScheme())) {
			result.path = uri.getPath();
		} else if (!fileOnly) {
			result.path = uri.toString();
		} else {
			return null;
		}
		return result;
	}
}
