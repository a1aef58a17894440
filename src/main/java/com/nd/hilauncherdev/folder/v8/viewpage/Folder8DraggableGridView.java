package com.nd.hilauncherdev.folder.v8.viewpage;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.nd.hilauncherdev.folder.v8.FolderV8ItemPagerView;

/**
 * 文件夹中的图标表格：竖向滚动，长按图标后可拖动调整次序.
 * <p>
 * Children are laid out in rows of colCount square cells, offset by scroll. While an icon is
 * dragged (draggedIndex is not -1) it follows the finger and the others make room; near the top
 * or bottom edge GridScrollRunnable scrolls the grid, and after a fling it keeps scrolling with a
 * decaying velocity.
 */
public class Folder8DraggableGridView extends ViewGroup {

	private static final int COL_COUNT = 4;

	/** 被拖动图标的序号，-1表示没有拖动 */
	int draggedIndex = -1;
	int lastX;
	int lastY;
	int scroll;
	float flingVelocity;
	boolean touching;
	final Handler handler = new Handler();

	private final Runnable scrollRunnable = new GridScrollRunnable(this);
	private final Runnable longPressRunnable = new Runnable() {
		@Override
		public void run() {
			int index = indexAt(lastX, lastY);
			if (index != -1) {
				draggedIndex = index;
				getChildAt(index).setAlpha(0.6f);
				handler.post(scrollRunnable);
			}
		}
	};

	private int cellSize;
	private int downX;
	private int downY;
	private boolean moved;
	private final int touchSlop;
	private VelocityTracker velocityTracker;
	private AdapterView.OnItemClickListener itemClickListener;
	private FolderV8ItemPagerView pagerView;

	public Folder8DraggableGridView(Context context) {
		this(context, null);
	}

	public Folder8DraggableGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setFolderV8ItemPagerView(FolderV8ItemPagerView pagerView) {
		this.pagerView = pagerView;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		cellSize = width / COL_COUNT;
		int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(cellSpec, cellSpec);
		}
		int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
				? getContentHeight() : MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int left;
			int top;
			if (i == draggedIndex) {
				left = lastX - cellSize / 2;
				top = lastY - cellSize / 2;
			} else {
				left = (i % COL_COUNT) * cellSize;
				top = (i / COL_COUNT) * cellSize - scroll;
			}
			child.layout(left, top, left + cellSize, top + cellSize);
		}
	}

	/**
	 * 所有行的总高度
	 */
	public int getContentHeight() {
		return ((getChildCount() + COL_COUNT - 1) / COL_COUNT) * cellSize;
	}

	public int getMaxScroll() {
		return Math.max(0, getContentHeight() - (getBottom() - getTop()));
	}

	void clampScroll() {
		scroll = Math.max(0, Math.min(scroll, getMaxScroll()));
	}

	public void setScroll(int scroll) {
		this.scroll = scroll;
		clampScroll();
		requestLayout();
	}

	/**
	 * @param down true when the content would move up, showing later rows
	 */
	public boolean canScroll(boolean down) {
		return down ? scroll < getMaxScroll() : scroll > 0;
	}

	private int indexAt(int x, int y) {
		if (cellSize == 0 || x < 0 || x >= COL_COUNT * cellSize) {
			return -1;
		}
		int index = ((y + scroll) / cellSize) * COL_COUNT + x / cellSize;
		return y + scroll >= 0 && index < getChildCount() ? index : -1;
	}

	/**
	 * 拖动经过(x, y)：被拖的图标换到该处
	 */
	public void handleDragOver(int x, int y) {
		lastX = x;
		lastY = y;
		if (draggedIndex != -1) {
			int target = indexAt(x, y);
			if (target != -1 && target != draggedIndex) {
				View dragged = getChildAt(draggedIndex);
				removeViewAt(draggedIndex);
				addView(dragged, target);
				draggedIndex = target;
			}
		}
		onLayout(true, getLeft(), getTop(), getRight(), getBottom());
	}

	/**
	 * 拖动结束，被拖的图标落在当前位置
	 */
	public void handleDrop() {
		if (draggedIndex != -1) {
			getChildAt(draggedIndex).setAlpha(1f);
			draggedIndex = -1;
		}
		requestLayout();
	}

	public View getDragView() {
		return draggedIndex == -1 ? null : getChildAt(draggedIndex);
	}

	public void removeDragView() {
		if (draggedIndex != -1) {
			removeViewAt(draggedIndex);
			draggedIndex = -1;
			requestLayout();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touching = true;
			moved = false;
			flingVelocity = 0;
			downX = lastX = x;
			downY = lastY = y;
			handler.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
			break;
		case MotionEvent.ACTION_MOVE:
			if (!moved && (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop)) {
				moved = true;
				handler.removeCallbacks(longPressRunnable);
			}
			if (draggedIndex != -1) {
				handleDragOver(x, y);
			} else if (moved) {
				scroll += lastY - y;
				clampScroll();
				lastX = x;
				lastY = y;
				onLayout(true, getLeft(), getTop(), getRight(), getBottom());
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touching = false;
			handler.removeCallbacks(longPressRunnable);
			if (draggedIndex != -1) {
				handleDrop();
			} else if (!moved && event.getAction() == MotionEvent.ACTION_UP) {
				int index = indexAt(x, y);
				if (index != -1 && itemClickListener != null) {
					itemClickListener.onItemClick(null, getChildAt(index), index, index);
				}
			} else {
				velocityTracker.computeCurrentVelocity(25);
				flingVelocity = -velocityTracker.getYVelocity();
				handler.post(scrollRunnable);
			}
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		default:
			break;
		}
		return true;
	}
}
