package com.nd.hilauncherdev.framework.view.commonsliding;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.framework.view.commonsliding.data.CommonSlider;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通用分屏滑动视图。
 * 持有一组数据(SlidingCallback), 每份数据按每页行数乘列数分成若干页, 所有页依次横向排列;
 * 每页是一个CommonLayout, 子视图由子类的getItemView生成, 按数据的行列排成网格。
 * 左右滑动切屏, 点击和长按通过监听回调, 切屏后更新指示灯。
 */
public abstract class CommonSlidingView extends ViewGroup {

	/**
	 * nextScreen的无效值, 表示没有正在切往的屏
	 */
	public static final int INVALID_SCREEN = -999;

	public static final int TOUCH_STATE_REST = 0;
	public static final int TOUCH_STATE_SCROLLING = 1;

	/**
	 * 快速滑动切屏所需的速度(像素/秒)
	 */
	private static final int SNAP_VELOCITY = 500;
	private static final int SNAP_DURATION = 400;

	protected List dataList;// 所有数据, setList之前为null
	protected List<View> itemViews = new ArrayList<View>();// 各页上的所有子视图
	protected SlidingCallback currentData;// 当前屏所属的数据
	protected int currentScreen;
	protected int nextScreen = INVALID_SCREEN;

	protected int pageWidth;
	protected int pageHeight;
	/**
	 * 网格上下两行之间的间距, 在onMeasure时按当前数据算出
	 */
	protected int measureOffset;
	/**
	 * 网格左右两边的留白
	 */
	protected int pageOffset;
	/**
	 * 拖动还原时相邻视图滑入的距离, 即一格的宽度
	 */
	public int slideOffset;

	protected Scroller scroller;
	public Handler handler = new Handler();
	protected boolean endlessScrolling;

	protected BaseLineLightbar pageIndicator;
	protected CommonLightbar commonLightbar;
	/**
	 * 为true时指示灯只显示当前数据的页, 否则显示全部页
	 */
	protected boolean splitLightbar;
	/**
	 * 为true时作为抽屉的滑动视图
	 */
	protected boolean drawerMode;

	protected OnCommonSlidingViewClickListener itemClickListener;
	protected OnCommonSlidingViewLongClickListener itemLongClickListener;
	protected OnCommonSlidingViewSwitchDataListener switchDataListener;
	protected OnSnapToScreenListener screenListener;
	protected OnFlingListener flingListener;
	protected OnClickBlankListener clickBlankListener;

	protected OnPageCountChangeListener pageCountListener;
	protected OnPageChangeListener pageChangeListener;
	protected OnScrollListener scrollListener;
	protected OnScrollListener scrollObserver;
	protected OnScrollListener scrollPositionListener;

	protected int touchState = TOUCH_STATE_REST;
	private float lastMotionX;
	private float lastMotionY;
	private float downX;
	private float downY;
	private int touchSlop;
	private int maximumVelocity;
	private VelocityTracker velocityTracker;
	private LongPressTask longPressTask;

	public CommonSlidingView(Context context) {
		super(context);
		initSlidingView(context);
	}

