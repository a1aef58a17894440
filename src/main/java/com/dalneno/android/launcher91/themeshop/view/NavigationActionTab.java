/*
 * Draws a horizontal strip of equal-width tabs, each with a label and/or icon, and turns taps into
 * tab selection and listener callbacks. setTabResource supplies the labels and normal and selected
 * icon resource ids and sets the tab count. onLayout then splits the width into one hit-and-draw
 * zone per tab, and onDraw paints every zone in its selected or normal color and icon. onTouch
 * maps the down and up points to zones, reports clicks, switches the current tab, clears red-dot
 * badges and feeds the double-click timing. While attached, the view is registered with
 * ViewRefreshManager, whose refresh callback just redraws it.
 */
package com.dalneno.android.launcher91.themeshop.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.performance.BaseBitmapWeakCache;
import com.dalneno.android.launcher91.themeshop.performance.BitmapCacheEntity;
import com.dalneno.android.launcher91.themeshop.performance.WeakCacheAware;
import com.dalneno.android.launcher91.themeshop.util.PaintUtil;
import com.nd.hilauncherdev.view.refresh.ViewRefreshManager;
import com.nd.hilauncherdev.view.refresh.ViewRefreshListener;
import com.nd.hilauncherdev.kitset.util.FontUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

import java.util.ArrayList;

/**
 * 
 * @Title: 自定义的action tab
 */
