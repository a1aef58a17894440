package com.nd.hilauncherdev.launcher.screens.dockbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;

/**
 * 桌面屏幕指示条<br>
 * 点状：每屏一个点，当前屏高亮；线状：一条底线上高亮当前屏的一段。显示导航屏时最前面多一个搜索图标
 */
public class BaseLineLightBar extends View {

	/** 高亮的序号（含导航屏时从 1 开始） */
	protected int highlightIndex = 0;
	/** 上次绘制时的当前屏 */
	protected int drawnScreen = -1;
	/** 当前屏 */
	protected int currentScreen = 0;

	private int size = 0;
	private boolean shownNavScreen = false;
	private boolean lineBar = false;
	private int padding = 0;
	private Drawable searchIconDrawable;
	private Drawable normalDrawable;
	private Drawable highlightDrawable;
	private ScreenViewGroup linkedView;
	private BaseLauncher launcher;

	public BaseLineLightBar(Context context) {
		super(context);
	}

	public BaseLineLightBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseLineLightBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setLinkedView(ScreenViewGroup view) {
		linkedView = view;
		setSize(view.getChildCount());
		onCurrentScreenChanged(view.getCurrentScreen());
	}

	public void setLauncher(BaseLauncher launcher) {
		this.launcher = launcher;
	}

	/** 屏数 */
	public void setSize(int size) {
		this.size = size;
		refreshIndicator();
	}

	public void setShownNavScreen(boolean shown) {
		shownNavScreen = shown;
	}

	public void setSearchIconDrawable(Drawable drawable) {
		searchIconDrawable = drawable;
	}

	public void setLineBar(boolean lineBar) {
		this.lineBar = lineBar;
	}

	public boolean isLineBar() {
		return lineBar;
	}

	/** 点之间的间距 */
	public void setPaddding(int padding) {
		this.padding = padding;
	}

	/** 线状指示条的底线与高亮段 */
	public void setLineAndHlLineDrawable(Drawable line, Drawable highlight) {
		normalDrawable = line;
		highlightDrawable = highlight;
	}

	/** 点状指示条的普通点与高亮点 */
	public void setNotLineAndHlLineDrawable(Drawable normal, Drawable highlight) {
		normalDrawable = normal;
		highlightDrawable = highlight;
	}

	public void refreshIndicator() {
		invalidate();
	}

	public void onCurrentScreenChanged(int screenNo) {
		currentScreen = screenNo;
		highlightIndex = shownNavScreen ? screenNo + 1 : screenNo;
		if (drawnScreen != currentScreen) {
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawnScreen = currentScreen;
		int count = shownNavScreen ? size + 1 : size;
		if (count <= 0 || normalDrawable == null || highlightDrawable == null) {
			return;
		}
		if (lineBar) {
			drawLine(canvas, count);
		} else {
			drawDots(canvas, count);
		}
	}

	private void drawLine(Canvas canvas, int count) {
		int width = getWidth() - padding * 2;
		int height = getHeight();
		normalDrawable.setBounds(padding, 0, padding + width, height);
		normalDrawable.draw(canvas);
		int segment = width / count;
		int left = padding + segment * highlightIndex;
		highlightDrawable.setBounds(left, 0, left + segment, height);
		highlightDrawable.draw(canvas);
	}

	private void drawDots(Canvas canvas, int count) {
		int dot = Math.max(normalDrawable.getIntrinsicWidth(), 1);
		int dotHeight = Math.max(normalDrawable.getIntrinsicHeight(), 1);
		int total = count * dot + (count - 1) * padding;
		int left = (getWidth() - total) / 2;
		int top = (getHeight() - dotHeight) / 2;
		for (int i = 0; i < count; i++) {
			Drawable d = i == highlightIndex ? highlightDrawable : normalDrawable;
			if (i == 0 && shownNavScreen && searchIconDrawable != null) {
				d = searchIconDrawable;
				d.setState(i == highlightIndex ? SELECTED_STATE_SET : EMPTY_STATE_SET);
			}
			d.setBounds(left, top, left + dot, top + dotHeight);
			d.draw(canvas);
			left += dot + padding;
		}
	}
}
