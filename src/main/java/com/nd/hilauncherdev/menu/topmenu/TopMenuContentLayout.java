/*
 * Lays out the pull-down menu body: the header, the list and a bottom shadow that moves with it,
 * inside a container that scrolls itself between 0 and the header height. Touch events first pass
 * through dispatchTouchEvent, which records how far the finger moved and can restart a gesture.
 * onInterceptTouchEvent then claims vertical moves while the container is not fully scrolled up,
 * and onTouchEvent scrolls or flings the container. scrollTo clamps every position, fades the
 * header and sets atTop, which the touch methods read back. computeScroll runs the OverScroller,
 * moves the header at a third of the scroll speed and shifts the bottom shadow in proportion.
 */
package com.nd.hilauncherdev.menu.topmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.OverScroller;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.Logger2;
import com.nd.hilauncherdev.kitset.util.LauncherUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nineoldandroids.animation.Animator.AnimatorListener;

/**
 * 下拉菜单内容布局
 */
public class TopMenuContentLayout extends LinearLayout {
	/** 下拉标题布局 */
	TopMenuHeaderLayout headerLayout;
	/** 下拉内容布局 */
	private TopMenuListViewLayout listView;
	/** 主窗口布局 */
	private TopMenuMainLayout mainLayout;
	/** 标题 */
	private TextView titleView;
	/** 底部阴影布局 */
	private RelativeLayout bottomContainer;
	/** 内容布局 */
	private ViewGroup contentView;
	/** 底部阴影布局 */
	private View bottomView;
	/** 阴影遮罩高度 */
	private int bottomHeight;
	/** 状态栏高度 */
	private int statusBarHeight = 0;
	/** 最长边 */
	private int screenHeight = 0;
	/** 顶部空白布局 */
	private View topPlaceholder;
	/** 是否已滚动到头部高度的位置 */
	private boolean atTop = false;
	/** 是否把事件传递给了列表 */
	private boolean passedToList = false;
	/** 手指滑动速度 */
	private VelocityTracker velocityTracker;
	/** 滑动模块 */
	private OverScroller scroller;
	/** 头部高度 */
	private int headerHeight;
	/**
	 * Used both as the threshold that starts a drag in onTouchEvent and as the limit in
	 * hasMovedBeyondSlop.
	 */
	private int touchSlop;
	private int maxFlingVelocity;
	private int minFlingVelocity;
	private float lastTouchY;
	private boolean isDragging;

	/**
	 * A value of 0 means no gesture start is recorded; it is set on the first DOWN and cleared on
	 * UP. maxMoveDistance keeps the largest absolute raw distance from that start point.
	 */
	private float downRawY = 0f;
	private float currentRawY = 0f;
	private float maxMoveDistance = 0f;

	private com.nineoldandroids.animation.ObjectAnimator animator;
	/**
	 * Last visibility requested from animateHeaderAlpha, so repeated requests for the same state
	 * are skipped.
	 */
	private int animState;

