/*
 * Turns touch gestures on a FloatScrollView into scrolling and single-item selection by reading
 * and writing the view's orientation, touch anchors, scroll limits and focusIndex directly. onDown
 * records the anchor, onScroll moves the content by how far the finger moved since the last event,
 * clamped to the view's max scroll, and onSingleTapUp selects the child under the tap. Orientation
 * 1 works on the Y axis and any other value works on X. Flings, show-press and long presses do
 * nothing.
 */
package com.nd.hilauncherdev.widget.wallpaper;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FloatScrollGestureListener implements GestureDetector.OnGestureListener {

    final FloatScrollView owner;

    FloatScrollGestureListener(FloatScrollView scrollView) {
        this.owner = scrollView;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Orientation 1 takes the vertical path, hit-testing children by their top and bottom.
        if (1 == this.owner.orientation) {
            float y = e.getY();
            // Adding the scroll offset turns the touch position into content coordinates, which is
            // what child bounds use.
            float touchY = this.owner.getScrollY() + y;

            // Scans children in order and returns true once all are checked; a tap between
            // children selects nothing.
            for (int i = 0; ; i++) {
                if (i >= this.owner.getChildCount())
                    return true;
                FloatPreviewView child = (FloatPreviewView) this.owner.getChildAt(i);
                if ((child.getTop() <= touchY)
                        && (child.getBottom() >= touchY)) {
                    // A child whose preview is not ready ignores the tap, but the tap is still
                    // consumed.
                    if (child.isPreviewReady()) {
                        // focusIndex outside 0..childCount-1, for example -1, means there is no
                        // previous selection to clear.
                        if ((this.owner.focusIndex >= 0)
                                && (this.owner.focusIndex < this.owner
                                .getChildCount())) {
                            FloatPreviewView previous = (FloatPreviewView) this.owner.getChildAt(this.owner.focusIndex);
                            previous.setIsSelected(false);
                            previous.invalidate();
                        }
                        child.setIsSelected(true);
                        child.invalidate();
                        this.owner.focusIndex = i;
                    }
                    return true;
                }
            }
        }
            // Horizontal path, the same hit test done on left and right edges.
            float x = e.getX();
            float touchX = this.owner.getScrollX() + x;

            for (int i= 0 ;; i++) {

                if (i >= this.owner.getChildCount()) {
                    return true;
                }

                FloatPreviewView child = (FloatPreviewView) this.owner.getChildAt(i);
                if ((child.getLeft() <= touchX) && (child.getRight() >= touchX)) {
                 if (child.isPreviewReady()) {
                    if ((this.owner.focusIndex >= 0)
                            && (this.owner.focusIndex < this.owner
                            .getChildCount())) {
                        FloatPreviewView previous = (FloatPreviewView) this.owner.getChildAt(this.owner.focusIndex);
                        previous.setIsSelected(false);
                        previous.invalidate();
                    }
                    child.setIsSelected(true);
                    child.invalidate();
                    this.owner.focusIndex = i;
                }
                    break;
                }
            }
            return true;
        }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    /**
     * Movement is measured against lastTouchX/lastTouchY rather than the framework's distance
     * arguments. For example, lastTouchY 300, finger at 280 and scrollY 100 give delta 20 and
     * scrollBy(0, 20). A move that would pass 0 or maxScrollY snaps to that limit.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (1 == this.owner.orientation) {
            float y = e2.getY();
            // Updating lastTouchY on every event keeps each delta incremental; onDown must have
            // set it for the first delta to be correct.
            float delta = this.owner.lastTouchY - y;
            this.owner.lastTouchY = y;
            int scrollY = this.owner.getScrollY();
            if (scrollY + delta < 0.0F) {
                this.owner.scrollTo(0, 0);
            } else if (scrollY + delta > this.owner.maxScrollY) {
                this.owner.scrollTo(0, this.owner.maxScrollY);
            } else {
                this.owner.scrollBy(0, (int) delta);
            }
        } else {
            float x = e2.getX();
            float delta = this.owner.lastTouchX - x;
            this.owner.lastTouchX = x;
            int scrollX = this.owner.getScrollX();
            if (scrollX + delta < 0.0F) {
                this.owner.scrollTo(0, 0);
            } else if (scrollX + delta > this.owner.maxScrollX) {
                this.owner.scrollTo(this.owner.maxScrollX, 0);
            } else {
                this.owner.scrollBy((int) delta, 0);
            }
        }
        return true;

    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * Returning false leaves flings unhandled, so scrolling stops when the finger lifts.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Seeds the anchors onScroll depends on and records the down position and starting scroll for
     * the chosen axis. It returns true so the detector keeps delivering the rest of the gesture.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        if (1 == this.owner.orientation) {

            float y = e.getY();
            this.owner.lastTouchY = y;
            this.owner.downY = y;
            this.owner.dragStartScrollY = this.owner.getScrollY();
        } else {
            float x = e.getX();
            this.owner.lastTouchX = x;
            this.owner.downX = x;
            this.owner.dragStartScrollX = this.owner.getScrollX();
        }
        return true;
    }
}
