/*
 * A ViewGroup that stacks its children vertically, one page per view height, and moves between
 * them by drag, fling or Scroller animation. During a drag, onTouchEvent scrolls directly; on
 * release it picks the previous, next or nearest page through scrollToPage. computeScroll then
 * advances the Scroller each frame, passes offsets to the MyPhoneViewPagerTab and fires the
 * listeners. onInterceptTouchEvent decides whether a gesture belongs here or to a child, using the
 * state children report through ChildSlidingStateHolder. setTab must be called before any drag or
 * animation, because pageTab is used without a null check.
 */
package com.nd.hilauncherdev.readme.v6readme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.nd.hilauncherdev.framework.view.ChildSlidingStateHolder;
import com.nd.hilauncherdev.framework.view.MyPhoneViewPagerTab;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

/**
 * 纵向翻页滚动
 */
public class VerticalSlidingViewPager extends ViewGroup implements ChildSlidingStateHolder {

    static final String TAG = "ViewPager";

    private static final int TOUCH_STATE_REST = 0;

    private static final int TOUCH_STATE_SCROLLING = 1;

    private static final int MIN_FLING_VELOCITY = 600;

    private int initPage = -1;

    private Scroller scroller;
    private VelocityTracker velocityTracker;

    /**
     * Set to scrolling when a down lands during an animation or a mostly horizontal drag passes
     * the slop; reset on up and cancel.
     */
    private int touchState = TOUCH_STATE_REST;

    private float lastTouchX;
    private float lastTouchY;

    /**
     * The minimum distance in pixels a finger must travel before a move counts as a drag.
     */
    private int touchSlop;

    private int currentPage;
    private ChildSlidingStateHolder slidingParent;

    private boolean firstLayout = true;

    /**
     * The child-sliding state, set by a child with its page count and index. While enabled,
     * horizontal drags are left to that child except at its first and last pages; the reverse flag
     * gives the child every such drag.
     */
    private boolean childSlidingEnabled = false;
    private boolean childSlidingReverse = false; // 是否忽略子视图的滑动命令
    private int childSlidingCount = 0;
    private int childSlidingIndex = 0;

    /**
     * When false, drags and flings do not move pages, though the listeners still fire and a slow
     * release still snaps.
     */
    private boolean childScrollingEnabled = true;

    private MyPhoneViewPagerTab pageTab;

    private PageSelectedListener onPageSelectedListener;

    private LastPageTouchListener lastPageListener;

    private PageSelectedBeforeListener pageSelectedBeforeListener;

    private PageScrollXListener pageScrollXListener;

    // 自动滚动时滑过上一页的20%，就提前通知该显示哪个页面了
    private boolean pendingSelectedCallback = false;

    /**
     * On every ACTION_DOWN this view reports itself to the parent as a sliding child, with its
     * page count and current page.
     */
    public void setSlidingParent(ChildSlidingStateHolder slidingParent) {
        this.slidingParent = slidingParent;
    }

    public VerticalSlidingViewPager(Context context) {
        super(context);
        init(context);
    }