	public CommonSlidingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSlidingView(context);
	}

	public CommonSlidingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initSlidingView(context);
	}

	private void initSlidingView(Context context) {
		scroller = new Scroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		maximumVelocity = configuration.getScaledMaximumFlingVelocity();
		init(context);
	}

	/**
	 * 子类的初始化, 在构造时调用, 此时子类的字段初值还未赋上
	 */
	protected void init(Context context) {
	}

	/**
	 * 生成数据中第position项的视图
	 */
	public abstract View getItemView(SlidingCallback data, int position);

	/**
	 * 生成一页的布局
	 */
	protected CommonLayout createCommonLayout() {
		return new CommonLayout(getContext(), this);
	}

	/**
	 * 点击某项时先调用, 再通知点击监听
	 */
	public void onItemClick(SlidingCallback data, CommonViewHolder holder) {
	}

	// ---------------------------------------------------------------- 数据

	public void setList(List list) {
		dataList = list == null ? new ArrayList() : list;
		currentData = null;
		reLayout();
	}

	public List getDataList() {
		return dataList;
	}

	public List getList() {
		return dataList;
	}

	public List getItemList() {
		return dataList;
	}

	public List getSlidingList() {
		return dataList;
	}

	public List getGroups() {
		return dataList;
	}

	private List pages() {
		return dataList == null ? Collections.EMPTY_LIST : dataList;
	}

	public SlidingCallback getCurrentData() {
		return currentData;
	}

	public SlidingCallback getCurrentGroup() {
		return currentData;
	}

	/**
	 * 所有数据的总页数
	 */
	public int getPageCount() {
		int count = 0;
		for (Object data : pages()) {
			count += ((SlidingCallback) data).getPageCount();
		}
		return count;
	}

	/**
	 * 数据所占的页, {起始页, 结束页}(不含结束页), 例如前一份数据占2页、本数据占3页时为{2, 5}。
	 * 不在列表中的数据得到{0, 0}。
	 */
	public int[] getPageRange(SlidingCallback data) {
		int start = 0;
		for (Object o : pages()) {
			SlidingCallback d = (SlidingCallback) o;
			if (d == data) {
				return new int[] { start, start + d.getPageCount() };
			}
			start += d.getPageCount();
		}
		return new int[] { 0, 0 };
	}

	public int[] getGroupRange(SlidingCallback data) {
		return getPageRange(data);
	}

	public int[] getPageState(SlidingCallback data) {
		return getPageRange(data);
	}

	/**
	 * 第page页所属的数据, 超出范围时为null
	 */
	public SlidingCallback getDataForPage(int page) {
		int end = 0;
		for (Object o : pages()) {
			SlidingCallback d = (SlidingCallback) o;
			end += d.getPageCount();
			if (page >= 0 && page < end) {
				return d;
			}
		}
		return null;
	}

	public SlidingCallback getGroupAt(int page) {
		return getDataForPage(page);
	}

	public SlidingCallback getSliderAt(int page) {
		return getDataForPage(page);
	}

	/**
	 * 标识为type的数据, 没有时为null
	 */
	public SlidingCallback getDataByType(String type) {
		for (Object o : pages()) {
			SlidingCallback d = (SlidingCallback) o;
			if (type != null && type.equals(d.getTag())) {
				return d;
			}
		}
		return null;
	}

	// ---------------------------------------------------------------- 布局

	/**
	 * 按数据重新生成所有页和子视图, 当前屏超出新的页数时退到最后一屏
	 */
	public void refresh() {
		clearLayout();
		int screen = 0;
		for (Object o : pages()) {
			SlidingCallback data = (SlidingCallback) o;
			if (data instanceof CommonSlider) {
				((CommonSlider) data).setOffset(screen);
			}
			int perPage = getPerPageCount(data);
			List items = data.getDataList();
			int pages = data.getPageCount();
			for (int p = 0; p < pages; p++, screen++) {
				CommonLayout layout = createCommonLayout();
				addViewInLayout(layout, -1, generateDefaultLayoutParams(), true);
				int end = Math.min(items.size(), (p + 1) * perPage);
				for (int i = p * perPage; i < end; i++) {
					View child = getItemView(data, i);
					if (child == null) {
						continue;
					}
					Object item = items.get(i);
					child.setTag(R.id.common_view_holder, new CommonViewHolder(item instanceof SlidingItem ? (SlidingItem) item
							: null, data, i, i - p * perPage, screen));
					layout.addView(child);
					itemViews.add(child);
				}
			}
		}
		int count = getPageCount();
		if (currentScreen >= count) {
			currentScreen = Math.max(0, count - 1);
		}
		currentData = getDataForPage(currentScreen);
		scrollTo(currentScreen * pageWidth, getScrollY());
		requestLayout();
		invalidate();
		updateLightbar();
		onLayoutUpdated();
		handler.post(new CommonSlidingUpdateTask(this));
	}

	public void reLayout() {
		refresh();
	}

	public void relayout() {
		refresh();
	}

	public void refreshLayout() {
		refresh();
	}

	public void resetLayout() {
		refresh();
	}

	public void updateLayout() {
		refresh();
	}

	public void notifyDataChanged() {
		refresh();
	}

	public void notifyListChanged() {
		refresh();
	}

	/**
	 * 数据列表增删后重排, pageState为改动前getPageState的结果
	 */
	public void applyPageState(SlidingCallback data, int[] pageState) {
		refresh();
	}

	public void refreshPage(SlidingCallback data, int[] pageState) {
		applyPageState(data, pageState);
	}

	public void restorePositions(SlidingCallback data, int[] pageState) {
		applyPageState(data, pageState);
	}

	public void applyItemOrder(SlidingCallback data, int[] pageState) {
		applyPageState(data, pageState);
	}

	/**
	 * 移除所有页
	 */
	public void clearLayout() {
		clearViews();
	}

	public void clearViews() {
		for (int i = getChildCount() - 1; i >= 0; i--) {
			onScreenDetached(i);
		}
		removeAllViewsInLayout();
		itemViews.clear();
	}

	/**
	 * 第screenIndex页将被移除
	 */
	protected void onScreenDetached(int screenIndex) {
	}

	/**
	 * 重新生成所有页之后调用
	 */
	protected void onLayoutUpdated() {
	}

	/**
	 * 移除第page页, 之后的页前移一屏
	 */
	public void removePageAt(int page) {
		if (page < 0 || page >= getChildCount()) {
			return;
		}
		onScreenDetached(page);
		ViewGroup removed = (ViewGroup) getChildAt(page);
		for (int j = 0; j < removed.getChildCount(); j++) {
			itemViews.remove(removed.getChildAt(j));
		}
		removeViewAt(page);
		for (int i = page; i < getChildCount(); i++) {
			setScreenOfPage((ViewGroup) getChildAt(i), i);
		}
		if (currentScreen >= getChildCount()) {
			setCurrentScreen(Math.max(0, getChildCount() - 1));
		}
		requestLayout();
	}

	public void shiftPagesFrom(int page) {
		removePageAt(page);
	}

	/**
	 * 在第page页处插入一个空页, 之后的页后移一屏
	 */
	public void insertPageAt(int page) {
		CommonLayout layout = createCommonLayout();
		addView(layout, Math.max(0, Math.min(page, getChildCount())));
		for (int i = page + 1; i < getChildCount(); i++) {
			setScreenOfPage((ViewGroup) getChildAt(i), i);
		}
		requestLayout();
	}

	private void setScreenOfPage(ViewGroup page, int screen) {
		for (int j = 0; j < page.getChildCount(); j++) {
			Object holder = page.getChildAt(j).getTag(R.id.common_view_holder);
			if (holder instanceof CommonViewHolder) {
				((CommonViewHolder) holder).screen = screen;
			}
		}
	}

	public View getPageAt(int page) {
		return getChildAt(page);
	}

	protected int getPerPageCount(SlidingCallback data) {
		return Math.max(1, data.getColumnNum() * data.getRowNum());
	}

	/**
	 * 网格左右的留白, 默认为pageOffset
	 */
	public int getPageOffset() {
		return pageOffset;
	}

	public void setPageOffset(int offset) {
		pageOffset = offset;
		requestLayout();
	}

	public int getPageWidth() {
		return pageWidth;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		pageWidth = MeasureSpec.getSize(widthMeasureSpec);
		pageHeight = MeasureSpec.getSize(heightMeasureSpec);
		measureOffset = 0;
		if (currentData != null) {
			int rows = Math.max(1, currentData.getRowNum());
			// 例如高480、4行每行100时, 间距为(480 - 400) / 5 = 16
			measureOffset = Math.max(0, (pageHeight - rows * currentData.getChildViewHeight()) / (rows + 1));
			slideOffset = (pageWidth - 2 * getPageOffset()) / Math.max(1, currentData.getColumnNum());
		}
		int pageWidthSpec = MeasureSpec.makeMeasureSpec(pageWidth, MeasureSpec.EXACTLY);
		int pageHeightSpec = MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(pageWidthSpec, pageHeightSpec);
		}
		if (scroller.isFinished()) {
			scrollTo(currentScreen * pageWidth, getScrollY());
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View page = getChildAt(i);
			page.layout(i * pageWidth, 0, (i + 1) * pageWidth, pageHeight);
			if (page instanceof ViewGroup) {
				layoutPage((ViewGroup) page);
			}
		}
	}

	/**
	 * 把一页的子视图按所属数据的行列排成网格, 每项在格子中水平居中
	 */
	public void layoutPage(ViewGroup page) {
		SlidingCallback data = getDataForPage(indexOfChild(page));
		if (data == null) {
			return;
		}
		int columns = Math.max(1, data.getColumnNum());
		int cellWidth = getCellWidth(data);
		int cellHeight = getCellHeight(data);
		int width = Math.min(data.getChildViewWidth(), cellWidth);
		int height = Math.min(data.getChildViewHeight(), cellHeight - measureOffset);
		if (width <= 0) {
			width = cellWidth;
		}
		if (height <= 0) {
			height = cellHeight;
		}
		for (int i = 0; i < page.getChildCount(); i++) {
			View child = page.getChildAt(i);
			int left = getPageOffset() + (i % columns) * cellWidth + (cellWidth - width) / 2;
			int top = measureOffset + (i / columns) * cellHeight;
			child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			child.layout(left, top, left + width, top + height);
		}
	}

	protected int getCellWidth(SlidingCallback data) {
		return (pageWidth - 2 * getPageOffset()) / Math.max(1, data.getColumnNum());
	}

	protected int getCellHeight(SlidingCallback data) {
		return (pageHeight - measureOffset) / Math.max(1, data.getRowNum());
	}

	/**
	 * 页内坐标(x, y)所在格子的序号, 不在网格内时为-1
	 */
	public int getCellIndex(ViewGroup page, int x, int y) {
		SlidingCallback data = getDataForPage(indexOfChild(page));
		if (data == null) {
			return -1;
		}
		int cellWidth = getCellWidth(data);
		int cellHeight = getCellHeight(data);
		if (cellWidth <= 0 || cellHeight <= 0) {
			return -1;
		}
		int column = (x - getPageOffset()) / cellWidth;
		int row = (y - measureOffset) / cellHeight;
		if (x < getPageOffset() || y < measureOffset || column >= data.getColumnNum() || row >= data.getRowNum()) {
			return -1;
		}
		return row * data.getColumnNum() + column;
	}

	// ---------------------------------------------------------------- 切屏

	public int getCurrentScreen() {
		return currentScreen;
	}

	public int getCurrentPage() {
		return nextScreen != INVALID_SCREEN ? nextScreen : currentScreen;
	}

	/**
	 * 直接切到第screen屏, 没有动画
	 */
	public void setCurrentScreen(int screen) {
		if (!scroller.isFinished()) {
			scroller.abortAnimation();
			nextScreen = INVALID_SCREEN;
		}
		int count = getPageCount();
		int old = currentScreen;
		currentScreen = Math.max(0, Math.min(screen, count - 1));
		scrollTo(currentScreen * pageWidth, getScrollY());
		onScreenChanged(old, currentScreen);
		invalidate();
	}

	public void setCurrentPage(int screen) {
		if (screen != currentScreen) {
			setCurrentScreen(screen);
		}
	}

	public void setCurrentScreenImmediately(int screen) {
		setCurrentScreen(screen);
	}

	/**
	 * 切到数据的第一屏
	 */
	public void setDataProvider(SlidingCallback data) {
		if (data != null) {
			setCurrentScreen(getPageRange(data)[0]);
		}
	}

	/**
	 * 显示数据的第一屏
	 * @param animate 是否滑动过去
	 */
	public void showList(SlidingCallback data, boolean animate) {
		if (animate) {
			snapToScreen(getPageRange(data)[0]);
		} else {
			setDataProvider(data);
		}
	}

	public void snapToScreen(int screen) {
		snapToScreen(screen, SNAP_DURATION);
	}

	/**
	 * 滑到第screen屏; 循环滑动时越过两端回到另一端
	 */
	public void snapToScreen(int screen, int duration) {
		int count = getPageCount();
		if (count == 0) {
			return;
		}
		if (endlessScrolling) {
			screen = (screen % count + count) % count;
		} else {
			screen = Math.max(0, Math.min(screen, count - 1));
		}
		nextScreen = screen;
		int delta = screen * pageWidth - getScrollX();
		scroller.startScroll(getScrollX(), 0, delta, 0, delta == 0 ? 0 : duration);
		invalidate();
	}

	public void scrollToScreen(int screen) {
		snapToScreen(screen);
	}

	public boolean canSnapNext() {
		return endlessScrolling || currentScreen < getPageCount() - 1;
	}

	public boolean canSnapPrevious() {
		return endlessScrolling || currentScreen > 0;
	}

	public void snapToNext() {
		if (canSnapNext()) {
			snapToScreen(currentScreen + 1);
		}
	}

	public void snapToPrevious() {
		if (canSnapPrevious()) {
			snapToScreen(currentScreen - 1);
		}
	}

	public void scrollToNext() {
		snapToNext();
	}

	public void abortScroll() {
		if (!scroller.isFinished()) {
			scroller.abortAnimation();
		}
		if (nextScreen != INVALID_SCREEN) {
			setCurrentScreen(nextScreen);
			nextScreen = INVALID_SCREEN;
		}
	}

	/**
	 * 停掉各页子视图上未播完的动画
	 */
	public void resetAnimation() {
		for (View view : itemViews) {
			view.clearAnimation();
		}
	}

	public boolean isScrollFinished() {
		return scroller.isFinished();
	}

	public boolean isSnapping() {
		return nextScreen != INVALID_SCREEN;
	}

	public boolean isScrolling() {
		return touchState == TOUCH_STATE_SCROLLING;
	}

	public int getTouchState() {
		return touchState;
	}

	public void setEndlessScrolling(boolean endless) {
		endlessScrolling = endless;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		} else if (nextScreen != INVALID_SCREEN) {
			int old = currentScreen;
			currentScreen = nextScreen;
			nextScreen = INVALID_SCREEN;
			onScreenChanged(old, currentScreen);
			onScrollSettled();
		}
	}

	/**
	 * 滑屏停下之后调用
	 */
	protected void onScrollSettled() {
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (pageIndicator != null) {
			pageIndicator.moveHighLine(l);
		}
	}

	/**
	 * 切屏完成: 换数据时通知数据切换, 再通知切屏, 更新指示灯
	 */
	protected void onScreenChanged(int oldScreen, int newScreen) {
		onScreenMoved(oldScreen, newScreen);
		SlidingCallback oldData = currentData;
		currentData = getDataForPage(newScreen);
		if (oldData != currentData) {
			if (switchDataListener != null) {
				switchDataListener.onSwitchData(dataList, dataList.indexOf(oldData), dataList.indexOf(currentData));
			}
			requestLayout();
		}
		if (screenListener != null) {
			screenListener.onPageSnapped(dataList, oldScreen, newScreen);
		}
		updateLightbar();
		handler.post(new CommonSlidingUpdateTask(this));
	}

	/**
	 * 从fromScreen切到toScreen时最先调用
	 */
	public void onScreenMoved(int fromScreen, int toScreen) {
	}

	// ---------------------------------------------------------------- 指示灯

	public void setLineLightbar(BaseLineLightbar lightbar) {
		pageIndicator = lightbar;
		updateLightbar();
	}

	public void setCommonLightbar(CommonLightbar lightbar) {
		commonLightbar = lightbar;
		splitLightbar = false;
		updateLightbar();
	}

	public void setSplitCommonLightbar(CommonLightbar lightbar) {
		commonLightbar = lightbar;
		splitLightbar = true;
		updateLightbar();
	}

	public View getPageIndicator() {
		return commonLightbar != null ? commonLightbar : pageIndicator;
	}

	protected void updateLightbar() {
		if (commonLightbar != null) {
			if (splitLightbar && currentData != null) {
				int[] range = getPageRange(currentData);
				commonLightbar.refresh(range[1] - range[0], currentScreen - range[0]);
			} else {
				commonLightbar.refresh(getPageCount(), currentScreen);
			}
		}
		if (pageIndicator != null && getPageCount() > 0) {
			pageIndicator.bindSlidingView(this, getScrollX());
		}
	}

	// ---------------------------------------------------------------- 监听

	public void setOnItemClickListener(OnCommonSlidingViewClickListener listener) {
		itemClickListener = listener;
	}

	public void setOnItemLongClickListener(OnCommonSlidingViewLongClickListener listener) {
		itemLongClickListener = listener;
	}

	public void setOnSwitchDataListener(OnCommonSlidingViewSwitchDataListener listener) {
		switchDataListener = listener;
	}

	public void setOnSnapToScreenListener(OnSnapToScreenListener listener) {
		screenListener = listener;
	}

	public void setOnFlingListener(OnFlingListener listener) {
		flingListener = listener;
	}

	public void setOnClickBlankListener(OnClickBlankListener listener) {
		clickBlankListener = listener;
	}

	// ---------------------------------------------------------------- 触摸

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastMotionX = downX = ev.getX();
			lastMotionY = downY = ev.getY();
			touchState = scroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - lastMotionX);
			float dy = Math.abs(ev.getY() - lastMotionY);
			if (dx > touchSlop && dx > dy) {
				touchState = TOUCH_STATE_SCROLLING;
				lastMotionX = ev.getX();
				cancelLongPressTask();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touchState = TOUCH_STATE_REST;
			break;
		default:
			break;
		}
		return touchState != TOUCH_STATE_REST;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		final float x = ev.getX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastMotionX = downX = x;
			lastMotionY = downY = ev.getY();
			if (touchState == TOUCH_STATE_REST) {
				longPressTask = new LongPressTask(this, (int) x, (int) downY);
				handler.postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout());
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchState != TOUCH_STATE_SCROLLING && Math.abs(x - downX) > touchSlop) {
				touchState = TOUCH_STATE_SCROLLING;
				cancelLongPressTask();
			}
			if (touchState == TOUCH_STATE_SCROLLING) {
				int deltaX = (int) (lastMotionX - x);
				lastMotionX = x;
				int maxScroll = Math.max(0, (getPageCount() - 1) * pageWidth);
				int target = getScrollX() + deltaX;
				if (!endlessScrolling) {
					target = Math.max(0, Math.min(target, maxScroll));
				}
				scrollTo(target, getScrollY());
			}
			break;
		case MotionEvent.ACTION_UP:
			cancelLongPressTask();
			if (touchState == TOUCH_STATE_SCROLLING) {
				velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
				int velocityX = (int) velocityTracker.getXVelocity();
				if (flingListener != null) {
					flingListener.onFlingStart();
				}
				if (velocityX > SNAP_VELOCITY && canSnapPrevious()) {
					if (flingListener != null) {
						flingListener.onFling(-1);
					}
					snapToScreen(currentScreen - 1);
				} else if (velocityX < -SNAP_VELOCITY && canSnapNext()) {
					if (flingListener != null) {
						flingListener.onFling(1);
					}
					snapToScreen(currentScreen + 1);
				} else {
					snapToDestination();
				}
			} else if (longPressTask == null || !longPressTask.performed) {
				performItemClick((int) x, (int) ev.getY());
			}
			longPressTask = null;
			touchState = TOUCH_STATE_REST;
			recycleVelocityTracker();
			break;
		case MotionEvent.ACTION_CANCEL:
			cancelLongPressTask();
			longPressTask = null;
			if (touchState == TOUCH_STATE_SCROLLING) {
				snapToDestination();
			}
			touchState = TOUCH_STATE_REST;
			recycleVelocityTracker();
			break;
		default:
			break;
		}
		return true;
	}

	private void recycleVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	/**
	 * 滑到离当前位置最近的屏
	 */
	protected void snapToDestination() {
		if (pageWidth == 0) {
			return;
		}
		snapToScreen((getScrollX() + pageWidth / 2) / pageWidth);
	}

	private void cancelLongPressTask() {
		if (longPressTask != null) {
			handler.removeCallbacks(longPressTask);
		}
	}

	/**
	 * 当前屏中视图坐标(x, y)处的子视图, 没有时为null
	 */
	protected View findItemViewAt(int x, int y) {
		View page = getChildAt(currentScreen);
		if (!(page instanceof ViewGroup)) {
			return null;
		}
		ViewGroup layout = (ViewGroup) page;
		int px = x + getScrollX() - page.getLeft();
		int py = y + getScrollY() - page.getTop();
		for (int i = layout.getChildCount() - 1; i >= 0; i--) {
			View child = layout.getChildAt(i);
			if (child.getVisibility() == View.VISIBLE && px >= child.getLeft() && px < child.getRight()
					&& py >= child.getTop() && py < child.getBottom()) {
				return child;
			}
		}
		return null;
	}

	/**
	 * 点击(x, y): 点到子视图时回调点击, 点到空白处时回调点击空白
	 */
	protected void performItemClick(int x, int y) {
		View child = findItemViewAt(x, y);
		if (child == null) {
			if (clickBlankListener != null) {
				clickBlankListener.onClickBlank();
			}
			return;
		}
		Object tag = child.getTag(R.id.common_view_holder);
		if (!(tag instanceof CommonViewHolder)) {
			return;
		}
		CommonViewHolder holder = (CommonViewHolder) tag;
		onItemClick(holder.sliding, holder);
		if (itemClickListener != null) {
			itemClickListener.onItemClick(child, holder.position, holder.positionInScreen, holder.screen, holder.sliding);
		}
	}

	/**
	 * 长按子视图v, 回调长按监听
	 * @return 是否已处理
	 */
	public boolean onLongClick(View v) {
		Object tag = v == null ? null : v.getTag(R.id.common_view_holder);
		if (itemLongClickListener == null || !(tag instanceof CommonViewHolder)) {
			return false;
		}
		CommonViewHolder holder = (CommonViewHolder) tag;
		return itemLongClickListener.onItemLongClick(v, holder.position, holder.positionInScreen, holder.screen, holder.sliding);
	}

	/**
	 * 按住不动到长按时间后执行
	 */
	static class LongPressTask implements Runnable {
		final CommonSlidingView view;
		final int x;
		final int y;
		boolean performed;

		LongPressTask(CommonSlidingView view, int x, int y) {
			this.view = view;
			this.x = x;
			this.y = y;
		}

		@Override
		public void run() {
			if (view.touchState == TOUCH_STATE_REST) {
				performed = view.onLongClick(view.findItemViewAt(x, y));
			}
		}
	}

	/**
	 * 总页数变化的监听
	 */
	public interface OnPageCountChangeListener {
		void onPageCountChanged(int pageCount, int currentScreen);
	}

	/**
	 * 当前屏在所属数据中的页号变化的监听
	 */
	public interface OnPageChangeListener {
		void onPageChanged(String tag, int page);
	}

	/**
	 * 滚动位置的监听
	 */
	public interface OnScrollListener {
		void onScroll(View view, int scrollX);

		void onScrollTo(int scrollX);

		void onScrollChanged(int scrollX);

		void onScreenChanged(int screen);
	}
}
