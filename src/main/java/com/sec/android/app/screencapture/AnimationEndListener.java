/*
 * Closes the capture preview activity once its animation ends, puts the floating capture button
 * back on screen and shows a toast naming the folder under DCIM where the image was saved.
 */
package com.sec.android.app.screencapture;

import android.os.Environment;
import android.view.animation.Animation;

import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;

class AnimationEndListener implements Animation.AnimationListener{
	
	final ScreenCaptureAnimationActivity activity;
	
	AnimationEndListener(ScreenCaptureAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// This listener is attached to the translate animation, which starts at 700 ms and lasts
		// 300 ms, so the preview has already moved away before the activity closes.
		activity.finish();
		ScreenCaptureFloatView floatView = ScreenCaptureFloatView.getInstance(activity);
		floatView.show();
		ToastUtil.show(activity , activity.getString(R.string.image_save_path) + 
						Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/" 
						+ LauncherConstants.BASE_DIR_SHORT + activity.getString(R.string.image_save_sucess));
	}
	
	
}
