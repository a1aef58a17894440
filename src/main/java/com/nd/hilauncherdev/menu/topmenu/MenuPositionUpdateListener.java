package com.nd.hilauncherdev.menu.topmenu;

import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nineoldandroids.a.ar;
import com.nineoldandroids.a.ay;

/**
 * Drives setViewYPosition for animateToBottom; interception goes off once the position equals full
 * screen height.
 */
class MenuPositionUpdateListener implements ay {

	final TopMenuMainLayout layout;

	MenuPositionUpdateListener(TopMenuMainLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationUpdate(ar animation) {
		int position = ((Integer) animation.u()).intValue();
		layout.setViewYPosition(position);
		if (position == ScreenUtil.getScreenSize()[1]) {
			layout.contentLayout.setInterceptEnabled(false);
		}
	}
}
