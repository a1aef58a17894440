// Stand-in for the StatusBarUtil library (not served by a registry): colours the status bar of an activity.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public final class StatusBarUtil {

	private StatusBarUtil() {
	}

	/** Paints the status bar in color, darkened by statusBarAlpha (0 leaves it as it is, 255 makes it black). */
	public static void setColor(Activity activity, int color, int statusBarAlpha) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return; // no status bar colour before Lollipop
		}
		Window window = activity.getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		float keep = 1f - statusBarAlpha / 255f;
		window.setStatusBarColor(Color.rgb(Math.round(Color.red(color) * keep),
				Math.round(Color.green(color) * keep), Math.round(Color.blue(color) * keep)));
	}
}
