/*
 * Produces the top menu's background. It asks LauncherAnimationHelp for a blurred bitmap, passing
 * whether the draw view is currently visible. It then posts a setter to the main layout's handler,
 * so the view change happens on that handler's thread.
 */
package com.nd.hilauncherdev.menu.topmenu;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.launcher.LauncherAnimationHelp;

class BlurBackgroundLoader implements Runnable {

	final TopMenuMainLayout mainLayout;

	BlurBackgroundLoader(TopMenuMainLayout mainLayout) {
		this.mainLayout = mainLayout;
	}

	@Override
	public void run() {
		mainLayout.launcherVisible = false;
		if (mainLayout.drawView.getVisibility() == View.VISIBLE) {
			mainLayout.launcherVisible = true;
		}
		Bitmap bitmap = null;
		// Any Throwable, including out-of-memory errors, is caught and leaves bitmap null, so the
		// colour fallback below still runs.
		try {
			bitmap = LauncherAnimationHelp.getBlurBG(mainLayout.launcherVisible, LauncherImageUtil.getLauncher());
		} catch (Throwable e) {
			e.printStackTrace();
		}
		if (bitmap != null) {
			BitmapDrawable drawable = new BitmapDrawable(bitmap);
			mainLayout.handler.post(new BlurBackgroundSetter(this, drawable));
		} else {
			mainLayout.handler.post(new ColorBackgroundSetter(this));
		}
	}
}