	public TopMenuContentLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new OverScroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		maxFlingVelocity = ViewConfiguration.get(context)
				.getScaledMaximumFlingVelocity();
		minFlingVelocity = ViewConfiguration.get(context)
				.getScaledMinimumFlingVelocity();
		// The long side of the screen is the minimum height used for the bottom container,
		// whatever the orientation.
		screenHeight = ScreenUtil.getLongSide(getContext());
		statusBarHeight = getStatusBarHeight();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		contentView = (ViewGroup) findViewById(R.id.top_menu_content);
		headerLayout = (TopMenuHeaderLayout) findViewById(R.id.top_menu_title_container);
		listView = (TopMenuListViewLayout) findViewById(R.id.top_menu_content);
		bottomView = findViewById(R.id.top_menu_bottom_background);
		bottomContainer = (RelativeLayout) findViewById(R.id.top_menu_bottom_background_container);
		topPlaceholder = findViewById(R.id.top_menu_space_placeholder);
		// While the header is GONE it is not measured, so headerHeight read in onLayout stays 0
		// and scrollTo clamps every position to 0.
		headerLayout.setVisibility(View.GONE);
	}

	public void setTopMenuMainLayout(TopMenuMainLayout topMenuMainLayout) {
		this.mainLayout = topMenuMainLayout;
		// The list keeps both references, so this must be called before the list needs its main or
		// content layout.
		listView.setTopMenuMainLayout(mainLayout, this);
	}

	/**
	 * 内部滚动相关函数
	 */
	public void setInterceptEnabled(boolean arg) {
	}

	/**
	 * Called when the menu opens: returns to the unscrolled position, updates the show-time
	 * preference, redraws the header and starts the list page.
	 */
	public void reset() {
		scrollTo(0, 0);
		recordShowTime();
		headerLayout.refreshContent();
		listView.onPageStart();
	}

	/**
	 * Called when the menu closes: returns the list to its first item, scrolls back to 0 and ends
	 * the list page.
	 */
	public void refresh() {
		scrollToTop();
		listView.onPageEnd();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// After measuring, the placeholder is set to the status bar height and the bottom
		// container to max(measured height, screenHeight) minus the status bar height. For
		// example, measured 1800, screen 1920 and status bar 60 give 1860. bottomHeight is read
		// from the shadow view's layout params, not from its measured size.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 设置状态栏高度
		topPlaceholder.getLayoutParams().height = statusBarHeight;
		// 设置底部遮罩高度
		bottomContainer.getLayoutParams().height = (getMeasuredHeight() - statusBarHeight) > (screenHeight - statusBarHeight) ? getMeasuredHeight()
				- statusBarHeight
				: screenHeight - statusBarHeight;
		// 获取遮罩高度
		bottomHeight = bottomView.getLayoutParams().height;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// 更新遮罩区域高度
		updateLayoutHeights();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// headerHeight is the upper bound of the scroll range and the point at which atTop becomes
		// true.
		headerHeight = headerLayout.getMeasuredHeight();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		Logger2.error("action:" + event.getAction());

		final int action = event.getAction();
		final float y = event.getY();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = y;
			// Only the first DOWN of a gesture records the start point; it stays until UP clears
			// downRawY.
			if (downRawY == 0f) {
				downRawY = event.getRawY();
				maxMoveDistance = 0f;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			currentRawY = event.getRawY();
			maxMoveDistance = Math.max(maxMoveDistance,
					Math.abs(downRawY - currentRawY));
			final float deltaY = y - lastTouchY;
			if (contentView instanceof ListView) {
				ListView listView = (ListView) contentView;
				// Checks whether the list is at its top, the container is fully scrolled up
				// (atTop) and the finger is moving down.
				View firstChildView = listView.getChildAt(listView
						.getFirstVisiblePosition());
				if (!passedToList && firstChildView != null
						&& firstChildView.getTop() == 0 && atTop
						&& deltaY > 0) {
					// passedToList stops this from repeating until onTouchEvent clears it. The
					// current gesture is cancelled and replayed as a new DOWN, so
					// onInterceptTouchEvent can claim the following moves and drag the container
					// back down.
					passedToList = true;
					event.setAction(MotionEvent.ACTION_CANCEL);
					// The copy is taken after the action was changed to CANCEL, and it keeps the
					// same coordinates. Its action is switched to DOWN only after the cancel has
					// gone through.
					MotionEvent downEvent = MotionEvent.obtain(event);
					dispatchTouchEvent(event);
					downEvent.setAction(MotionEvent.ACTION_DOWN);
					return dispatchTouchEvent(downEvent);
				}
				// Any other move stops a running fling, so the finger takes over immediately.
				stopScroller();
			}

			break;
		case MotionEvent.ACTION_UP:
			currentRawY = event.getRawY();
			maxMoveDistance = Math.max(maxMoveDistance,
					Math.abs(downRawY - currentRawY));
			// Clearing the start point lets the next DOWN record a fresh one.
			downRawY = 0f;
			break;
		default:
			break;
		}

		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		Logger2.error("action:" + ev.getAction());

		final int action = ev.getAction();
		final float y = ev.getY();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = y - lastTouchY;
			final float deltaYAbs = Math.abs(y - lastTouchY);
			// A move with no vertical change is left to the default handling.
			if (y == lastTouchY || deltaYAbs < 0) {
				break;

			}
			// 判断为是否为拖动操作
			isDragging = true;

			if (contentView instanceof ListView) {
				ListView listView = (ListView) contentView;
				View firstChildView = listView.getChildAt(listView
						.getFirstVisiblePosition());
				// Moves are taken from the list while the container is not fully scrolled up, or
				// when it is, the list is at its top and the finger moves down. The tracker gets
				// this move so the fling velocity includes it.
				if (!atTop || (firstChildView != null
						&& firstChildView.getTop() == 0
						&& atTop
						&& deltaY > 0)) {
					obtainVelocityTracker();
					velocityTracker.addMovement(ev);
					lastTouchY = y;
					return true;
				}
			}

			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			isDragging = false;
			recycleVelocityTracker();
			break;
		default:
			break;

		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		Logger2.error("action:" + e.getAction());
		// Every event reaching this view, DOWN included, is fed to the tracker for the fling
		// velocity at UP.
		obtainVelocityTracker();
		velocityTracker.addMovement(e);

		final int action = e.getAction();
		final float y = e.getY();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// A finger down stops a running fling. Returning true keeps the rest of the gesture
			// coming here.
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastTouchY = y;
			return true;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = y - lastTouchY;
			if (!isDragging && Math.abs(deltaY) > touchSlop) {
				// 判断为是否为拖动操作
				isDragging = true;
			}
			if (isDragging) {
				// 移动页面
				scrollBy(0, (int) -deltaY);
				// Once the container reaches headerHeight while moving up, the event is re-sent as
				// DOWN so the list starts receiving the gesture, and passedToList is cleared so
				// the downward handoff can happen again.
				if (getScrollY() == headerHeight && deltaY < 0) {
					// 滑动结束
					e.setAction(MotionEvent.ACTION_DOWN);
					dispatchTouchEvent(e);
					passedToList = false;
				}
			}
			lastTouchY = y;
			break;
		case MotionEvent.ACTION_UP:
			isDragging = false;
			// Velocity is in pixels per second and capped at maxFlingVelocity. Its sign is
			// inverted for the scroll, so an upward finger speed of -2000 becomes fling(2000).
			velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
			final int yVelocity = (int) velocityTracker.getYVelocity();
			if (Math.abs(yVelocity) > minFlingVelocity) {
				fling(-yVelocity);
			}
			recycleVelocityTracker();
			break;
		case MotionEvent.ACTION_CANCEL:
			isDragging = false;
			recycleVelocityTracker();
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			break;
		}
		return super.onTouchEvent(e);
	}

	/**
	 * 快速滑动
	 * 
	 * @param velocityY
	 *            y轴方向的速度
	 */
	public void fling(int velocityY) {
		// The fling is bounded to 0..headerHeight vertically. invalidate leads to computeScroll,
		// which applies each step.
		scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, headerHeight);
		invalidate();
	}

	/**
	 * 停止滑动
	 */
	private void stopScroller() {
		if (scroller != null) {
			// computeScrollOffset returns true while a scroll is still in progress, so only a
			// running scroll is aborted.
			if (scroller.computeScrollOffset()) {
				scroller.abortAnimation();
			}
		}
	}

	@Override
	public void scrollTo(int x, int y) {
		// Positions at or past headerHeight are clamped and fade the header out over 500 ms
		// (skipped while headerHeight is 0). Positions between 0 and headerHeight fade it in over
		// 200 ms, and negative positions are clamped to 0. Clamping at either end also stops the
		// scroller. atTop is recomputed after every call, even when the position does not change.
		if (y >= headerHeight) {
			y = headerHeight;
			stopScroller();

			if (headerHeight != 0) {
				animateHeaderAlpha(View.INVISIBLE,500);
			}

		}else if(y >= 0 && y < headerHeight){
			animateHeaderAlpha(View.VISIBLE, 200);

		}

		else if (y < 0) {
			y = 0;
			stopScroller();

		}
		if (y != getScrollY()) {
			super.scrollTo(x, y);
		}
		atTop = getScrollY() == headerHeight;

	}

	/**
	 * 判断手指移动的距离是否超出最小滑动距离
	 * 
	 * @return true, 移动的距离超出最小界限
	 */
	public boolean hasMovedBeyondSlop() {
		return maxMoveDistance > touchSlop;
	}

	@Override
	public void computeScroll() {
		// 返回 true 表明 Scroller 没有执行完毕
		// Scroller 根据时间流逝，变化 currX, currY 的值
		// 方法内部不会更新 View 的位置
		if (scroller.computeScrollOffset()) {
			// Each scroller step goes through the clamping scrollTo. invalidate keeps
			// computeScroll running until the scroller finishes.
			scrollTo(0, scroller.getCurrY());

			// 需要刷新页面
			invalidate();
		}
		// The header content is shifted down by a third of the scroll. For example, at scrollY 90
		// it moves 30 px down inside a header that has scrolled up 90, so it rises 60 px on
		// screen.
		headerLayout.scrollTo(0, -getScrollY() / 3);
		Logger2.error("scrolly:" + getScrollY());
		// The offset equals scrollY / headerHeight * bottomHeight: headerHeight 200, bottomHeight
		// 40 and scrollY 100 give 20. With headerHeight and scrollY both 0 the double arithmetic
		// gives NaN, which casts to 0.
		int bottomOffsetY = (int) (bottomHeight
				- (headerHeight - getScrollY()) * 1.0 / headerHeight * bottomHeight);
		bottomView.scrollTo(0, bottomOffsetY);
	}

	private void obtainVelocityTracker() {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
	}

	/**
	 * The tracker is recycled and nulled, so obtainVelocityTracker creates a new one for the next
	 * gesture.
	 */
	private void recycleVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	private void scrollToTop() {
		listView.setSelection(0);
		scrollTo(0, 0);
	}

	private void updateLayoutHeights() {
		// 根据当前屏幕高度调整底部容器大小
		screenHeight = ScreenUtil.getLongSide(getContext());
		// Runs only after a measure pass. It repeats the onMeasure height rule with a freshly read
		// screenHeight, and setLayoutParams makes the new height take effect.
		if (getMeasuredHeight() != 0) {
			ViewGroup.LayoutParams bottomLayoutParams = bottomContainer
					.getLayoutParams();
			bottomLayoutParams.height = (getMeasuredHeight() - statusBarHeight) > (screenHeight - statusBarHeight) ? getMeasuredHeight()
					- statusBarHeight
					: screenHeight - statusBarHeight;
			bottomContainer.setLayoutParams(bottomLayoutParams);
			listView.requestLayout();
		}
	}

	/**
	 * 记录保存下拉菜单首次弹出时间
	 */
	private void recordShowTime() {
		// The special-card flag is set when LauncherUtils.isHourGap is false or isDayGap is true
		// for the stored time and now. The stored time is replaced only on a day gap, so it keeps
		// the first show of each day period.
		long showTime = LauncherPreferences.getInstance()
				.getTopMenuDailyFirstShowTime();
		long now = System.currentTimeMillis();
		LauncherPreferences.getInstance().setTopMenuShowSpecialInsertCard(
				!LauncherUtils.isHourGap(showTime, now)
						|| LauncherUtils.isDayGap(showTime, now));
		if (LauncherUtils.isDayGap(showTime, now)) {
			LauncherPreferences.getInstance().setTopMenuDailyFirstShowTime(now);
		}
	}

	/**
	 * 获取状态栏高度
	 */
	private int getStatusBarHeight() {
		int result = 0;
		// The height is looked up in the platform dimension resources. It stays 0 if the resource
		// is not found.
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}
	
	
	
	/**
	 * title渐变
	 */
	private void animateHeaderAlpha(int state, int aniTime) {
		
		// A request is skipped when the header already has that visibility and was last asked for
		// the same state. INVISIBLE fades alpha from 1 to 0 with the hide listener, and VISIBLE
		// fades from 0.5 to 1 with the show listener. Any other state animates from 0 to 0 with no
		// listener. A running animator is ended first, so it jumps to its final value before the
		// new one starts.
		AnimatorListener listener = null;
		float fromAlpha = 1f;
		float toAlpha = 0f;
		
		if (state == View.INVISIBLE) {
                
			 if(headerLayout.getVisibility() == View.INVISIBLE && animState == state)
			    return;

			animState = View.INVISIBLE;
			listener = new ContentHideListener(this);
		} else if (state == View.VISIBLE) {
			 if(headerLayout.getVisibility() == View.VISIBLE && animState == state)
				    return;
			
			animState = View.VISIBLE;

			fromAlpha = 0.5f;
			toAlpha = 1f;
			listener = new ContentShowListener(this);
		} else {
			fromAlpha = 0f;
		}

		if (animator != null && animator.isRunning()) {
			animator.end();
			animator = null;
		}

		animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(headerLayout, "alpha",
				new float[] { fromAlpha, toAlpha });
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		if (listener != null) {
			animator.addListener(listener);
		}
		animator.setDuration(aniTime);
		animator.start();

	}



	
}
