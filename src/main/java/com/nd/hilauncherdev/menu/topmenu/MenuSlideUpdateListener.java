/*
 * Update listener for animateSlide that feeds each animated value to the draw view's scroll offset
 * and handles both end points.
 */
package com.nd.hilauncherdev.menu.topmenu;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

/**
 * 
 * 移动TopMenuDrawStringView上的滚动条，从而移动整个MAINLayout(包括scrollView)
 * 
 */
class MenuSlideUpdateListener implements AnimatorUpdateListener {

	final TopMenuMainLayout layout;
	final boolean slideUp;
	
	MenuSlideUpdateListener(TopMenuMainLayout layout, boolean slideUp) {
		this.layout = layout;
		this.slideUp = slideUp;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		int position = ((Integer) animation.getAnimatedValue()).intValue();
		layout.drawView.setScrollOffset(position);
		// At zero the menu is fully closed: the overlay window shrinks to zero height and
		// onMenuHidden arms the content reset.
		if (position == 0) {
			layout.drawView.setWindowHeight(position);
			layout.onMenuHidden();
		}
		// At full screen height, interception follows the flag animateSlide passed in (its isFling
		// argument), and an analytics event is sent.
		if (position == ScreenUtil.getScreenSize()[1]) {
			layout.contentLayout.setInterceptEnabled(slideUp);
			HiAnalytics.submitEvent(layout.getContext(), 65000303, "2");
		}
	}

}
