/*
 * Drives the pendulum drag. A press on the pendulum stretches the overlay window to full screen
 * and starts loading the blur, and moves pull the menu by the finger's travel. Release either
 * slides the menu to open or closed, or, when nothing was pulled, opens it fully. A delayed
 * LongPressRunnable shares downY, lastTime and isAnimating with this listener to turn a still
 * press into the disable prompt.
 */
package com.nd.hilauncherdev.menu.topmenu;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

/**
 * 拖动触摸事件监听
 * 
 */
class DrawViewTouchListener implements View.OnTouchListener {

	final TopMenuDrawStringView drawView;

	DrawViewTouchListener(TopMenuDrawStringView drawView) {
		this.drawView = drawView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean shouldToBottom = false;
		drawView.isShowing = false;
		drawView.upY = event.getRawY();
		
		switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Returning false for a press outside the pendulum means the rest of that gesture
				// is not delivered here.
				if(!drawView.pendulum.isTouchInside(event.getX(), event.getY())) {
					return false;
				}
				
				drawView.isHidden = true;
				drawView.mainLayout.loadBlurBackground();
				drawView.windowParams.height = ScreenUtil.getScreenSize()[1];
				drawView.windowManager.updateViewLayout(drawView.mainLayout, drawView.windowParams);
				
				drawView.downY = event.getY();
				// LongPressRunnable acts only if lastTime is still this press's time, so the
				// update on release cancels the long press.
				drawView.lastTime = System.currentTimeMillis();
				
				//检测长按事件
				LauncherImageUtil.getLauncher().handler.postDelayed(new LongPressRunnable(this),
						ViewConfiguration.getLongPressTimeout());
				break;
			
			case MotionEvent.ACTION_MOVE:
				if(!drawView.isAnimating) {
					// Offset is the finger's raw Y minus the press's local Y; e.g. pressed at
					// local 40 and now at raw 640 gives 600.
					drawView.setScrollOffset((int) (drawView.upY - drawView.downY));
				}
				break;
			
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				drawView.isHidden = false;
				if(!drawView.isAnimating) {
					// A top padding above zero means the menu was pulled and is slid by
					// animateSlide; otherwise restoreMenu opens it fully.
					if(drawView.getTopPadding() > 0) {
						drawView.setScrollOffset((int) (drawView.upY - drawView.downY));
						shouldToBottom = drawView.mainLayout.animateSlide(false);
					}else {
						drawView.mainLayout.restoreMenu();
						HiAnalytics.submitEvent(drawView.getContext(), 65000303, "2");
					}
				}
				
				drawView.downY = 0;
				drawView.lastTime = System.currentTimeMillis();
				// Clearing isAnimating here ends a long-press gesture whose moves and release were
				// skipped above.
				drawView.isAnimating = false;
				if(shouldToBottom) {
					drawView.autoShowPendulum();
				}
				break;
		}
		
		return true;
	}
}
