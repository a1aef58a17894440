/*
 * Shows memory use as a launcher top-menu icon: a pie-shaped gauge (CleanerSectorView) with a
 * percent text, plus a label drawn straight onto the canvas below the icon. After inflation,
 * onFinishInflate binds the child views, reads memory through MemoryCleaner and syncs the theme.
 * While the view is attached, registered broadcasts trigger further refreshes, and updatePanel can
 * pop up a floating memory-change hint. Each layout pass places the percent layout, recomputes
 * iconRect and sets a scale that shrinks the whole drawing when the cell is too small.
 * dispatchDraw applies the press shrink and the cell scale, then draws the label, the children and
 * an optional theme foreground bitmap over frameRect.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.ColorUtil;
import com.nd.hilauncherdev.kitset.util.FontUtils;
import com.nd.hilauncherdev.kitset.util.MemoryCleaner;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.ViewUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.support.IconCache;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconLayoutCache;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconModeHelper;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.series2.ThemeManager;

public class CleanerForTopMenu extends LinearLayout {

	/** 为true时不绘制图标前景 */
	boolean scaling = false;
	/** 顶部菜单是否被按压着 */
	boolean pressed = false;
	/** 顶部菜单按压时的缩放比例 */
	float pressedScale = 0.9f;

	/**
	 * Paints for the canvas-drawn label, for numbers and for a black background; initPaints builds
	 * all three.
	 */
	protected Paint labelPaint;
	protected Paint numberPaint;
	protected Paint backgroundPaint;

	private FrameLayout iconFrame;
	/** 内存百分比布局 */
	private RelativeLayout percentLayout;
	/** 顶部图标 */
	ImageView topIcon;
	/** 圆形进度条 */
	CleanerSectorView sectorView;
	/** 背景圆形图标 */
	ImageView faceBackground;
	/** 内存百分比数值文本 */
	TextView percentText;
	/** 动态百分比动画 */
	Animation percentAnimation;
	/** Icon底部文本文案 */
	String label;
	/** Icon像素尺寸 */
	protected int iconSize;
	/** Icon底部文本宽度 */
	protected int labelWidth;
	/** Icon底部文本高度 */
	protected int labelHeight;
	/** 整个Icon区域尺寸（含label） */
	protected int iconAreaHeight;
	/** Icon底部文本颜色 */
	protected int labelColor;
	/** Icon底部文本阴影颜色 */
	protected int labelShadowColor;
	/** Icon底部文本起始X坐标 */
	private int labelX = 0;
	/** 普通模式下图标区域的Y坐标 */
	protected int iconTop;
	/** 主题模式下隐藏百分比文本 */
	boolean themeMode;
	/** Icon外部方框，大小等于上述尺寸 */
	private Rect iconRect;
	/** 用于框架Icon的显示区域 */
	private Rect frameRect;
	/** 主题模式下整个Icon区域尺寸（含label） */
	protected int themeIconAreaHeight;
	/** 主题模式下图标尺寸 */
	protected int themeIconSize;

	/** 内存变化浮动提示控制器 */
	CleanerFloatViewController floatViewController;

	/** 主题模式下图标区域的Y坐标 */
	protected int themeIconTop;
	/** 图标距离icon区域的间隙 */
	protected int iconMargin;
	/** Label距离下方边界的高度 */
	private int labelBottomMargin = 0;
	protected int extraWidth;
	protected int iconOffset;
	/** 内存总大小 */
	private int totalMemory;
	/** 已用内存值 */
	private int usedMemory;
	/** 上一次刷新时的已用内存 */
	private int lastUsedMemory;
	/** 当前手机内存变化的值 */
	private int memoryDelta;
	/** 当前内存百分比 */
	int usedPercent = 0;
	/** 上一次内存百分比的相反数 */
	int percentChange = 0;
	/** 缩放中心的X坐标 */
	float scalePivotX = 0.0f;
	/** 缩放比例 */
	private float scale = 1;

	/** 内存信息 */
	MemoryCleaner memoryCleaner;

	/** 为true时不显示内存变化浮动提示 */
	boolean floatViewDisabled = false;

	/** 当前widget实例所在的上下文 */
	Context widgetContext;

	/** 内存百分比布局的顶部偏移 */
	private int iconOffsetY = 0;

	/**
	 * Static, so every instance shares the size captured by the first layout that yields a
	 * non-zero value; onLayout keeps using it even when later bounds differ.
	 */
	private static int cachedWidth = 0;
	private static int cachedHeight = 0;

	public CleanerForTopMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CleanerForTopMenu(Context context) {
		super(context);
		init(context);
	}

	/**
	 * 初始化
	 *
	 * @param context
	 */
	private void init(Context context) {
		widgetContext = context;
		memoryCleaner = MemoryCleaner.getInstance(context);
		//初始化百分比动画
		percentAnimation = new TopMenuPercentAnimation(this, 0, 1800, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		percentAnimation.setInterpolator(new DecelerateInterpolator());
		percentAnimation.setDuration(3000);
		percentAnimation.setAnimationListener(new TopMenuAnimationListener(this));

		initPaints();

		label = getContext().getString(R.string.mainmenu_label_ram);
		// Theme mode holds when a series-2 theme is active, the current theme is custom, or a
		// scene is on. It hides the percent text and makes the canvas label show the percent
		// instead; updateTheme recomputes it the same way.
		themeMode = ThemeManager.getInstance(LauncherImageUtil.getApplicationContext()).isThemeActive() || ThemeManager2.getInstance().getCurrentTheme().isCustomTheme() || LauncherImageUtil.isOnScene();
		floatViewController = new CleanerFloatViewController(context, handler);
	}

	/**
	 * 初始化画笔
	 */
	final void initPaints() {
		labelPaint = new Paint();
		backgroundPaint = new Paint();
		//文字颜色
		labelColor = SettingsPreferences.getInstance2().getFontAppColor();

		// The shadow uses the inverted label colour, so the outline contrasts with the text colour
		// chosen in settings.
		labelShadowColor = ColorUtil.invertColor(255, labelColor);
		labelPaint.setDither(true);
		labelPaint.setAntiAlias(true);
		labelPaint.setColor(labelColor);
		labelPaint.setShadowLayer(1f, 1f, 1f, labelShadowColor);
		labelPaint.setTextSize(SettingsPreferences.getInstance2().getFontAppNameSize());
		FontUtils.applyTypeface(labelPaint);

		backgroundPaint.setDither(true);
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setColor(Color.BLACK);

		numberPaint = new Paint();
		numberPaint.setDither(true);
		numberPaint.setAntiAlias(true);
		numberPaint.setColor(Color.WHITE);
		numberPaint.setShadowLayer(1f, 1f, 1f, Color.BLACK);
		numberPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.topmenu_number_textsize));
	}

	/** 拦截事件 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Only ACTION_DOWN sets pressed. The next dispatchDraw shrinks by pressedScale and
				// clears the flag, and that shrunken frame stays on screen until the UP or CANCEL
				// invalidate redraws at full size.
				pressed = true;
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
				invalidate();
				break;
			case MotionEvent.ACTION_CANCEL:
				invalidate();
				break;
			default:
				break;
		}
		// Delegating to the superclass means that noticing the press here does not by itself take
		// the gesture away from the children.
		return super.onInterceptTouchEvent(ev);
	}

	/** 事件响应 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Repeats the UP/CANCEL redraw for gestures this view handles itself, such as a click on
		// the whole layout.
		switch (ev.getAction()) {
			case MotionEvent.ACTION_UP:
				invalidate();
				break;
			case MotionEvent.ACTION_CANCEL:
				invalidate();
				break;
			default:
				break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 重新计算手机内存数
	 */
	final void refreshMemory() {
		totalMemory = memoryCleaner.getTotalMemory(); //内存总大小
		usedMemory = memoryCleaner.getMemoryInfo(getContext())[0];
		// Example: a total of 2000, 1200 used and 1000 previously used give usedPercent 60,
		// percentChange -50 and memoryDelta 200. The division is done in float, so a zero total
		// yields Integer.MAX_VALUE (or 0 when used is also 0) instead of an exception.
		usedPercent = (int) (usedMemory * 100f / totalMemory);
		percentChange = -(int) (lastUsedMemory * 100f / totalMemory);
		// On the first call lastUsedMemory is still 0, so the delta equals the whole used amount.
		memoryDelta = (usedMemory - lastUsedMemory); //前值与当前值变化
		lastUsedMemory = usedMemory; //上一次刷新时的已用内存
	}

	/**
	 * 刷新百分比显示
	 *
	 * @param showPanel 是否显示内存变化浮动提示
	 */
	void updatePanel(boolean showPanel) {
		// refreshAndUpdate passes false, so the initial read after inflation shows no hint.
		if (showPanel) {
			String.format(widgetContext.getString(R.string.topmenu_memory_update_float_label),
					"<font color=\"#9683cf\">" + (-memoryDelta) + "M</font>");
			if (!floatViewDisabled)
				try {
					floatViewController.showFloatView();
					// The hint gets the absolute delta, so a drop of 200 and a rise of 200 both
					// show 200, together with the total memory.
					floatViewController.showFloatViewAt(Math.abs((int) (memoryDelta)), totalMemory);
				} catch (Exception e) {
					e.printStackTrace();
					// If showing fails, the controller's result-showing flag is cleared so it is
					// not left marked as visible.
					if (floatViewController != null && floatViewController.getResultShowing()) {
						floatViewController.setResultShowing(false);
					}
				}
		}
		// Requires onFinishInflate to have bound percentText and sectorView; calling this any
		// earlier throws NullPointerException.
		updatePercentText();
		if (themeMode && percentText != null) {
			// In theme mode percentText is invisible, so the canvas label takes over its text,
			// e.g. "60%".
			label = percentText.getText().toString();
		}
		// setPercent does not redraw by itself, hence the explicit invalidate of the sector view.
		sectorView.setPercent(getPercent());
		sectorView.invalidate();
		invalidate();
	}

	/**
	 * 更新百分比数值
	 */
	private void updatePercentText() {
		// Example: 1200 used of 2000 gives "60%". The value is truncated, so 59.9 shows as 59.
		String tem = String.valueOf(getPercent()) + String.valueOf("%");
		percentText.setText(tem);
	}

	/**
	 * 获取动态百分比值
	 */
	private int getPercent() {
		return (int) (usedMemory * 100f / totalMemory);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The cached cell size is used instead of the current bounds, so layoutIcon and
		// layoutSizes always work from the first non-zero size.
		if (cachedWidth == 0) cachedWidth = r - l;
		if (cachedHeight == 0) cachedHeight = b - t;
		//布局文本内容
		layoutIcon(cachedHeight);
		// percentLayout is placed from iconOffsetY down to the bottom of this view. LinearLayout's
		// own onLayout is not called, so this is the only child positioned here.
		percentLayout.layout(0, iconOffsetY, r - l, b - t); //内存百分比布局的摆放
		// layoutSizes runs after layoutIcon, so the iconMargin read by layoutIcon is still 0 on
		// the very first pass and afterwards comes from the previous pass. layoutSizes also
		// creates iconRect, which dispatchDraw needs.
		layoutSizes(cachedWidth, cachedHeight);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		iconFrame = (FrameLayout) findViewById(R.id.cleaner_layout);
		percentLayout = (RelativeLayout) findViewById(R.id.ram_top_icon_layout);
		topIcon = (ImageView) findViewById(R.id.ram_top_icon);
		sectorView = (CleanerSectorView) findViewById(R.id.ram_top_icon_face);
		faceBackground = (ImageView) findViewById(R.id.ram_top_icon_face_background);
		faceBackground.setVisibility(View.INVISIBLE);
		sectorView.setVisibility(View.VISIBLE);
		percentText = (TextView) findViewById(R.id.ram_top_icon_label);
		if (themeMode) {
			percentText.setVisibility(View.INVISIBLE);
		} else {
			percentText.setVisibility(View.VISIBLE);
		}
		ViewUtils.setupView(sectorView);
		setOnClickListener(new TopMenuClickListener(this));
		// Order matters: the views must be bound before refreshAndUpdate writes to percentText and
		// sectorView. updateTheme then sets the label visibility and hands ThemeDrawableLoader2 to
		// ThreadUtil2.
		refreshAndUpdate();
		updateTheme();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (pressed) {
			// The pivot uses getWidth() for both x and y, so the shrink centres on the point (w/2,
			// w/2).
			canvas.scale(pressedScale, pressedScale, getWidth() / 2, getWidth() / 2);
			pressed = false;
		}
		//缩放
		canvas.scale(scale, scale, scalePivotX, 0f);
		// The label is drawn before the children, so the child views paint over it. Both use the
		// cell scale, pivoted at the horizontal centre and the top edge.
		drawLabel(canvas);
		super.dispatchDraw(canvas);

		int[] location = new int[2];
		topIcon.getLocationInWindow(location);

		//图标区域的上下边界
		iconRect.top = iconOffsetY;
		// The vertical span of iconRect is taken from the percent layout offset and the real
		// topIcon height, replacing what layoutSizes computed. iconRect is created in layoutSizes,
		// so drawing needs a completed layout.
		iconRect.bottom = iconOffsetY + topIcon.getHeight();

		// frameRect is rebuilt on each draw from the updated iconRect.
		frameRect = IconLayoutCache.inflateForLabel(iconRect);
		//主题模式下绘制图标前景
		if (!scaling && IconCache.isDefaultIconTheme(getContext()) && LauncherImageUtil.isThemeAvailable()
				&& LauncherImageUtil.iconFrontground != null && SettingsPreferences.getInstance2().isIconMaskEnabled()) {
			// The foreground goes on top of the children, stretched to frameRect. It is drawn only
			// with the default icon theme, an available theme, a loaded bitmap, the icon mask
			// setting on and scaling false.
			canvas.drawBitmap(LauncherImageUtil.iconFrontground, null, frameRect, null);
		}
	}

	private void layoutIcon(int height) {
		if (LauncherImageUtil.isThemeAvailable()) {
			// Example: a cell height of 180 and an area height of 150 give an offset of 15. If the
			// area is taller than the cell, the offset falls back to iconMargin instead of going
			// negative.
			iconOffsetY = (height - measureIconAreaHeight(widgetContext)) / 2;
			if (iconOffsetY < 0) iconOffsetY = iconMargin;
			//修改内存百分比布局大小
			ViewGroup.LayoutParams lp = iconFrame.getLayoutParams();
			lp.height = getContext().getResources().getDimensionPixelSize(R.dimen.topmenu_theme_icon_size);
			lp.width = getContext().getResources().getDimensionPixelSize(R.dimen.topmenu_theme_icon_size);
			percentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, widgetContext.getResources().getDimensionPixelSize(R.dimen.topmenu_theme_icon_label_size));
		} else {
			iconOffsetY = (height - measureIconAreaHeightSmall(widgetContext)) / 2;
			if (iconOffsetY < 0) iconOffsetY = iconMargin;
			//修改内存百分比布局大小
			ViewGroup.LayoutParams lp = iconFrame.getLayoutParams();
			lp.height = IconModeHelper.getIconSize(getContext());
			lp.width = IconModeHelper.getIconSize(getContext());
			// Outside theme mode the frame follows the launcher icon size, and the percent text is
			// 0.83 times the theme label size.
			percentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, widgetContext.getResources().getDimensionPixelSize(R.dimen.topmenu_theme_icon_label_size) * 0.83f);
		}
	}

	/**
	 * Returns the icon size plus a margin above and below plus the app-name font's line spacing,
	 * raised to LauncherImageUtil.defaultFontMeasureSize when smaller. Example: 96 + 8 + 8 + 30 =
	 * 142.
	 */
	private int measureIconAreaHeight(Context context) {
		int iconPixelSize = context.getResources().getDimensionPixelSize(R.dimen.topmenu_theme_icon_size);
		Paint textPaint = new Paint();
		textPaint.setTextSize(SettingsPreferences.getInstance2().getFontAppNameSize());
		int iconLabelHeight = textPaint.getFontMetricsInt(null);
		if (iconLabelHeight < LauncherImageUtil.defaultFontMeasureSize) {
			iconLabelHeight = LauncherImageUtil.defaultFontMeasureSize;
		}
		int iconAreaHeight = iconPixelSize + iconMargin + iconMargin + iconLabelHeight;
		return iconAreaHeight;
	}

	/**
	 * Same sum as measureIconAreaHeight but with the launcher icon size from IconModeHelper; the
	 * context argument is not used, getContext() is.
	 */
	private int measureIconAreaHeightSmall(Context context) {
		int iconPixelSize = IconModeHelper.getIconSize(getContext());
		Paint textPaint = new Paint();
		textPaint.setTextSize(SettingsPreferences.getInstance2().getFontAppNameSize());
		int iconLabelHeight = textPaint.getFontMetricsInt(null);
		if (iconLabelHeight < LauncherImageUtil.defaultFontMeasureSize) {
			iconLabelHeight = LauncherImageUtil.defaultFontMeasureSize;
		}
		int iconAreaHeight = iconPixelSize + iconMargin + iconMargin + iconLabelHeight;
		return iconAreaHeight;
	}

	/**
	 * 重新计算内存并刷新百分比显示
	 */
	final void refreshAndUpdate() {
		// updatePanel(false) skips the floating hint, so this refresh only updates the text, the
		// gauge and the label.
		refreshMemory();
		updatePanel(false);
	}

	/** 清理与刷新广播侦听 */
	private BroadcastReceiver refreshReceiver = new MenuRefreshReceiver(this);

	/** 浮动提示关闭广播侦听 */
	private BroadcastReceiver dismissReceiver = new DismissTimeReceiver(this);

	/**
	 * Built as a field initializer, which Java runs after the super constructor and before init,
	 * so it already exists when init passes it to CleanerFloatViewController.
	 */
	Handler handler = new TopMenuHandler(this);

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Receivers are registered on every attach and unregistered on every detach, keeping the
		// calls paired; unregistering a receiver that was never registered throws
		// IllegalArgumentException.
		IntentFilter filter = new IntentFilter();
		filter.addAction("cleanerwidget1x1floatview_dismission_action");
		getContext().registerReceiver(dismissReceiver, filter);

		IntentFilter broadcastFilter = new IntentFilter();
		broadcastFilter.addAction("com.nd.pandahome.cleaner");
		broadcastFilter.addAction("com.nd.pandahome.cleaners.refresh");
		getContext().registerReceiver(refreshReceiver, broadcastFilter);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		getContext().unregisterReceiver(refreshReceiver);
		getContext().unregisterReceiver(dismissReceiver);
		try {
			// Dismissing the floating hint is guarded because it may throw; the receivers are
			// already unregistered by this point.
			if (floatViewController != null) floatViewController.dismissFloatView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 更新主题 */
	public void updateTheme() {
		themeMode = ThemeManager.getInstance(LauncherImageUtil.getApplicationContext()).isThemeActive() || ThemeManager2.getInstance().getCurrentTheme().isCustomTheme() || LauncherImageUtil.isOnScene();
		// Needs percentText to be bound, since updateLabelVisibility changes its visibility.
		updateLabelVisibility();
		ThreadUtil2.execute(new ThemeDrawableLoader2(this));
	}

	/**
	 * 重绘时，绘制Label
	 *
	 * @param canvas
	 */
	protected void drawLabel(Canvas canvas) {
		if (!StringUtils.isEmpty((CharSequence) label)) {
			//绘制文字
			if (LauncherImageUtil.isThemeAvailable()) {
				// In theme mode the baseline sits one label height below iconRect.bottom;
				// otherwise labelBottomMargin is added too. Example: a bottom of 100, a label
				// height of 30 and a margin of 6 give a baseline of 130 or 136.
				canvas.drawText(label.toString(), getLabelX(), iconRect.bottom + labelHeight, labelPaint);
			} else {
				canvas.drawText(label.toString(), getLabelX(), iconRect.bottom + labelBottomMargin + labelHeight, labelPaint);
			}
		}
	}

	/**
	 * Centres the current label: a width of 200 and a text width of 60 give x = 70. It updates
	 * labelWidth and labelX as a side effect, and a zero-width view returns 0.
	 */
	private float getLabelX() {
		float result = 0.0F;
		if (getWidth() == 0) {
			result = 0.0F;
		} else {
			int width = getWidth();
			labelWidth = (int) labelPaint.measureText(label);
			//更新文字起始坐标
			labelX = (width - labelWidth) / 2;
			result = labelX;
		}

		return result;
	}

	/** 图标框底部的Y坐标，未初始化时返回-1 */
	public float getIconBottom() {
		if (iconFrame != null) {
			android.view.ViewGroup.LayoutParams lp = iconFrame.getLayoutParams();
			// Uses the requested frame height, not the laid-out bounds, plus the offset from
			// layoutIcon, e.g. 96 + 15 = 111.
			return lp.height + iconOffsetY;
		}
		return -1;
	}

	/**
	 * 根据主题模式切换百分比文本的显示
	 */
	private void updateLabelVisibility() {
		// In theme mode label is left as is, so it keeps the percent text that updatePanel put
		// there; otherwise it goes back to the RAM string.
		if (themeMode) {
			percentText.setVisibility(View.INVISIBLE);
		} else {
			label = getContext().getString(R.string.mainmenu_label_ram);
			percentText.setVisibility(View.VISIBLE);
		}
	}

	/** 根据单元格尺寸计算图标区域与缩放比例 */
	protected void layoutSizes(int cellWidth, int cellHeight) {
		if (iconRect == null) {
			iconRect = new Rect();
		}
		// labelWidth here is measured from the RAM string, not from the current label; getLabelX
		// measures again at draw time.
		labelWidth = (int) labelPaint.measureText(getContext().getString(R.string.mainmenu_label_ram));
		labelBottomMargin = getResources().getDimensionPixelSize(R.dimen.toplabel_bottommargin);
		themeIconSize = getContext().getResources().getDimensionPixelSize(R.dimen.topmenu_theme_icon_size);
		iconMargin = getContext().getResources().getDimensionPixelSize(R.dimen.theme_app_icon_size_extra_margin);
		iconSize = IconModeHelper.getIconSize(getContext());

		//判断字号尺寸并填补空缺
		int iconLabelHeight = labelPaint.getFontMetricsInt(null);
		// getFontMetricsInt(null) returns the font's line spacing. It is floored at
		// defaultFontMeasureSize so that small fonts still reserve that height.
		if (iconLabelHeight < LauncherImageUtil.defaultFontMeasureSize) {
			iconLabelHeight = LauncherImageUtil.defaultFontMeasureSize;
		}

		labelHeight = iconLabelHeight;
		iconAreaHeight = iconSize + iconMargin + iconMargin + labelHeight;
		themeIconAreaHeight = themeIconSize + iconMargin + iconMargin + labelHeight;

		float scaleForWidth = 1.0f;
		float scaleForHeight = 1.0f;
		float scaleDrawable = 1.0f;

		//判断是根据方形还是根据一般宽度
		int localDrawableSize = LauncherImageUtil.isThemeAvailable() ? themeIconSize : iconSize;
		//主题模式与普通模式的整体高度
		int finalIconSizeWithLabel = LauncherImageUtil.isThemeAvailable() ? themeIconAreaHeight : iconAreaHeight;

		// The width check uses the icon size plus one margin. Example: icon 72, margin 8 and a
		// cell of 64 give a scale of 64/80 = 0.8 and left = 8; a cell of 100 centres the icon at
		// left 14.
		int squareWithHeiatLabel = localDrawableSize + iconMargin;
		if (cellWidth < squareWithHeiatLabel) {
			scaleForWidth = 1.0f * cellWidth / (squareWithHeiatLabel);
			iconRect.left = iconMargin;
		} else {
			iconRect.left = (cellWidth - localDrawableSize) / 2;
		}
		iconRect.right = iconRect.left + localDrawableSize;

		// The height check uses the full area including the label. Example: 72 + 8 + 8 + 30 = 118
		// in a cell of 100 gives a scale of about 0.85 with all tops at iconMargin; a cell of 140
		// centres it, with iconRect.top = 11.
		if (cellHeight < finalIconSizeWithLabel) {
			scaleForHeight = 1.0f * cellHeight / finalIconSizeWithLabel;
			iconTop = iconMargin;
			themeIconTop = iconMargin;
			iconRect.top = iconMargin;
		} else {
			iconTop = (cellHeight - iconAreaHeight) / 2;
			themeIconTop = (cellHeight - themeIconAreaHeight) / 2;
			iconRect.top = (cellHeight - finalIconSizeWithLabel) / 2;
		}
		iconRect.bottom = iconRect.top + localDrawableSize;

		// The smaller factor wins, so the drawing fits both dimensions; with room in both it stays
		// 1.
		if (scaleForWidth < scaleForHeight) {
			scaleDrawable = scaleForWidth;
		} else {
			scaleDrawable = scaleForHeight;
		}

		//缩放比例
		scale = scaleDrawable;
		// Pivot at the cell's horizontal centre. dispatchDraw pairs it with y = 0, so shrinking
		// pulls the content toward the top.
		scalePivotX = (cellWidth / 2);

		//作为framicon的Rect
		frameRect = IconLayoutCache.inflateForLabel(iconRect);
	}
}
