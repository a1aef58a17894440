/*
 * Horizontal pager that lays subclass-built pages side by side, each narrower than the view so
 * neighbours show at the edges. onMeasure derives page sizes, onLayout creates all pages once per
 * relayoutPages request, and dispatchDraw draws only pages near the scroll position. Touch
 * handling decides between a horizontal drag and a vertical swipe, drags content with scrollBy,
 * then on release picks a page from position and velocity. smoothScrollToPage starts a Scroller
 * animation and updates currentPage at once; computeScroll drives the animation and settles
 * pendingPage when it ends.
 */
package com.nd.hilauncherdev.readme.personality;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.nd.hilauncherdev.kitset.ViewUtils;

import java.util.List;

abstract public class PersonalityGuideAbstractSlidingView extends ViewGroup {
	protected static final String TAG = "PersonalityGuideSlidingView";

	/**
	 * No page
	 */
	protected static final int NO_PAGE = -999;
	
	/**
	 * 快速滑动翻页的最小速度
	 */
	public static final int MIN_FLING_VELOCITY = 500;

	/**
	 * Fling speed, in pixels per second, at which smoothScrollToPage adds SCROLL_DURATION_FACTOR
	 * times the base duration; faster flings add less, slower ones more.
	 */
	private static final float FLING_SPEED_SCALE = 2500f;
	private static final float SCROLL_DURATION_FACTOR = 0.4f;
	/**
	 * Gap between pages as a fraction of the view width, (1 - pageWidthRatio) / 4; with 0.65 that
	 * is 0.0875, e.g. 87.5 px on a 1000 px view.
	 */
	private float spacingRatio;
	protected Scroller scroller;
	/**
	 * Page width as a fraction of the view width; a 1000 px view gives 650 px pages.
	 */
	private float pageWidthRatio = 0.65f;

	private static final int STATE_IDLE = 0;// 初始化状态
	private static final int STATE_PRESSED = 1;// 按下状态
	private static final int STATE_SCROLLING = 2;// 滑动状态
	private static final int STATE_DISABLED = 3;
	private static final int STATE_SWIPE_DOWN = 4;// 向下滑动
	private static final int STATE_SWIPE_UP = 5;// 向上滑动
	private int touchState = STATE_IDLE;
	private boolean isDragStarted = false;

	private float lastTouchX;
	private float lastTouchY;
	private VelocityTracker velocityTracker;
	private int touchSlop;
	private int maxFlingVelocity;

	private int currentPage = 0;
	/**
	 * Target page of a running scroll animation, or NO_PAGE; while set, onLayout does not snap.
	 */
	protected int pendingPage = NO_PAGE;

	protected List items;
	protected ViewGroup.LayoutParams childLayoutParams;
	protected int pageWidth;
	protected int pageHeight;
	protected int childWidth;
	protected Handler handler = new Handler();

	protected boolean pagesAdded = false;
	private ItemsChangeListener snapListener;
	private PersonalityGuideFlingListener flingListener;

	public PersonalityGuideAbstractSlidingView(Context context) {
		super(context);
		init(context);
	}

	public PersonalityGuideAbstractSlidingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PersonalityGuideAbstractSlidingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public void init(Context context) {
		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		touchSlop = configuration.getScaledTouchSlop();
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
		scroller = new Scroller(getContext());
		childLayoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Two gaps sit before the first page and two after the last, which centres any page: 175 +
		// 650 + 175 = 1000 for a 1000 px view.
		spacingRatio = (1f - pageWidthRatio) / 4f;

		// Called from the constructor, so it runs before any subclass field initializers; a
		// subclass field with its own initializer is reassigned after initPages returns.
		initPages(context);
	}

	/**
	 * 初始化页面资源
	 * 
	 * @param context
	 */
	abstract protected void initPages(Context context);

	/**
	 * 测量页面尺寸
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		pageWidth = getMeasuredWidth();
		childWidth = (int) (pageWidth * pageWidthRatio);
		pageHeight = getMeasuredHeight();
	}

	/**
	 * 页面Layout
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Pages are created only once, until relayoutPages clears the flag; then the old pages are
		// removed and all are created again. Existing children are never re-laid out here.
		if (!pagesAdded) {
			pagesAdded = true;
			removeAllViewsInLayout();
			addAllPages();
		}

		// Skipped while an animation is pending, so a layout pass does not restart it from the
		// current point.
		if (pendingPage == NO_PAGE) {
			snapToPage(currentPage);
		}

		invalidate();
	}

	/**
	 * 添加所有页面
	 */
	protected void addAllPages() {
		if (items == null || items.size() <= 0) {
			return;
		}

		for (int i = 0; i < items.size(); i++) {
			addPage(i);
		}
	}

