package com.nd.hilauncherdev.folder.v8.viewpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 文件夹的横向分页容器：每个子视图占一屏，滑动时同步Folder8ViewPageTab
 */
public class Folder8MyPhoneViewPager extends ViewGroup {

	private static final int INVALID_SCREEN = -1;
	private static final int SNAP_VELOCITY = 500;

	private Scroller scroller;
	protected int currentScreen;
	private int nextScreen = INVALID_SCREEN;
	private boolean scrollable = true;

	protected Folder8ViewPageTab tab;

	private boolean dragging;
	private float lastMotionX;
	private float lastMotionY;
	private int touchSlop;
	private VelocityTracker velocityTracker;

	public Folder8MyPhoneViewPager(Context context) {
		super(context);
		init(context);
	}

	public Folder8MyPhoneViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public Folder8MyPhoneViewPager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setTab(Folder8ViewPageTab tab) {
		this.tab = tab;
	}

	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

	public int getCurrentScreen() {
		return currentScreen;
	}

	public int getCurrentPageIndex() {
		return currentScreen;
	}

	public void setInitTab(int screen) {
		setToScreen(screen);
	}

	/**
	 * 直接切到第screen屏, 没有动画
	 */
	public void setToScreen(int screen) {
		if (!scroller.isFinished()) {
			scroller.abortAnimation();
		}
		nextScreen = INVALID_SCREEN;
		currentScreen = Math.max(0, Math.min(screen, getChildCount() - 1));
		scrollTo(currentScreen * getWidth(), 0);
		onScreenSelected(currentScreen);
	}

	/**
	 * 切到第screen屏之后调用
	 */
	protected void onScreenSelected(int screen) {
	}

	public void snapToScreen(int screen) {
		screen = Math.max(0, Math.min(screen, getChildCount() - 1));
		nextScreen = screen;
		int delta = screen * getWidth() - getScrollX();
		scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) / 2 + 100);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
		}
		if (scroller.isFinished()) {
			scrollTo(currentScreen * width, 0);
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			if (tab != null) {
				tab.setScrollPosition(getScrollX());
			}
			postInvalidate();
		} else if (nextScreen != INVALID_SCREEN) {
			currentScreen = nextScreen;
			nextScreen = INVALID_SCREEN;
			if (tab != null) {
				// The tab settles and calls setToScreen back, which selects the screen.
				tab.syncWithViewPager();
			} else {
				onScreenSelected(currentScreen);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!scrollable) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastMotionX = ev.getX();
			lastMotionY = ev.getY();
			dragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - lastMotionX);
			if (dx > touchSlop && dx > Math.abs(ev.getY() - lastMotionY)) {
				dragging = true;
				lastMotionX = ev.getX();
			}
			break;
		default:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!scrollable) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastMotionX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			int target = getScrollX() + (int) (lastMotionX - ev.getX());
			lastMotionX = ev.getX();
			scrollTo(Math.max(0, Math.min(target, (getChildCount() - 1) * getWidth())), 0);
			if (tab != null) {
				tab.setScrollPosition(getScrollX());
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) velocityTracker.getXVelocity();
			if (velocityX > SNAP_VELOCITY && currentScreen > 0) {
				snapToScreen(currentScreen - 1);
			} else if (velocityX < -SNAP_VELOCITY && currentScreen < getChildCount() - 1) {
				snapToScreen(currentScreen + 1);
			} else if (getWidth() > 0) {
				snapToScreen((getScrollX() + getWidth() / 2) / getWidth());
			}
			velocityTracker.recycle();
			velocityTracker = null;
			dragging = false;
			break;
		default:
			break;
		}
		return true;
	}
}