public class NavigationActionTab extends View implements View.OnTouchListener,
		ViewRefreshListener {

	/* 左右居列的排列方式 */
	public static final int ALIGN_HORIZONTAL = 1;

	/* 上下居中的排列方式 */
	public static final int ALIGN_VIRTICAL = 2;

	/**
	 * 默认的四个tab的标签
	 */
	public static String TAG_NAV_THEME = "theme";
	/**
	 * getIdentity maps tab indices 0 to 3 onto these four tags, in this order.
	 */
	public static String TAG_NAV_WALLPAPER = "wallpaper";
	public static String TAG_NAV_LS = "lockscreen";
	public static String TAG_NAV_DISCOVER = "discover";

	/** 显示和排列的方式参数 */
	private int mAlignType = ALIGN_VIRTICAL;

	/** 组内tab的个数，默认0个 */
	private int mTabCounts = 0;

	/** 各tab范围矩形 */
	private Rect[] mZoneArrays;

	/** 当前所停留的位置：0,1,2,... */
	private int mCurrentIndex = 0;

	/** 正常的非选中颜色 */
	private int mColorNormal = 0xFF888888;

	/** 选中颜色 */
	private int mColorSelected = Color.RED;

	/** tabText在normal下的值, 也可用以改变默认的显示文字 */
	private String[] mTabStringArray = null;

	/** icon在normal下的图片 */
	private int[] mIconNormalArray = null;

	/** icon在selected下的图片 */
	private int[] mIconSelectedArray = null;

	/** 小红点标志数组，默认都不显示 */
	private boolean[] mShowRedPoints = new boolean[] { false, false, false,
			false, false };

	/**
	 * Red dot radius in pixels, set to 4dp in init.
	 */
	private float redPointRadius = 0;

	/** icon和text之间的padding值，默认0 */
	private int mTextPadding = 0;

	/** icon图画到的区域*/
	private Rect mIconDrawRect;

	/** OnTabClickListener的回调监听对象 */
	private OnTabClickListener mOnTabClickListener;

	/* 按下的点坐标，用来判断是否发生了点击事件 */
	private int mDownX, mDownY;

	/**
	 * Shared by the measuring and drawing of every label; drawTab sets its color for each tab
	 * before that tab is drawn.
	 */
	private Paint mTextPaint;

	/**
	 * Label line height in pixels, computed once in init from the font metrics at the 13sp default
	 * size.
	 */
	private int mTextH;

	/**
	 * When true, tapping the tab that is already current still counts as a switching click and
	 * fires onTabClickOnCondition again.
	 */
	private boolean mTabListenerRepeat;

	/**
	 * 双击判断用的点击记录集合
	 */
	private ArrayList clickEventsList;

	/**
	 * 双击判断的同步锁
	 */
	private final Object doubleClickObject = new Object();

	/**
	 * Enables the tap history in checkIfDoubleClick; when false, no double click is ever reported.
	 */
	private boolean mTabListenerDoubleClick = false;

	public NavigationActionTab(Context context) {
		super(context);
		init();
	}

	public NavigationActionTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Reads the label colors, sets up the text paint and the red-dot size, then installs this view
	 * as its own touch listener so that onTouch receives every event.
	 */
	private void init() {
		Resources res = getResources();
		mColorNormal = res
				.getColor(R.color.ts_nav_tab_text_normal); // 普通的文字颜色
		mColorSelected = res
				.getColor(R.color.ts_nav_tab_text_selected); // 选中的文字颜色
		mIconDrawRect = new Rect();
		mTextPaint = new Paint();
		mTextPaint.setAntiAlias(true);
		mTextPaint.setTextSize(ScreenUtil.spToPx(getContext(), 13)); // 默认13sp
		Paint.FontMetrics tFontMetrics = mTextPaint.getFontMetrics();
		// For example, an ascent of -12 and a descent of 3.5 give ceil(15.5) = 16 pixels.
		mTextH = (int) Math.ceil(tFontMetrics.descent - tFontMetrics.ascent);
		redPointRadius = ScreenUtil.dpToPx(getContext(), 4);
		clickEventsList = new ArrayList();
		// 内部监听touch
		this.setOnTouchListener(this);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// With no tabs configured there are no zones to compute; onDraw returns early for the same
		// reason.
		if (mTabCounts == 0)
			return;

		int w = getWidth();
		int h = getHeight();
		// Integer division: 1082 pixels over 4 tabs gives 270-pixel zones ending at 1080, so the
		// last 2 pixels belong to no zone and taps there resolve to -1.
		final int width = w / mTabCounts;

		// 计算tab的显示范围
		if (mZoneArrays == null || mZoneArrays.length != mTabCounts) {
			// The zone array is created on the first layout and whenever the tab count changes;
			// other layouts only recompute its bounds.
			mZoneArrays = new Rect[mTabCounts];
			for (int i = 0; i < mTabCounts; i++) {
				mZoneArrays[i] = new Rect();
			}
		}
		for (int i = 0; i < mTabCounts; i++) {
			mZoneArrays[i].left = i * width;
			mZoneArrays[i].top = 0;
			mZoneArrays[i].right = i * width + width;
			mZoneArrays[i].bottom = h;
		}

	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mTabCounts == 0)
			return;
		drawTab(canvas);
	}

	private void drawTab(Canvas canvas) {
		// Walks the zones, so the label and icon arrays must have at least as many entries as
		// there are zones, and mShowRedPoints holds five entries, which caps the tabs at five.
		for (int i = 0; i < mZoneArrays.length; i++) {
			Rect rect = mZoneArrays[i];
			String strText = mTabStringArray[i];
			Bitmap icon = getIcon(i);
			boolean showRedPoint = mShowRedPoints[i];
			if (i == mCurrentIndex) {
				mTextPaint.setColor(mColorSelected);
			} else {
				mTextPaint.setColor(mColorNormal);
			}

			// Any align type other than ALIGN_VIRTICAL takes the horizontal layout, which draws no
			// red dot.
			if (mAlignType == ALIGN_VIRTICAL) {
				drawTabVertical(canvas, rect, strText, icon, showRedPoint);
			} else {
				drawTabHorizontal(canvas, rect, strText, icon);
			}
		}
	}

	private void drawTabHorizontal(Canvas canvas, Rect rect, String strText,
			Bitmap bitmap) {
		int textWidth = (int) mTextPaint.measureText(strText);
		if (null != bitmap) {
			// Centers the icon, padding and label as one block: a 270-pixel zone with a 48-pixel
			// icon, 6-pixel padding and a 60-pixel label puts the icon 78 pixels in from the
			// zone's left edge.
			mIconDrawRect.left = rect.left
					+ (rect.width() - bitmap.getWidth() - mTextPadding - textWidth)
					/ 2;
			mIconDrawRect.top = (rect.height() - bitmap.getHeight()) / 2;
			mIconDrawRect.right = mIconDrawRect.left + bitmap.getWidth();
			mIconDrawRect.bottom = mIconDrawRect.top + bitmap.getHeight();
			// 画图
			canvas.drawBitmap(bitmap, null, mIconDrawRect,
					PaintUtil.getIconPaint());
		}
		// 画文字
		int textXOffset = null != bitmap ? mIconDrawRect.right + mTextPadding
				: rect.left + (rect.width() - textWidth) / 2;
		// The baseline sits half a line height below the zone's center and is raised 2dp when
		// drawn.
		int textYOffset = rect.centerY() + mTextH / 2;
		FontUtils.setupPaintFont(mTextPaint);
		// 文字基线上移2dp
		canvas.drawText(strText, textXOffset,
				textYOffset - ScreenUtil.dpToPx(getContext(), 2), mTextPaint);
	}

	private void drawTabVertical(Canvas canvas, Rect rect, String strText,
			Bitmap bitmap, boolean showRedPoint) {
		// Without a label, the icon alone is centered both ways in the zone.
		if (TextUtils.isEmpty(strText)) {
			if (null != bitmap) {
				mIconDrawRect.left = rect.centerX() - bitmap.getWidth() / 2;
				mIconDrawRect.top = rect.centerY() - bitmap.getHeight() / 2;
				mIconDrawRect.right = mIconDrawRect.left + bitmap.getWidth();
				mIconDrawRect.bottom = mIconDrawRect.top + bitmap.getHeight();
				// 画图
				canvas.drawBitmap(bitmap, null, mIconDrawRect,
						PaintUtil.getIconPaint());
			}
		} else {
			if (null != bitmap) {
				// Centers the icon, padding and label line as one vertical stack: a 150-pixel
				// zone, 60-pixel icon, 4-pixel padding and 16-pixel line give an icon top of 35, a
				// bottom of 95 and a label baseline at 115.
				mIconDrawRect.top = (rect.height() - bitmap.getHeight()
						- mTextPadding - mTextH) / 2;
				mIconDrawRect.left = rect.centerX() - bitmap.getWidth() / 2;
				mIconDrawRect.right = mIconDrawRect.left + bitmap.getWidth();
				mIconDrawRect.bottom = mIconDrawRect.top + bitmap.getHeight();
				// 画图
				canvas.drawBitmap(bitmap, null, mIconDrawRect,
						PaintUtil.getIconPaint());
			}
			int textWidth = (int) mTextPaint.measureText(strText);
			int textXOffset = rect.left + (rect.width() - textWidth) / 2;
			// 文字紧接在图标下方排列
			int textYOffset = mIconDrawRect.bottom + mTextPadding + mTextH;
			FontUtils.setupPaintFont(mTextPaint);
			// 画文字
			canvas.drawText(strText, textXOffset, textYOffset, mTextPaint);
		}

		// 画红点
		if (showRedPoint) {
			Paint paint = PaintUtil.getIconPaint();
			paint.setColor(0xFFFF0000);
			int dpAt2 = ScreenUtil.dpToPx(getContext(), 2);
			// Places the dot one radius above the icon top, but never closer than 2dp to the
			// view's top edge: with a 12-pixel radius and 6 pixels for 2dp, an icon top of 35
			// gives a center at max(23, 18) = 23.
			int pointInitCY = (int) Math.max(mIconDrawRect.top - redPointRadius,
					dpAt2 + redPointRadius);
			// The dot's center is one radius right of the icon's right edge, pulled back 2dp, so
			// the dot overlaps the icon corner by 2dp.
			canvas.drawCircle(mIconDrawRect.right + redPointRadius - dpAt2,
					pointInitCY, redPointRadius, paint);
		}
	}

	/**
	 * 设置tab的点击回调监听对象
	 * 
	 * @param listener
	 */
	public void setTabClickListener(OnTabClickListener listener) {
		mOnTabClickListener = listener;
	}

	/**
	 * Always returns true, so this listener consumes the whole gesture and the view's own touch
	 * handling never runs.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = x;
			mDownY = y;
			break;
		case MotionEvent.ACTION_UP:
			int currentIndex = clickRect(x, y);
			// A tap counts only when down and up fall in the same zone; a down and an up that are
			// both outside every zone still proceed, with index -1.
			if (clickRect(mDownX, mDownY) != currentIndex) {
				break;
			}
			// onTabClick fires for every counted tap, including -1, before any switch.
			Object idetity = getIdentity(currentIndex);
			if (mOnTabClickListener != null) {
				mOnTabClickListener.onTabClick(NavigationActionTab.this,
						currentIndex, idetity);
			}
			// A switch needs a hit zone that is not current, or any hit zone when repeats are
			// allowed; onTabClickOnCondition then fires even when the zone has neither label nor
			// icon and no switch follows.
			boolean result = false;
			// 如果符合按下的条件（点到了矩形上并且未重复），则切换，并发出回调
			if (currentIndex != -1
					&& (mTabListenerRepeat || currentIndex != mCurrentIndex)) {
				if (mOnTabClickListener != null) {
					mOnTabClickListener.onTabClickOnCondition(currentIndex,
							getIdentity(currentIndex));
				}
				// tab区域范围内有文字或图标，才进行切换
				if (currentIndex >= 0
						&& currentIndex < mTabCounts
						&& (!TextUtils.isEmpty(mTabStringArray[currentIndex]) || getIcon(currentIndex) != null)) {
					// this is a valid coordinate.
					setCurrentTab(currentIndex);
					result = true;
				}
			}

			// Only taps that did not switch tabs feed the double-click history, so a double click
			// is a second quick tap on the current tab, on a miss or on an empty tab.
			if (!result) {
				checkIfDoubleClick(currentIndex, System.currentTimeMillis());
			}

			// 如果红点存在，则将其取消（无论动作是否有效）
			if (currentIndex >= 0 && mShowRedPoints[currentIndex]) {
				// The cleared dot stays visible until the next redraw, such as the one
				// setCurrentTab requests.
				mShowRedPoints[currentIndex] = false;
			}
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Keeps at most one previous tap in clickEventsList. A tap on a different tab clears it, a
	 * same-tab tap within 500 ms of it fires onTabDoubleClick and clears it, and a slower one
	 * drops it; the new tap is stored in every case. Taps on tab 2 at 0 and 300 ms fire once, a
	 * third at 600 ms fires again, and one at 1000 ms does not.
	 */
	private void checkIfDoubleClick(int clickIndex, long clickTime) {
		synchronized (doubleClickObject) {
			if (mTabListenerDoubleClick && mOnTabClickListener != null) {
				TabData tabData = new TabData(this, clickIndex, clickTime);
				// 如果连续多次按的全是同一个tab，才考虑双击
				int len = clickEventsList.size();
				if (len > 0) {
					if (clickIndex != ((TabData) clickEventsList.get(len - 1))
							.getClickIndex()) {
						// 非连续同一个tab
						clickEventsList.clear();
					} else {
						// A double click fires only on a tap that follows at least one recorded
						// tap on the same tab, within 500 ms of the latest.
						if (len >= 1) {
							if (tabData.getTime()
									- ((TabData) clickEventsList.get(len - 1)).clickTime < 500l) {
								mOnTabClickListener.onTabDoubleClick(clickIndex,
										getIdentity(clickIndex));
								clickEventsList.clear();
							} else {
								clickEventsList.remove(0);
							}
						}
					}
				}
				clickEventsList.add(tabData);
			}
		}
	}

	/**
	 * Indices outside 0 to 3, including -1 for a miss, map to an empty string.
	 */
	protected Object getIdentity(int clickIndex) {
		String idetity;
		switch (clickIndex) {
		case 0:
			idetity = TAG_NAV_THEME;
			break;
		case 1:
			idetity = TAG_NAV_WALLPAPER;
			break;
		case 2:
			idetity = TAG_NAV_LS;
			break;
		case 3:
			idetity = TAG_NAV_DISCOVER;
			break;
		default:
			idetity = "";
			break;
		}
		return idetity;
	}

	/**
	 * 
	 * @Description: 判断点击了哪个矩形区域，返回索引，未命中返回-1
	 */
	private int clickRect(int x, int y) {
		int tIndex = -1;
		for (int i = 0; i < mZoneArrays.length; i++) {
			// Rect.contains excludes the right and bottom edges, so a point on a shared border
			// belongs to the right-hand zone; this needs the zones that onLayout builds.
			if (mZoneArrays[i].contains(x, y)) {
				tIndex = i;
				break;
			}
		}
		return tIndex;
	}

	public int getCurrentTab() {
		return mCurrentIndex;
	}

	/**
	 * 
	 * @Description: 设置选中第几个，计算区域放在onLayout
	 */
	public void setCurrentTab(int focusIndex) {
		// No range check: an index with no tab just leaves every tab drawn in the normal state.
		mCurrentIndex = focusIndex;
		invalidate();
	}

	/**
	 * 
	 * @Description: 按选中状态取对应的图标
	 */
	private Bitmap getIcon(int index) {
		Bitmap iconBitmap = null;
		// mIconSelectedArray is the normal array when setTabResource got null for it, so such tabs
		// look the same when selected.
		if (index == mCurrentIndex) {
			iconBitmap = getIconFromCache(mIconSelectedArray[index]);
		} else {
			iconBitmap = getIconFromCache(mIconNormalArray[index]);
		}
		return iconBitmap;
	}

	/**
	 * 
	 * @Description: 从缓存中取图标，或新增进缓存
	 */
	private Bitmap getIconFromCache(int recource) {
		Bitmap bitmap = null;
		// A resource id of 0 means the tab has no icon in that state.
		if (recource == 0)
			return null;
		// Bitmaps are shared through the weak cache, keyed by the resource id as a string, so
		// redraws reuse one decode. On a miss the resource is decoded and cached, and a failed
		// decode returns null without caching anything.
		WeakCacheAware target = BaseBitmapWeakCache.getInstance().getCache(
				String.valueOf(recource));
		if (target == null) {
			Bitmap decoded = BitmapFactory.decodeResource(getContext().getResources(),
					recource);
			if (decoded == null)
				return null;
			target = new BitmapCacheEntity(String.valueOf(recource), decoded);
			BaseBitmapWeakCache.getInstance().cache(target);
		}
		bitmap = (Bitmap) target.getEntity();
		return bitmap;
	}

	/**
	 * 
	 * @param type
	 *            默认：ALIGN_VIRTICAL
	 * @Description: 可设置图标和文字的排列方式
	 */
	public void setAlignType(int type) {
		// Takes effect at the next redraw; this setter and the color, padding and size setters
		// below do not invalidate.
		mAlignType = type;
	}

	public void setTabResource(String[] tabText, int[] iconNormalArray,
			int[] iconSelectedArray) {
		// Labels and normal icons are required; a null selected-icon array falls back to the
		// normal icons.
		if (tabText == null || iconNormalArray == null) {
			throw new IllegalArgumentException(
					"tabText and iconNormalArray can't be null");
		}

		if (iconSelectedArray == null) {
			iconSelectedArray = iconNormalArray;
		}

		// Passes when the two icon arrays together have twice as many entries as there are labels:
		// 4 labels with 4 + 4 icons give 4 - 4 - 4 = -4.
		if (tabText.length - iconNormalArray.length
				- iconSelectedArray.length != -tabText.length) {
			throw new IllegalArgumentException(
					"tabText's length suppose to equal iconArray's length");
		}

		mTabCounts = tabText.length;
		mTabStringArray = tabText;
		mIconNormalArray = iconNormalArray;
		mIconSelectedArray = iconSelectedArray;
		// requestLayout makes onLayout rebuild the zones for the new count before the redraw uses
		// them.
		requestLayout();
		invalidate();
	}

	public void setLabelColorNormal(int colorNormal) {
		mColorNormal = colorNormal;
	}

	public void setLabelColorSelected(int colorSelected) {
		mColorSelected = colorSelected;
	}

	public void setLabelPadding(int l_paddding) {
		this.mTextPadding = l_paddding;
	}

	public void setTabLabelSize(float tabSize) {
		mTextPaint.setTextSize(ScreenUtil.spToPx(getContext(), tabSize));
	}

	public void setTabListenerReapeat(boolean repeat) {
		mTabListenerRepeat = repeat;
	}

	public void setTabListenerDoubleClick(boolean doubleClick) {
		mTabListenerDoubleClick = doubleClick;
	}

	public void showRedPointAt(int index) {
		// Accepts only indices 0 to 3, one less than the badge array's length, and redraws only
		// when the badge actually changes.
		if (index >= 0 && index < mShowRedPoints.length - 1) {
			// 如果尚未显示则将其显示，特意在此校验是否显示，防止大量无效刷新
			if (!mShowRedPoints[index]) {
				mShowRedPoints[index] = true;
				invalidate();
			}
		}
	}

	/**
	 * 取消在某个tab上显示小红点
	 * 
	 * @param index
	 */
	public void hideRedPointAt(int index) {
		// Uses the same index range and change check as showRedPointAt.
		if (index >= 0 && index < mShowRedPoints.length - 1) {
			if (mShowRedPoints[index]) {
				mShowRedPoints[index] = false;
				invalidate();
			}
		}
	}

	public int getTabCounts() {
		return mTabCounts;
	}

	/**
	 * Changes only the count; the zones follow at the next layout, while labels and icons still
	 * come from the arrays set by setTabResource.
	 */
	public void setTabCounts(int tabCounts) {
		mTabCounts = tabCounts;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registration is paired with removal on detach, so refreshPaintAndView redraws only while
		// the view is attached.
		ViewRefreshManager.getInstance().addListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		ViewRefreshManager.getInstance().removeListener(this);
	}

	@Override
	public void refreshPaintAndView() {
		invalidate();
	}

}
