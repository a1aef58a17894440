/*
 * A ScrollView whose height is capped at one third of the display height.
 */
package com.nd.hilauncherdev.launcher.menu.homemenu;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.ScrollView;

/**
 * 最大为屏幕高度的 1/3
 */
public class LauncherHomeMenuSrcollView extends ScrollView{

	public LauncherHomeMenuSrcollView(Context context) {
		super(context);
	}
	
	public LauncherHomeMenuSrcollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LauncherHomeMenuSrcollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		try {
			// Needs an Activity context. Any failure, such as a non-Activity context, is printed,
			// and the parent's original height spec is then used.
			Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
			DisplayMetrics dm = new DisplayMetrics();
			display.getMetrics(dm);
			int height = dm.heightPixels / 3;
			// AT_MOST lets shorter content stay shorter; a 1920 px display, for example, caps the
			// view at 640 px.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
