/*
 * Lets the user drag the floating capture window by its handle. On DOWN it records where inside
 * the view the finger landed. On MOVE it places the window's top-left at the raw screen position
 * minus that offset and pushes the new layout params. UP clears the offset.
 */
package com.sec.android.app.screencapture;

import android.view.MotionEvent;
import android.view.View;

class DragTouchListener implements View.OnTouchListener {

	final ScreenCaptureFloatView floatView;

	DragTouchListener(ScreenCaptureFloatView floatView) {
		this.floatView = floatView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		floatView.posX = (int) event.getRawX();
		floatView.posY = (int) event.getRawY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				floatView.touchOffsetX = floatView.touchOffsetY = 0;
				break;
			case MotionEvent.ACTION_DOWN:
				floatView.touchOffsetX = (int) (event.getX());
				floatView.touchOffsetY = (int) (event.getY());
				break;
			case MotionEvent.ACTION_MOVE:
				// Example: a finger at raw (500, 800) that pressed 20, 30 into the handle puts the
				// window at (480, 770).
				floatView.layoutParams.x = floatView.posX - floatView.touchOffsetX;
				floatView.layoutParams.y = floatView.posY - floatView.touchOffsetY;
				floatView.windowManager.updateViewLayout(floatView, floatView.layoutParams);
				break;
		}
		return true;
	}

}
