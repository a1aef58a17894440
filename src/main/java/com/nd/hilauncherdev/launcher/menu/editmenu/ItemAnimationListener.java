/*
 * Runs when a menu item's ring animation ends: it hides and clears the ring, restores the normal
 * icon when a resource is set, hides the menu, and for two specific item ids adds a blurred
 * wallpaper if a launcher exists. It then posts an ItemResetTask, which calls the item's click
 * handler with the item's id.
 */
package com.nd.hilauncherdev.launcher.menu.editmenu;

import android.view.View;
import android.view.animation.Animation;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.launcher.LauncherAnimationHelp;

/**
 * 编辑模式菜单项动画监听
 */
class ItemAnimationListener implements Animation.AnimationListener {

	final MenuItem item;

	ItemAnimationListener(MenuItem infoFlowMenuItem) {
		this.item = infoFlowMenuItem;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		item.ringView.setVisibility(View.INVISIBLE);
		item.ringView.clearAnimation();
		
		if (item.normalIconRes > 0) {
			item.iconView.setImageResource(item.normalIconRes);
		}
		
		item.menu.hide();
		
		if (item.getId() == 2131166052 || item.getId() == 2131166051)	
		{
			if (LauncherImageUtil.getLauncher() != null)
				LauncherAnimationHelp.AddBlurWallpaper(LauncherImageUtil.getLauncher());
		}
		
		// The click action waits the blur time plus 100 ms, counted after the menu has been
		// hidden.
		item.postDelayed(new ItemResetTask(this),
				LauncherAnimationHelp.getBlueTime()+100);
	}
}