	/**
	 * 创建并添加页面到容器中
	 * 
	 * @param pos
	 */
	private void addPage(int pos) {
		View pageView = createPageView(pos);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		final int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY);
		final int childHeightMeasureSpec = getChildMeasureSpec(childWidthMeasureSpec, 0, lp.height);
		final int childWidthMeasureSpec2 = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
		final int childHeightMeasureSpec2 = getChildMeasureSpec(childWidthMeasureSpec2, 0, lp.width);
		pageView.setLayoutParams(lp);
		// Measured exactly childWidth wide and pageHeight tall, using sizes from the measure pass
		// that precedes layout.
		pageView.measure(childHeightMeasureSpec2, childHeightMeasureSpec);
		// Placed at its final content x, e.g. page 1 on a 1000 px view spans 912 to 1562;
		// scrolling, not layout, brings it on screen.
		pageView.layout((int) getPageOffset(pos), 0, (int) (getPageOffset(pos) + childWidth), pageHeight);
		addViewInLayout(pageView, getChildCount(), childLayoutParams, true);
	}

	/**
	 * 创建页面View
	 * 
	 * @param pos
	 * @return 子类实现
	 */
	public abstract View createPageView(int pos);

	/**
	 * 更新触摸状态
	 * 
	 * @param x
	 * @param y
	 */
	protected void updateTouchState(float x, float y) {
		boolean xMoved;
		boolean yMoved;

		boolean hasFling = flingListener != null;
		xMoved = (int) Math.abs(lastTouchX - x) > touchSlop;
		yMoved = (int) Math.abs(lastTouchY - y) > touchSlop;
		if (!isDragStarted) {
			// Vertical swipes are only detected when a fling listener is set, and need twice the
			// touch slop; horizontal movement past the slop wins if both qualify.
			if (hasFling) {
				if (xMoved && touchState != STATE_DISABLED) {
					touchState = STATE_SCROLLING;
					isDragStarted = true;
				} else if (yMoved) {
					float deltaY = y - lastTouchY;
					if (deltaY > 0) {
						if ((int) Math.abs(deltaY) > touchSlop * 2) {
							touchState = STATE_SWIPE_DOWN;
							isDragStarted = true;
						}
					} else {
						if ((int) Math.abs(deltaY) > touchSlop * 2) {
							touchState = STATE_SWIPE_UP;
							isDragStarted = true;
						}
					}
				}
			} else {
				if (xMoved && touchState != STATE_DISABLED) {
					touchState = STATE_SCROLLING;
					isDragStarted = true;
				}
			}
		}
	}

	/**
	 * 拦截点击事件
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		if (action == MotionEvent.ACTION_MOVE && touchState != STATE_IDLE) {
			return true;
		}

		final float x = ev.getX();
		final float y = ev.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastTouchX = x;
			lastTouchY = y;

			// A touch that lands during a running animation is claimed at once, so the child never
			// sees it.
			if (scroller.isFinished()) {
				touchState = STATE_IDLE;
				isDragStarted = false;
			} else {
				touchState = STATE_SCROLLING;
				isDragStarted = true;
			}
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touchState = STATE_IDLE;
			break;

		case MotionEvent.ACTION_MOVE:
			updateTouchState(x, y);
			break;
		default:
			break;
		}

		return touchState != STATE_IDLE;
	}

	/**
	 * 处理滑动切换页面及点击事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}

		velocityTracker.addMovement(ev);

		final int action = ev.getAction();
		final float x = ev.getX();
		final float y = ev.getY();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// Stops the animation and jumps straight to the current page's scroll position, which
			// is its offset minus the two leading gaps.
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
				setCurrentPage(currentPage);
				scrollTo((int) (getPageOffset(currentPage) - 2 * spacingRatio * pageWidth), getScrollY());
				pendingPage = NO_PAGE;
				isDragStarted = false;
			}

			touchState = STATE_PRESSED;

			lastTouchX = x;
			lastTouchY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			updateTouchState(x, y);
			if (touchState == STATE_SCROLLING || touchState == STATE_PRESSED) {
				if (isDragStarted) {
					int delta = (int) (lastTouchX - x);
					lastTouchX = x;
					lastTouchY = y;

					// Movement is blocked at the ends: left scrolls need scrollX above 0, right
					// scrolls need room left before the last page's position; the check is made
					// before the move.
					if (delta < 0) {
						// 右滑动，显示左侧页面
						if (getScrollX() > 0) {
							scrollBy(delta, 0);
						}
					} else if (delta > 0) {
						// 左滑动，显示右侧页面
						if ((int) (getContentWidth() - pageWidth - getScrollX()) > 0) {
							scrollBy(delta, 0);
						}
					}
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			touchState = STATE_IDLE;
			snapToPage(currentPage);
			break;
		case MotionEvent.ACTION_UP:
			// 向下拖动手势
			if (touchState == STATE_SWIPE_DOWN || touchState == STATE_SWIPE_UP) {
				// A vertical swipe notifies the listener and returns to the current page instead
				// of changing it.
				if (touchState == STATE_SWIPE_DOWN && flingListener != null) {
					flingListener.onSwipeDown((int) lastTouchY);
				} else if (touchState == STATE_SWIPE_UP && flingListener != null) {
					flingListener.onSwipeUp();
				}

				snapToPage(currentPage);
			} else {
				velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);

				int velocityX = (int) velocityTracker.getXVelocity();
				// This rounds using the full page stride of childWidth plus spacing.
				int nearestPage = (int) Math.floor((getScrollX() + (pageWidthRatio + spacingRatio) * pageWidth / 2) / ((pageWidthRatio + spacingRatio) * pageWidth));
				// On a 1000 px view the stride is 737.5, so scrollX 600 gives nearestPage
				// floor((600 + 368.75) / 737.5) = 1 and position 600 / 737.5 = 0.81.
				float position = getScrollX() / ((pageWidthRatio + spacingRatio) * pageWidth);
				// A rightward fling goes back a page unless the view already sits past the
				// rounding point: from page 1 at scrollX 600, position 0.81 is below 1, so min(1,
				// 0) sends it to page 0.
				if (velocityX > MIN_FLING_VELOCITY && currentPage > 0) {
					int page = position < nearestPage ? currentPage - 1 : currentPage;
					smoothScrollToPage(Math.min(nearestPage, page), velocityX);
				} else if (velocityX < -MIN_FLING_VELOCITY && currentPage < getChildCount() - 1) {
					int page = position > nearestPage ? currentPage + 1 : currentPage;
					smoothScrollToPage(Math.max(nearestPage, page), velocityX);
				} else {
					snapToPage(nearestPage);
				}

				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
			}

			touchState = STATE_IDLE;
			break;
		}

		return true;
	}

	/**
	 * 滑动效果
	 */
	@Override
	public void computeScroll() {
		if (this.scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		} else if (pendingPage != NO_PAGE) {
			setCurrentPage(Math.max(0, Math.min(pendingPage, getChildCount() - 1)));
			pendingPage = NO_PAGE;
		}
	}

	/**
	 * 每次只绘制可见范围Page
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (items != null && items.size() != 0) {
			final long drawingTime = getDrawingTime();
			final int pageWidth = (int) ((pageWidthRatio + spacingRatio) * this.pageWidth);
			// Index of the page at the left edge of the scroll window; with one neighbour left and
			// two right, four children at most are drawn, e.g. scrollX 737.5 on a 1000 px view
			// draws pages 0 to 3 where they exist.
			int leftVisibleIndex = (int) ((float) getScrollX() / pageWidth);
			int leftIndex = leftVisibleIndex - 1;
			int rightVisibleIndex = leftVisibleIndex + 1;
			int rightIndex = leftVisibleIndex + 2;
			int childNumber = getChildCount();
			if (leftIndex >= 0) {
				drawChild(canvas, getChildAt(leftIndex), drawingTime);
			}
			drawChild(canvas, getChildAt(leftVisibleIndex), drawingTime);
			if (rightVisibleIndex < childNumber) {
				drawChild(canvas, getChildAt(rightVisibleIndex), drawingTime);
			}
			if (rightIndex < childNumber) {
				drawChild(canvas, getChildAt(rightIndex), drawingTime);
			}
		} else {
			super.dispatchDraw(canvas);
		}
	}

	/**
	 * 获取内容宽度
	 * 
	 * @return
	 */
	public float getContentWidth() {
		// Room for every page plus the gaps between them and two gaps at each end; two pages on a
		// 1000 px view give 350 + 1300 + 87.5 = 1737.5, so the furthest scroll, 737.5, matches
		// page 1.
		float result = spacingRatio * pageWidth * 4 + getPageCount() * childWidth
				+ (getPageCount() - 1) * spacingRatio * pageWidth;
		return result;
	}

	/**
	 * 获取Page相对X偏移量
	 * 
	 * @param page
	 *            相对与第几个Page的偏移量
	 * @return
	 */
	public float getPageOffset(int page) {
		// Page 0 starts after two gaps; each later page adds one page width and one gap, e.g. 175,
		// 912.5, 1650 on a 1000 px view.
		return 2 * spacingRatio * pageWidth + spacingRatio * pageWidth * page + childWidth * page;
	}

	/**
	 * 快速滚动到对应位置
	 * 
	 * @param mCurrentScreen
	 *            页索引
	 */
	public void snapToPage(int mCurrentScreen) {
		smoothScrollToPage(mCurrentScreen, 0);
	}

	/**
	 * 滚动到对应位置
	 * 
	 * @param page
	 *            页索引
	 * @param velocity
	 *            手指速度
	 */
	public void smoothScrollToPage(int page, int velocity) {
		int pageNumber = getChildCount();
		// Out-of-range targets are clamped, so scrollToPrevious on page 0 returns to page 0.
		page = Math.max(0, Math.min(page, pageNumber - 1));

		if (getScrollX() != getPageOffset(page)) {
			final int newX = (int) (getPageOffset(page) - getScrollX() - 2 * spacingRatio * pageWidth);
			pendingPage = page;
			// Page jumps plus one, never below 2: a one-page move on a normal screen is 2 × 150 =
			// 300 ms, and with no velocity 500 ms in all.
			final int delta = Math.max(1, Math.abs(page - currentPage)) + 1;
			int duration = (ViewUtils.isLargeScreen(this) ? 210 : 150) * delta;

			velocity = Math.abs(velocity);
			if (velocity > 0) {
				// At 2500 px/s the 300 ms grows by 300 / 1 × 0.4 = 120 to 420 ms; at 5000 px/s
				// only by 60.
				duration += (duration / (velocity / FLING_SPEED_SCALE)) * SCROLL_DURATION_FACTOR;
			} else {
				duration += 200;
			}

			scroller.startScroll(getScrollX(), 0, newX, 0, duration);

			// currentPage and the listener are updated when the animation starts, not when it
			// ends; computeScroll later commits the same page.
			int currentPage = Math.max(0, Math.min(pendingPage, getChildCount() - 1));
			if (snapListener != null) {
				snapListener.onItemsChanged(items, this.currentPage, currentPage);
			}

			this.currentPage = currentPage;

			invalidate();
		}
	}

	/**
	 * 滑动到前一页
	 */
	public void scrollToPrevious() {
		snapToPage(currentPage - 1);
	}

	/**
	 * 滑动到下一页
	 */
	public void scrollToNext() {
		snapToPage(currentPage + 1);
	}

	/**
	 * 获取页总数
	 * 
	 * @return
	 */
	protected int getPageCount() {
		return items == null || items.size() == 0 ? 1 : items.size();
	}

	/**
	 * 设置数据
	 * 
	 * @param items
	 */
	@SuppressWarnings("rawtypes")
	public void setList(List items) {
		this.items = items;
		// A null or empty list is stored but does not rebuild the pages, so existing children
		// remain.
		if (items != null && items.size() != 0) {
			relayoutPages();
		}
	}

	/**
	 * 获取数据
	 * 
	 * @return
	 */
	@SuppressWarnings("rawtypes")
	public List getItems() {
		return items;
	}

	/**
	 * 发送重新布局请求
	 */
	public void relayoutPages() {
		pagesAdded = false;
		requestLayout();
	}

	/**
	 * 获取页宽度
	 * 
	 * @return
	 */
	public int getPageWidth() {
		return childWidth;
	}

	/**
	 * 获取页高度
	 * 
	 * @return
	 */
	public int getPageHeight() {
		return pageHeight;
	}

	/**
	 * 获取当前页码
	 * 
	 * @return
	 */
	public int getCurrentPage() {
		return currentPage;
	}

	/**
	 * 设置当前页
	 * 
	 * @param currentPage
	 */
	protected void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	/**
	 * 用于监听快照变化
	 * 
	 * @param listener
	 */
	public void setOnSnapToScreenListener(ItemsChangeListener listener) {
		this.snapListener = listener;
	}

	/**
	 * 用于监听手势上下滑动事件
	 * 
	 * @param listener
	 */
	public void setOnFlingListener(PersonalityGuideFlingListener listener) {
		this.flingListener = listener;
	}
}