    public VerticalSlidingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VerticalSlidingViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child gets this view's own measure specs, so every page is as tall as the view; the
        // page offsets of whichPage times getHeight depend on that.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int height = MeasureSpec.getSize(heightMeasureSpec);

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }

        // Only the first measure pass resets the offset to the top; later passes keep the scroll
        // position.
        if (firstLayout) {
            scrollTo(0, 0);
            firstLayout = false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed top to bottom at their measured heights; GONE children take no
        // space.
        int childTop = 0;
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                final int childHeight = child.getMeasuredHeight();
                child.layout(0, childTop, child.getMeasuredWidth(), childTop+ childHeight);
                childTop += childHeight;
            }
        }
    }

    public void snapToCurrentPage() {
        int height = getHeight();
        // Rounds to the nearest page. With height 1000, scrollY 1400 gives (1400+500)/1000 = 1,
        // and scrollY 1600 gives 2.
        int currentPage = (getScrollY() + (height / 2)) / height;
        scrollToPage(currentPage);
    }

    public void scrollToPage(int whichPage) {
        // The last-page listener fires before clamping. With 3 children, a request for page 3
        // notifies and then scrolls to page 2.
        if (whichPage >= getChildCount() && lastPageListener != null) {
            lastPageListener.onTouchedLastPage();
        }

        whichPage = Math.max(0, Math.min(whichPage, getChildCount() - 1));

        if (getScrollY() != (whichPage * getHeight())) {
            final int delta = (whichPage * getHeight()) - getScrollY();
            // Animates for 2 ms per pixel, capped at 500 ms: a 200 px move takes 400 ms and a 1000
            // px move takes 500 ms. currentPage changes when the animation starts; if the view is
            // already on the target, nothing changes.
            int duration = Math.abs(delta) * 2;
            if (duration > 500) {
                duration = 500;
            }
            scroller.startScroll(0, getScrollY(), 0, delta, duration);
            currentPage = whichPage;
            invalidate();
        }
    }

    /**
     * 自动滚动
     */
    public void scrollToPageWithDuration(int whichPage, int duration) {
        if (whichPage >= getChildCount() && lastPageListener != null) {
            lastPageListener.onTouchedLastPage();
        }

        whichPage = Math.max(0, Math.min(whichPage, getChildCount() - 1));

        if (getScrollY() != (whichPage * getHeight())) {
            final int delta = (whichPage * getHeight()) - getScrollY();
            scroller.startScroll(0, getScrollY(), 0, delta, duration);
            currentPage = whichPage;
            invalidate();
        }

        pendingSelectedCallback = true;
    }

    /**
     * Jumps at once, with no animation and no listeners.
     */
    public void setToScreen(int whichScreen) {
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        currentPage = whichScreen;
        scrollTo(0, whichScreen * getHeight());
    }

    @Override
    public void computeScroll() {
        // Scroller.computeScrollOffset also returns true on the frame where the animation ends, so
        // the isFinished branch below runs once per animation.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();

            pageTab.updateScrollX(scroller.getCurrX());

            // The threshold uses the screen's long side, not the view height. With a long side of
            // 1920 and a target page of 2, it fires once the offset passes 1920 × 1.2 = 2304.
            int height = ScreenUtil.getLongSide(getContext());
            if (pendingSelectedCallback && getScrollY()
                    > height * (currentPage - 1 + 0.2)) {// 滑到了
                if (pageSelectedBeforeListener != null) {
                    pageSelectedBeforeListener.onPageSelectedBefore(currentPage);
                }
                pendingSelectedCallback = false;
            }

            // Reports the settled page once per completed animation, including a snap that moved.
            if (scroller.isFinished()) {
                pageTab.onScrollFinished();
                if (onPageSelectedListener != null) {
                    onPageSelectedListener.onPageSelected(currentPage);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tracker is obtained on the first event and recycled on ACTION_UP.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        final int action = event.getAction();
        final float x = event.getX();
        final float y = event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A touch-down stops any running animation, so the finger takes over at the
                // current offset.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastTouchX = x;
                lastTouchY = y;
                break;

            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up, which scrolls toward later pages. Nothing
                // clamps the offset during a drag; the release snaps it back into range.
                int deltaY = (int) (lastTouchY - y);
                lastTouchX = x;
                lastTouchY = y;
                if (childScrollingEnabled) {
                    scrollBy(0, deltaY);
                    pageTab.updateScrollX(getScrollX());
                }

                // 滚动超过当前页40%时提前通知下一页
                int height = ScreenUtil.getLongSide(getContext());
                // Fires on every move while the offset is past 40% of the current page, so the
                // listener may get the same page many times. With a long side of 1920 on page 0,
                // that is beyond 768 px.
                if (getScrollY() > height * (currentPage + 0.4) && pageSelectedBeforeListener != null) {
                    pageSelectedBeforeListener.onPageSelectedBefore(currentPage + 1);
                }
                break;

            case MotionEvent.ACTION_UP:
                final VelocityTracker velocityTracker = this.velocityTracker;
                velocityTracker.computeCurrentVelocity(1000);
                // Positive Y velocity means the finger moved down, toward the previous page.
                // Flings need more than 600 px/s and a page to move to.
                int velocityY = (int) velocityTracker.getYVelocity();
                if (velocityY > MIN_FLING_VELOCITY && currentPage > 0) {
                    // 向上滑动
                    if (childScrollingEnabled) {
                        scrollToPage(currentPage - 1);
                    }
                } else if (velocityY < -MIN_FLING_VELOCITY && currentPage < getChildCount() - 1) {
                    // 向下滑动
                    if (childScrollingEnabled) {
                        scrollToPage(currentPage + 1);
                    }
                } else {
                    // A slow release snaps to the nearest page. A horizontal speed above 400 px/s
                    // either way also reports a sideways swipe.
                    snapToCurrentPage();

                    int velocityX = (int) velocityTracker.getXVelocity();
                    if (velocityX > 400 || velocityX < -400) {
                        if (pageScrollXListener != null) {
                            pageScrollXListener.onPageScrollX(currentPage);
                        }
                    }
                }

                // Cleared so the next gesture obtains a fresh tracker.
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }

                touchState = TOUCH_STATE_REST;
                break;

            case MotionEvent.ACTION_CANCEL:
                touchState = TOUCH_STATE_REST;
                break;
        }

        // Always consumes the event, so this view keeps receiving the whole gesture.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        // Once a drag is claimed, later moves are intercepted at once, unless a child has enabled
        // child sliding.
        if ((action == MotionEvent.ACTION_MOVE) && (touchState != TOUCH_STATE_REST) && !childSlidingEnabled) {
            return true;
        }

        final float x = ev.getX();
        final float y = ev.getY();
        boolean k = true;

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                final int xDiff = (int) Math.abs(lastTouchX - x);
                final int yDiff = (int) Math.abs(lastTouchY - y);

                // Only a mostly horizontal drag past the slop is claimed here. Vertical drags
                // reach onTouchEvent only when no child handles the gesture.
                if (xDiff > touchSlop && yDiff < touchSlop &&  xDiff > yDiff) {
                    touchState = TOUCH_STATE_SCROLLING;
                }
                break;

            case MotionEvent.ACTION_DOWN:
                lastTouchX = x;
                lastTouchY = y;

                // Each down clears the state children reported, then tells the parent about this
                // view.
                clearChildSlidingViewState();
                if (slidingParent != null) {
                    slidingParent.setChildSlidingViewState(true, false, getChildCount(), currentPage);
                }

                // A down during an animation is claimed at once, so touching stops the pager even
                // over a child.
                touchState = (scroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchState = TOUCH_STATE_REST;
                break;
        }

        // With child sliding on, a horizontal drag past the slop goes to the child, except right
        // at its first page or left at its last. For a child with 3 pages, index 0 dragged right
        // is intercepted, while index 1 never is.
        k = (touchState != TOUCH_STATE_REST);
        if (k) {
            final int deltaX = (int) (lastTouchX - x);
            if (childSlidingEnabled && (Math.abs(deltaX) > touchSlop)) {
                if (childSlidingReverse) {
                    k = false;
                } else {
                    if (deltaX < 0 && childSlidingIndex == 0) {
                        k = true;
                    } else if (deltaX > 0 && childSlidingIndex == (childSlidingCount - 1)) {
                        k = true;
                    } else {
                        k = false;
                    }
                }
            }
        }

        return k;
    }

    public void setTab(MyPhoneViewPagerTab tab) {
        pageTab = tab;
    }

    public void setInitTab(int initPage) {
        this.initPage = initPage;
        currentPage = initPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    // 页面选择时的回调函数
    public void setOnPageSelectedListenner(PageSelectedListener onPageSelectedListener) {
        this.onPageSelectedListener = onPageSelectedListener;
    }

    public void setOnTouchedLastPageListenner(LastPageTouchListener lastPageListener) {
        this.lastPageListener = lastPageListener;
    }

    public void setonPageSelectedListennerBefore(PageSelectedBeforeListener listener) {
        this.pageSelectedBeforeListener = listener;
    }

    public void setPageScrollXListenner(PageScrollXListener pageScrollXListener) {
        this.pageScrollXListener = pageScrollXListener;
    }

    @Override
    public void setChildSlidingViewState(boolean flag, boolean forceFlag, int count, int index) {
        // Out-of-range values are ignored and the earlier state stays; for example, count 3 with
        // index 3 is rejected.
        if (count <= 0 || index < 0 || index >= count) {
            return;
        }
        childSlidingEnabled = flag;
        childSlidingReverse = forceFlag;
        childSlidingCount = count;
        childSlidingIndex = index;
    }

    @Override
    public void clearChildSlidingViewState() {
        childSlidingEnabled = false;
        childSlidingReverse = false;
        childSlidingCount = 0;
        childSlidingIndex = 0;
    }

    public void setChildScrolling(boolean flag) {
        childScrollingEnabled = flag;
    }
}
