/*
 * Loads the widget's board, circle and sector drawables from the current theme. It then posts a
 * DrawableApplyRunnable with them to the widget's refresh handler, so the views are updated on
 * that handler's thread.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.kitset.util.BitmapUtil2;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.theme.ThemeManager2;

class ThemeDrawableLoader implements Runnable {

	final CleanerWidget1x1 widget;

	ThemeDrawableLoader(CleanerWidget1x1 parent) {
		widget = parent;
	}

	@Override
	public void run() {
		// 主题用户图片
		Drawable board = ThemeManager2.getInstance().getCurrentTheme().getResourceProvider()
				.getDrawable("widget_cleaner1x1_board", false);
		// With no themed board, the default resource is turned into a bitmap, scaled by adjustIcon
		// and wrapped with the app's resources, and frontHidden becomes false. A themed board sets
		// frontHidden to true.
		if (board == null) {
			Bitmap bg = BitmapUtil2.toBitmap(ThemeManager2.getInstance().getCurrentTheme().getResourceProvider()
					.getDefaultResource("widget_cleaner1x1_board"));
			// 缩放处理
			bg = BitmapUtil2.adjustIcon(bg, LauncherConstants.getApplicationContext());
			board = new BitmapDrawable(LauncherConstants.getApplicationContext()
					.getResources(), bg);
			widget.frontHidden = false;
		} else {
			widget.frontHidden = true;
		}
		// 清理圆圈图片
		Drawable circle = ThemeManager2.getInstance().getThemeDrawable("widget_cleaner1x1_clean_circle");
		// 用户转圈圈图片
		Drawable sector = ThemeManager2.getInstance().getThemeDrawable("widget_cleaner1x1_sector");
		widget.refreshHandler.post(new DrawableApplyRunnable(this, board, circle, sector));
	}

}
