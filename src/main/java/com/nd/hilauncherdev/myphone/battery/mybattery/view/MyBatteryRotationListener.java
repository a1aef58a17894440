/*
 * Finishes a refresh when the spin animation ends, using the repeat count to tell a spin that was
 * cut short from a full one.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.view;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

/**
 * 刷新图标旋转动画监听
 * 
 */
class MyBatteryRotationListener implements Animation.AnimationListener {

	final MyBatteryManageLayout layout;

	MyBatteryRotationListener(MyBatteryManageLayout paramMyBatteryManageLayout) {
		this.layout = paramMyBatteryManageLayout;
	}

	@Override
	public void onAnimationEnd(Animation paramAnimation) {
		layout.optimizeButton.setClickable(true);
		// Fewer than 15 repeats redraws the panel and shows the badge; reaching 15 re-enables
		// refresh and shows a success toast.
		if (layout.rotationCount < 15) {
			layout.refreshDisplay();
			layout.badgeView.setVisibility(View.VISIBLE);
		} else {
			layout.canRefresh = true;
			Toast.makeText(layout.context, layout.context.getString(R.string.mybattery_refresh_success), Toast.LENGTH_SHORT).show();
		}

		// Reset so the next refresh counts from zero.
		layout.rotationCount = 0;
	}

	@Override
	public void onAnimationRepeat(Animation paramAnimation) {
		layout.rotationCount++;
	}

	@Override
	public void onAnimationStart(Animation paramAnimation) {
	}
}
