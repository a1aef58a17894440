/*
 * Vertical scroll view that shares gestures with an inner scrollable widget and with its parent.
 * For each gesture, dispatchTouchEvent records the summed horizontal and vertical travel, the down
 * Y and the latest Y. onInterceptTouchEvent and onTouchEvent read these values to decide who
 * handles a move. Mostly horizontal moves are left to children, and downward moves go to the inner
 * widget until it reaches its top edge; an upward move at the bottom of this view is either
 * declined or restarted as a new gesture. Scroll changes are reported to an optional listener.
 */
package com.nd.hilauncherdev.folder.v8;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 可拦截事件的滚动视图
 */
public class MainScrollView extends ScrollView implements TouchInterceptHost {

    private ScrollListener scrollListener;
    /**
     * Latest vertical scroll offset seen in onScrollChanged.
     */
    private float lastScrollY = 0f;
    /**
     * Inner widget whose isAtEdge decides whether a downward move may be intercepted here.
     */
    private TouchInterceptHost subScrollWidget;
    private float totalDeltaX = 0f;
    private float totalDeltaY = 0f;
    private float lastTouchX = 0f;
    private float lastTouchY = 0f; // 上一次的Y点
    private float downTouchY = 0f; // down时的Y点
    /**
     * When false, an upward move at the bottom goes to the normal ScrollView interception instead
     * of being declined.
     */
    private boolean allowParentIntercept = true;

    public MainScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MainScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        lastScrollY = t;
        if (scrollListener != null) {
            scrollListener.onScroll(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture resets the travel totals and records where it began.
                totalDeltaX = 0f;
                totalDeltaY = 0f;
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                downTouchY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE: {
                final float x = ev.getX();
                final float y = ev.getY();
                // Absolute steps are summed, so back-and-forth motion adds up. Example: moves from
                // (100, 200) to (110, 230) to (115, 260) give totals of 15 across and 60 down,
                // which makes a vertical gesture.
                final float deltaX = Math.abs(x - lastTouchX);
                final float deltaY = Math.abs(y - lastTouchY);
                lastTouchX = x;
                lastTouchY = y;

                totalDeltaX += deltaX;
                totalDeltaY += deltaY;
                break;
            }

            case MotionEvent.ACTION_UP:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() != MotionEvent.ACTION_MOVE) {
        } else {
            // A move with more horizontal than vertical travel is never intercepted here.
            if (totalDeltaX > totalDeltaY) { // 横向滑动 , 让给SubScrollWidget
                return false;
            }
            // Positive means the finger has moved up since the down event, and negative means
            // down; for the example above this is 200 - 260 = -60.
            float deltaY = downTouchY - lastTouchY;
            // A downward move is declined when this view is at its top, or when the inner widget
            // is not yet at its top edge, so a child scrolls instead.
            if ((deltaY < 0 && (
                    (getScrollY() <= 0) || (subScrollWidget != null && !subScrollWidget.isAtEdge())))) { // 还未到边缘
                return false;
            } else if (deltaY > 0) {
                if (canIntercept() && allowParentIntercept) {
                    return false;
                } else {
                    return super.onInterceptTouchEvent(ev);
                }
            }
        }
        // Other actions, and downward moves where neither edge condition holds, get the
        // ScrollView's own decision.
        boolean ret = false;
        try {
            ret = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // 奇怪的问题, 偶发性的“原因不明”的问题
            ret = false; // 分发不拦截
        }
        return ret;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean ret = false;
        if (ev.getAction() != MotionEvent.ACTION_MOVE) {
        } else {
            if (totalDeltaY > totalDeltaX) { // 纵向滑动 , 改变Action , 调用SuperDispatchTouchEvent
                float deltaY = downTouchY - lastTouchY;
                if (deltaY > 0) {
                    // At the bottom, the event is changed to ACTION_DOWN and sent through the
                    // ScrollView's dispatch, which restarts its tracking from this point. The same
                    // altered event then also reaches super.onTouchEvent below.
                    if (canIntercept()) {
                        ev.setAction(MotionEvent.ACTION_DOWN);
                        super.dispatchTouchEvent(ev);
                    }
                }
            }
        }
        try {
            ret = super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // 奇怪的问题, 偶发性的“原因不明”的问题
            ret = false; // 分发不拦截
        }
        return ret;
    }

    public void setAllowParentIntercept(boolean allowParentIntercept) {
        this.allowParentIntercept = allowParentIntercept;
    }

    public void setSubScrollWidget(TouchInterceptHost subScrollWidget) {
        this.subScrollWidget = subScrollWidget;
    }

    @Override
    public boolean canIntercept() {
        // Example: content 1500 tall in an 800-tall view at scroll offset 700 gives 1500 <= 1500,
        // so the view is at its bottom.
        return getChildAt(0).getMeasuredHeight() <= getHeight() + getScrollY(); // 完全滑到底部时
    }

    @Override
    public boolean isAtEdge() {
        // The edge here is the top, meaning no scroll offset is left.
        return getScrollY() <= 0;
    }

    public void setOnScrollListener(ScrollListener l) {
        scrollListener = l;
    }

    private synchronized void forwardTouchToParent(MotionEvent ev) {
        if (getScrollY() > 0 && getChildAt(0).getMeasuredHeight() <= getHeight() + getScrollY()) { // 完全滑到底部时
            if (ev != null && ev.getAction() != MotionEvent.ACTION_DOWN && ev.getAction() != MotionEvent.ACTION_UP) {
                ev.setAction(MotionEvent.ACTION_DOWN);
                super.dispatchTouchEvent(ev); // 这里不用分发到拦截
            }
        }
    }


}
