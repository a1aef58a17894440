/*
 * Shows wallpaper previews as a strip of cells, three to a screen, in a row or a column, and moves
 * through them with timed scroll animations. populateWallpapers builds the children from a list of
 * wallpapers. onMeasure makes each cell a third of the view, and onLayout places the cells and
 * hands each wallpaper to its cell. On the first layout, onLayout also scrolls to the selected
 * cell. Lifting a finger starts a Scroller move of up to three cells. When the move ends,
 * computeScroll loads the fully visible previews and frees distant bitmaps. On detach, the
 * wallpapers of ready previews go to a background task.
 */
package com.nd.hilauncherdev.widget.wallpaper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.wallpaper.model.WallpaperItem;
import com.nd.hilauncherdev.myphone.filesort.WallpaperRepository;

import java.util.ArrayList;
import java.util.List;

public class FloatScrollView extends ViewGroup {

	/**
	 * Number of cells that share the view's length; itemWidth or itemHeight is the view size
	 * divided by this.
	 */
	public static final int VISIBLE_COUNT = 3;
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;

	/**
	 * Milliseconds it takes to scroll distanceUnit pixels; computeDuration scales this linearly.
	 */
	private static final int SCROLL_DURATION_MS = 1000;

	/**
	 * Cells moved per release, forward and backward, counted from the drag start offset.
	 */
	private int forwardPageCount = 3;
	private int backwardPageCount = 3;
	private int itemWidth;
	private int itemHeight;
	private int itemGap;
	/**
	 * Child index of the current-wallpaper cell, which is list.size() + 1 after
	 * populateWallpapers; the first layout scrolls so that this cell sits in the middle.
	 */
	private int selectedIndex = 0;
	/**
	 * The initial scroll and preview loading in onLayout run only while this is true.
	 */
	private boolean firstLayout = true;
    private int distanceUnit;

	/**
	 * Largest scroll offsets: the content length minus three cells; forward moves are clamped to
	 * them.
	 */
	int maxScrollX;
	int maxScrollY;

	private int contentWidth;
	private int contentHeight;

	/**
	 * Touch-down position; its sign against the release position picks the scroll direction.
	 */
	float downX;
	float downY;
	float lastTouchX;
	float lastTouchY;
	/**
	 * Scroll offset that release targets are measured from.
	 */
	float dragStartScrollX;
	float dragStartScrollY;

	/**
	 * Set once a forward move reaches the max scroll offset.
	 */
	boolean atEnd = false;

	/** 素材仓库 */
	WallpaperRepository wallpaperRepository;
	/**
	 * Holds WallpaperItem entries; onLayout gives entry i to child i.
	 */
	private List wallpapers;


	int focusIndex = -1;
	// 默认水平滚动
	int orientation = ORIENTATION_HORIZONTAL;
	private GestureDetector gestureDetector;
	private Scroller scroller;
	private GestureDetector.OnGestureListener gestureListener = new FloatScrollGestureListener(this);
	/**
	 * Direction of the last release; it decides which side loadPreviewsAround frees.
	 */
	private boolean scrollForward = false;
	/**
	 * True while animation frames run, so computeScroll can detect the frame where the animation
	 * stops.
	 */
	private boolean scrolling = false;

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public FloatScrollView(Context context) {
		this(context, null);
	}

