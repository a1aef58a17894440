/*
 * Lets the user drag a floating window by moving its layout params with the finger and pushing
 * them to the WindowManager. It copies the new position back into the owner so getPositionX and
 * getPositionY report where the window was dragged.
 */
package com.nd.hilauncherdev.framework.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

class DragTouchListener implements View.OnTouchListener {

	final FloatWindowManager owner;
	
	final WindowManager.LayoutParams layoutParams;
	
	int downX, downY;
	
	int startX;
	
	int startY;
	
	DragTouchListener(FloatWindowManager owner, WindowManager.LayoutParams layoutParams){
		this.owner = owner;
		this.layoutParams = layoutParams;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen coordinates are used because the window itself moves, so view-relative
			// coordinates would shift under the finger.
			downX = (int)event.getRawX();
			downY = (int)event.getRawY();
			startX = layoutParams.x;
			startY = layoutParams.y;
			break;
		case MotionEvent.ACTION_MOVE:
			// Example: down at (100,200) with the window at (50,60), finger now at (130,180),
			// gives delta (30,-20) and a window at (80,40).
			int deltaX = (int)event.getRawX() - downX;
			int deltaY = (int)event.getRawY() - downY;
			layoutParams.x = startX + deltaX;
			layoutParams.y = startY + deltaY;
			
			owner.positionX = layoutParams.x;
			owner.positionY = layoutParams.y;
			
			// The params object is the one passed to addView, so updating it and calling
			// updateViewLayout moves the same window.
			try {
				owner.windowManager.updateViewLayout(owner.contentView, layoutParams);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		// Consumes every event, so the content view's own onTouchEvent does not run while this
		// listener is attached.
		return true;
	}
}
