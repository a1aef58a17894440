/*
 * Gesture handler for a paged preview container: a single tap goes to the container's click
 * callback, drags scroll it sideways within its pages, and fast flings move one page. It reads the
 * container's currentPage and sets its scrollInProgress flag, so these fields are state shared
 * with the container.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

class GestureListener implements GestureDetector.OnGestureListener {
	
	final ScenePreivewContainer container;
	final Context context;
			
	GestureListener(ScenePreivewContainer container, Context context) {
		this.container = container;
		this.context = context;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if (container.clickCallback != null) container.clickCallback.onClick();
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, 
			float distanceX, float distanceY) {
		// A positive distanceX moves toward later pages only while currentPage is before the last
		// child, and a negative one only while scrollX is above zero. On the last page, for
		// example, further positive distance is ignored.
		if ((distanceX > 0 && container.currentPage < container.getChildCount() - 1) || 
				(distanceX < 0 && container.getScrollX() > 0)) {
			container.scrollBy((int) distanceX, 0);
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, 
			float velocityX, float velocityY) {
		float absVelocityX = Math.abs(velocityX);
		// Flings no faster than the platform's scaled minimum fling velocity are ignored. A
		// positive velocityX moves back one page and a negative one moves forward, each only if
		// such a page exists.
		if (absVelocityX > ViewConfiguration.get(context).getScaledMinimumFlingVelocity()) {
			if (velocityX > 0 && container.currentPage > 0) {
				container.scrollInProgress = true;
				container.scrollToScreen(container.currentPage - 1);
			} else if (velocityX < 0 && 
					container.currentPage < container.getChildCount() - 1) {
				container.scrollInProgress = true;
				container.scrollToScreen(container.currentPage + 1);
			}
		}
		return true;
	}
	
}
