/*
 * Update listener for animateToBottom. Each frame moves the layout's clip edge to the animated
 * value, and at full screen height the content layout's touch interception is switched off.
 */
package com.nd.hilauncherdev.menu.topmenu;

import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

class MenuPositionUpdateListener implements AnimatorUpdateListener {

	final TopMenuMainLayout layout;

	MenuPositionUpdateListener(TopMenuMainLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		int position = ((Integer) animation.getAnimatedValue()).intValue();
		layout.setViewYPosition(position);
		if (position == ScreenUtil.getScreenSize()[1]) {
			layout.contentLayout.setInterceptEnabled(false);
		}
	}
}
