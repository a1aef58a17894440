package com.nd.hilauncherdev.launcher.screens;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.config.LauncherConfig;
import com.nd.hilauncherdev.launcher.support.WallpaperHelper;

/**
 * 桌面层：最左边可有零屏（导航屏），其右是桌面的多屏容器，两者横向排开，
 * snapToNavigation 与 snapToWorkspace 在两者之间滚动
 */
public class WorkspaceLayer extends ViewGroup {

	private static final int SNAP_DURATION = 350;

	private BaseLauncher launcher;
	private WallpaperHelper wallpaperHelper;
	private final Scroller scroller;
	/** 已加入零屏 */
	private boolean hasZeroView = false;
	/** 是否显示零屏 */
	private boolean loadZeroView = false;
	/** 锁定时不切换 */
	private boolean lockSnapToScreen = false;
	private boolean onNavigation = false;
	private boolean paused = false;

	public WorkspaceLayer(Context context) {
		this(context, null);
	}

	public WorkspaceLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	public void setLauncher(BaseLauncher launcher) {
		this.launcher = launcher;
	}

	public void setWallpaperHelper(WallpaperHelper wallpaperHelper) {
		this.wallpaperHelper = wallpaperHelper;
	}

	/** 第 0 个子视图为零屏 */
	public void setZeroView() {
		hasZeroView = true;
		requestLayout();
	}

	public void setLoadZeroView(boolean load) {
		loadZeroView = load;
		refreshNavigationVisibility();
	}

	public void setLockSnapToScreen(boolean lock) {
		lockSnapToScreen = lock;
	}

	private View getZeroView() {
		return hasZeroView && getChildCount() > 1 ? getChildAt(0) : null;
	}

	private ScreenViewGroup getWorkspace() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof ScreenViewGroup) {
				return (ScreenViewGroup) getChildAt(i);
			}
		}
		return null;
	}

	public void refreshNavigationVisibility() {
		View zero = getZeroView();
		if (zero != null) {
			zero.setVisibility(loadZeroView ? VISIBLE : GONE);
			if (!loadZeroView && onNavigation) {
				snapToWorkspace();
			}
		}
	}

	public boolean isOnNavigation() {
		return onNavigation;
	}

	/** 桌面（而不是零屏）正在显示 */
	public boolean isShowing() {
		return getVisibility() == VISIBLE && !onNavigation;
	}

	public void snapToNavigation() {
		View zero = getZeroView();
		if (lockSnapToScreen || zero == null || zero.getVisibility() != VISIBLE) {
			return;
		}
		WallpaperHelper.prepareNavigationSwitch();
		onNavigation = true;
		scrollToPage(0);
	}

	public void snapToWorkspace() {
		onNavigation = false;
		scrollToPage(getZeroView() != null && getZeroView().getVisibility() == VISIBLE ? 1 : 0);
	}

	private void scrollToPage(int page) {
		int delta = page * getWidth() - getScrollX();
		scroller.startScroll(getScrollX(), 0, delta, 0, SNAP_DURATION);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	/** 显示桌面 */
	public void show() {
		setVisibility(VISIBLE);
		if (onNavigation) {
			snapToWorkspace();
		}
	}

	/** 显示桌面的第 screen 屏 */
	public void showScreen(int screen) {
		show();
		ScreenViewGroup workspace = getWorkspace();
		if (workspace != null) {
			workspace.snapToScreen(screen);
		}
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
		refreshLayer();
	}

	public void refreshLayer() {
		if (!paused && wallpaperHelper != null) {
			wallpaperHelper.refreshWallpaper();
		}
		invalidate();
	}

	public void onEnterPreview() {
		setLockSnapToScreen(true);
	}

	public void onExitPreview() {
		setLockSnapToScreen(false);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidth, childHeight);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			child.layout(left, 0, left + width, b - t);
			left += width;
		}
		if (scroller.isFinished()) {
			View zero = getZeroView();
			boolean zeroShown = zero != null && zero.getVisibility() == VISIBLE;
			scrollTo(zeroShown && !onNavigation ? width : 0, 0);
		}
	}

	/**
	 * The launcher style draws through this before and after the layer's children, at the layer's
	 * scroll and drawing time. The layer itself has nothing to add there: its screens and wallpaper
	 * draw as children and through the wallpaper helper.
	 */
	public void draw(Canvas canvas, int scrollX, long drawingTime) {
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		long drawingTime = getDrawingTime();
		if (LauncherConfig.getLauncher() != null) {
			LauncherConfig.getLauncher().drawLayer(this, canvas, getScrollX(), drawingTime, false);
		}
		super.dispatchDraw(canvas);
		if (LauncherConfig.getLauncher() != null) {
			LauncherConfig.getLauncher().drawOverlayLayer(this, canvas, getScrollX(), drawingTime, false);
		}
	}
}