	public FloatScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);

		itemGap = ScreenUtil.dpToPx(context, 5.0F);
		wallpaperRepository = WallpaperRepository.getInstance();
		gestureDetector = new GestureDetector(context, this.gestureListener);
		scroller = new Scroller(getContext(), new LinearInterpolator());
        // 1000dp in pixels, so 1000dp of travel takes SCROLL_DURATION_MS.
        distanceUnit = ScreenUtil.dpToPx(getContext(), 1000.0F);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Casts every child to FloatPreviewView, which holds because populateWallpapers adds only
		// that type.
		wallpaperRepository.release();
		List list = new ArrayList();
		for (int i = 0; i < getChildCount(); i++) {
			FloatPreviewView item = (FloatPreviewView) getChildAt(i);
			if (item.isPreviewReady()) {
				list.add(item.getWallpaper());
			}
		}
		ThreadUtil2.execute(new FloatListUpdateTask(this, list));
	}

	public void reloadWallpapers() {
		ThreadUtil2.executeSerially(new FilterListTask(this));
	}

	/**
	 * Child order for 10 wallpapers: the list is cut to 8 (cells 0-7). Then come the
	 * previous-wallpaper cell 8, the selected current cell 9, unused cells 10-17, and in
	 * horizontal mode a more button at 18.
	 */
	void populateWallpapers(List list) {
		this.wallpapers = list;
		removeAllViews();
		if (list != null) {
			// Drops the oldest entries from the caller's own list until 8 remain.
			while (list.size() > 8) {
				list.remove(0);
			}
			for (int i = 0; i < list.size(); i++) {
				FloatPreviewView item = new FloatPreviewView(getContext());
				item.setScrollView(this);
				addView(item);
			}

			FloatPreviewView current = new FloatPreviewView(getContext());
			current.setScrollView(this);
            current.setIsLast(LauncherPreferences.getInstance().getPreWallpaperPath());
			addView(current);


			if (list != null) {
				selectedIndex = list.size() + 1;
			}
			focusIndex = selectedIndex;
			FloatPreviewView newItem = new FloatPreviewView(getContext());
			newItem.setIsSelected(true);
			newItem.setScrollView(this);
			newItem.setIsCurrent(LauncherPreferences.getInstance().getCurWallpaperPath());
			addView(newItem);

			for (int i = 0; i < 8; i++) {
				FloatPreviewView moreItem = new FloatPreviewView(getContext());
				moreItem.setScrollView(this);
				moreItem.setIsUnused();
				addView(moreItem);
			}

            if (orientation == ORIENTATION_HORIZONTAL) {
                FloatPreviewView moreButton = new FloatPreviewView(getContext());
                moreButton.setScrollView(this);
                moreButton.setMoreButton(true);
                addView(moreButton);
            }

			// Shows the tip after a 3000 ms delay, only while it is enabled and not yet shown.
			if (DeviceUtils.isTipEnabled(getContext()) && !DeviceUtils.isTipShown(getContext())) {
				postDelayed(new ShowToastTask(this), 3000);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Takes every event, so children never get touches and all input goes to onTouchEvent.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are swallowed while an animation is running.
		if (!scroller.isFinished()) {
			return true;
		}
		// The release snap runs only when the gesture detector did not consume the event.
		if (!gestureDetector.onTouchEvent(event)) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (ORIENTATION_VERTICAL == orientation) {
					int startY = getScrollY();
					if (event.getY() - downY >= 0) {
						scrollForward = false;
						// Backward example: dragStartScrollY 600, itemHeight 200, gives max(600 -
						// 600, 0) = 0, so the strip animates to the top.
						int anchorY = Math.max((int) dragStartScrollY - backwardPageCount * itemHeight, 0);
						int dstY = anchorY - startY;
						scroller.startScroll(0, startY, 0, dstY, computeDuration(dstY));
						invalidate();
					} else {
						scrollForward = true;
						int anchorY = Math.min((int) dragStartScrollY + forwardPageCount * itemHeight, maxScrollY);
						int dstY = anchorY - startY;
						scroller.startScroll(0, startY, 0, dstY, computeDuration(dstY));
						invalidate();
						if (anchorY >= maxScrollY) {
							atEnd = true;
						}
					}
				} else {
					int startX = getScrollX();
					if (event.getX() - downX >= 0) {
						scrollForward = false;
						int anchorX = Math.max((int) dragStartScrollX - backwardPageCount * itemWidth, 0);
						int dstX = anchorX - startX;
						scroller.startScroll(startX, 0, dstX, 0, computeDuration(dstX));
						invalidate();
					} else {
						scrollForward = true;
						// Forward example: dragStartScrollX 360, itemWidth 240, gives 360 + 720 =
						// 1080, clamped to maxScrollX.
						int anchorX = Math.min((int) dragStartScrollX + forwardPageCount * itemWidth, maxScrollX);
						int dstX = anchorX - startX;
						scroller.startScroll(startX, 0, dstX, 0, computeDuration(dstX));
						invalidate();
						if (anchorX >= maxScrollX) {
							atEnd = true;
						}
					}
				}
			}
		}
		return true;
	}

	// 释放远离可见区域的预览图
	private void loadPreviewsAround(int focus) {
		int left;
		if (scrollForward) {
			left = 0;
		} else {
			left = focus + 6;
		}
		int right;
		if (scrollForward) {
			right = focus - 4;
		} else {
			right = getChildCount() - 1;
		}

		// The range is empty near the ends (for example focus 2 moving forward), so nothing is
		// freed.
		if (right >= left) {
			for (int i = left; i <= right; i++) {
				((FloatPreviewView) getChildAt(i)).releaseBitmap();
			}
		}
	}

    private int computeDuration(int distance){
        // Example: 1500 px with distanceUnit 3000 px gives 500 ms; a zero distance gives 0 ms, and
        // the result is truncated to an int.
        return (int) ((float)Math.abs(distance) / distanceUnit * SCROLL_DURATION_MS);
    }

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrolling = true;
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		} else {
			// If no animation just ended, it returns without calling super.
			if (scrolling) {
				scrolling = false;
				if (ORIENTATION_VERTICAL == orientation) {
					int pageY = getScrollY();
					boolean loaded = false;
					for (int i = 0; i < getChildCount(); i++) {
						FloatPreviewView item = (FloatPreviewView) getChildAt(i);
						// A cell counts only if its top and bottom both lie inside the viewport;
						// the first such cell anchors loadPreviewsAround.
						if (item.getTop() - pageY >= 0) {
							if (item.getBottom() - pageY <= getHeight()) {
								if (!loaded) {
									loadPreviewsAround(i);
									loaded = true;
								}
								item.loadPreview();
							}
						}
					}
				} else {
					int pageX = getScrollX();
					boolean loaded = false;
					for (int i = 0; i < getChildCount(); i++) {
						FloatPreviewView item = (FloatPreviewView) getChildAt(i);
						if (item.getLeft() - pageX >= 0) {
							if (item.getRight() - pageX <= getWidth()) {
								if (!loaded) {
									loadPreviewsAround(i);
									loaded = true;
								}
								item.loadPreview();
							}
						}
					}
				}
			} else {
				return;
			}
		}
		super.computeScroll();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int viewWidth = getMeasuredWidth();
		int viewHeight = getMeasuredHeight();
		if (ORIENTATION_VERTICAL == orientation) {
			itemWidth = viewWidth;
			// Vertical example: a height of 900 gives 300-pixel cells, and children are measured
			// 300 - itemGap tall so the gap stays empty.
			itemHeight = viewHeight / VISIBLE_COUNT;

			int iconWidth = itemWidth;
			int iconHeight = itemHeight - itemGap;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				child.measure(MeasureSpec.makeMeasureSpec(iconWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(iconHeight, MeasureSpec.EXACTLY));
			}
		} else {
			// Horizontal mirror: the width is split in three, and each child is itemGap narrower
			// than its cell.
			itemWidth = viewWidth / VISIBLE_COUNT;
			itemHeight = viewHeight;

			int iconWidth = itemWidth - itemGap;
			int iconHeight = itemHeight;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				child.measure(MeasureSpec.makeMeasureSpec(iconWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(iconHeight, MeasureSpec.EXACTLY));
			}
		}
	}

	/**
	 * 首次布局时滚动到当前选中项并加载可见条目的预览
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (ORIENTATION_VERTICAL == orientation) {
			int y = 0;
			for (int i = 0; i < getChildCount(); i++) {
				FloatPreviewView item = (FloatPreviewView) getChildAt(i);
				// contentHeight is the running end, so cell i spans i*itemHeight to
				// (i+1)*itemHeight - itemGap.
				contentHeight = itemHeight + y;
				item.layout(0, y, itemWidth, contentHeight - itemGap);
				y = contentHeight;
				if (wallpapers != null && i < wallpapers.size()) {
					item.setWallpaper((WallpaperItem) wallpapers.get(i));
				}
			}
			// Example: 19 cells of 300 give 5700 - 900 = 4800.
			maxScrollY = contentHeight - itemHeight * VISIBLE_COUNT;
			if (getChildCount() > 0) {
				if (firstLayout) {
					firstLayout = false;
					if (selectedIndex > 0) {
						// With selectedIndex 9 and itemHeight 300 it scrolls to 2400, so cells 8,
						// 9 and 10 are visible and get loaded.
						scrollTo(0, (selectedIndex - 1) * itemHeight);
						for (int i = selectedIndex - 1; i < selectedIndex + 2; i++) {
							((FloatPreviewView) getChildAt(i)).loadPreview();
						}
					} else {
						for (int i = selectedIndex; i < selectedIndex + VISIBLE_COUNT; i++) {
							((FloatPreviewView) getChildAt(i)).loadPreview();
						}
					}
				}
			}
		} else {
			// Starts at half a gap, so contentWidth, and with it maxScrollX, include that half
			// gap.
			int x = itemGap / 2;
			for (int i = 0; i < getChildCount(); i++) {
				FloatPreviewView item = (FloatPreviewView) getChildAt(i);
				contentWidth = itemWidth + x;
				item.layout(x, 0, contentWidth - itemGap, itemHeight);
				x = contentWidth;
				if (wallpapers != null && i < wallpapers.size()) {
					item.setWallpaper((WallpaperItem) wallpapers.get(i));
				}
			}
			maxScrollX = contentWidth - itemWidth * VISIBLE_COUNT;
			if (getChildCount() > 0) {
				if (firstLayout) {
					firstLayout = false;
					if (selectedIndex > 0) {
						scrollTo((selectedIndex - 1) * itemWidth, 0);
						for (int i = selectedIndex - 1; i < selectedIndex + 2; i++) {
							((FloatPreviewView) getChildAt(i)).loadPreview();
						}
					} else {
						for (int i = selectedIndex; i < selectedIndex + VISIBLE_COUNT; i++) {
							((FloatPreviewView) getChildAt(i)).loadPreview();
						}
					}
				}
			}
		}
	}

    /**
     * Passing true makes the next onLayout scroll to the selected cell and load previews again.
     */
    public void setmFirstLayout(boolean firstLayout) {
        this.firstLayout = firstLayout;
    }
}
