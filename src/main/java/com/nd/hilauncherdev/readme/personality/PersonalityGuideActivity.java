/*
 * Shows the personality guide screen over a blurred wallpaper with a two-page sliding view, and
 * submits an analytics event when created.
 */
package com.nd.hilauncherdev.readme.personality;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.WallpaperUtil2;

import java.util.ArrayList;
import java.util.List;

public class PersonalityGuideActivity extends Activity {
	private float lastX;
	private float lastY;

	private PersonalityGuideSlidingView slidingView;
	private LinearLayout contentLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personality_guide_main_view);
		setWallpaperBackground();
		initSlidingView();

		// Sent on every onCreate, including when the activity is recreated.
		HiAnalytics.submitEvent(this, 68700601, "1");
	}

	/**
	 * 设置壁纸背景
	 */
	private void setWallpaperBackground() {
		try {
			// Takes the current wallpaper and, when present, crops it to the current screen and
			// blurs it; otherwise the bundled default image is blurred instead.
			Bitmap localWallpaper = WallpaperUtil2.invokeGetWallpaperInLauncherAnimationHelp(1);
			Bitmap blurWallpaper;
			if (null != localWallpaper) {
				blurWallpaper = WallpaperUtil2.getCurrentScreenImage(getApplicationContext(), localWallpaper, 1,
						1);
				blurWallpaper = WallpaperUtil2.invokeGetBlurWallpaperInLauncherAnimationHelp(blurWallpaper);
				((ImageView) findViewById(R.id.wallpaper_control)).setImageDrawable(new BitmapDrawable(
						getResources(), blurWallpaper));
			} else {
				Bitmap defaultWallpaperBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.personality_guide_default_bg);
				blurWallpaper = WallpaperUtil2
						.invokeGetBlurWallpaperInLauncherAnimationHelp(defaultWallpaperBitmap);
			}

			// A null blur result leaves the background unset; any exception is printed and the
			// screen still opens.
			if (null != blurWallpaper) {
				((ImageView) findViewById(R.id.wallpaper_control)).setImageDrawable(new BitmapDrawable(
						getResources(), blurWallpaper));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initSlidingView() {
		slidingView = (PersonalityGuideSlidingView) findViewById(R.id.sliding_view);

		// Two entries give two pages; the pages are built from their positions, not these values.
		List items = new ArrayList();
		items.add(1);
		items.add(2);
		slidingView.setList(items);
	}
}
