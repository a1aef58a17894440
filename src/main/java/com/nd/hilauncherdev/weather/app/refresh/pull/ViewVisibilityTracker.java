/*
 * Decides on each refresh whether a view counts as visible. It compares the view's screen location
 * with the display size and a vertical band between bottomBound and topBound. onShow fires once
 * per change to visible. onHide runs on every refresh where the view is not visible or tracking is
 * off. Both hooks are empty in this class.
 */
package com.nd.hilauncherdev.weather.app.refresh.pull;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.nd.hilauncherdev.weather.app.refresh.RefreshListener;

/**
 * 跟踪元素全屏中显示情况
 */
public class ViewVisibilityTracker implements RefreshListener {
	private int screenWidth;
	private int screenHeight;
	private boolean tracking = false;
	private boolean shown = false;
	private View view;
	private int[] location = new int[2];
	private int bottomBound;
	private int topBound;

	public ViewVisibilityTracker(View view) {
		this.view = view;
		final WindowManager wm = (WindowManager) this.view.getContext()
				.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
		// Default band: the view's bottom must reach screenHeight/8 and its top must not pass
		// screenHeight, which gives 240 and 1920 on a 1920 px screen.
		bottomBound = screenHeight/8;
		topBound = screenHeight;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public boolean isTracking() {
		return tracking;
	}

	public boolean isShown() {
		return shown;
	}

	public void setTopBound(int topBound) {
		this.topBound = topBound;
	}

	public void setTracking(boolean tracking) {
		this.tracking = tracking;
	}

	public void onShow() {
	}

	public void onHide() {
	}

	public void setShown(boolean shown) {
		this.shown = shown;
	}

	/**
	 * Default 1/8 height of screen.
	 * 
	 * @param bottomMin the bottomBound to set
	 */
	public void setBottomBound(int bottomMin) {
		this.bottomBound = bottomMin;
	}

	@Override
	public void refresh() {
		if (isTracking()) {
			view.getLocationOnScreen(location);
			if (!isViewVisible(view, location)) {
				onHide();
				shown = false;
			} else if (!shown) {
				shown = true;
				onShow();
			}
		} else {
			// With tracking off, onHide runs on every refresh but shown keeps its value.
			onHide();
		}
	}

	private boolean isViewVisible(View view, int[] location) {
		boolean visible = true;
		if (location[1] > screenHeight
				|| location[1] + view.getHeight() <= 0) {
			visible = false;
		}
		if (location[0] >= screenWidth
				|| location[0] + view.getWidth() / 2F <= 0) {
			visible = false;
		}
		if (location[1] > topBound
				|| location[1] + view.getHeight() < bottomBound) {
			visible = false;
		}
		return visible;
	}

	@Override
	public void setNoInitedState() {
		setTracking(false);
	}

	@Override
	public void setNoShowingState() {
		setShown(false);
	}
}
