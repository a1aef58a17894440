package com.nd.hilauncherdev.launcher.menu.editmenu;

import android.view.View;
import android.view.animation.Animation;
import com.dalneno.android.launcher91.R;

/**
 * 进度环走完后收起进度环，显示手指外环并把菜单项展开
 */
class ProgressEndListener implements Animation.AnimationListener {

	private static final int ITEMS_DURATION = 300;

	final LauncherEditMenu menu;

	ProgressEndListener(LauncherEditMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		menu.findViewById(R.id.editmenu_progress_view).setVisibility(View.INVISIBLE);
		menu.animateFingerIn(ITEMS_DURATION);
		menu.itemsLayout.moveItemsToCenter(ITEMS_DURATION);
	}
}
