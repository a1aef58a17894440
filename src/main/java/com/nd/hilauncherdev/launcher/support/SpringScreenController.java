/*
 * Drives the workspace's spring and preview modes, in which every CellLayout child is drawn scaled
 * down in a row. setLayoutSizes derives padding, gap, cell width, scale and per-screen offsets
 * from the screen width. animateCells scales and slides each screen into the row, may append a
 * blank screen and attaches a SpringMoveListener per screen. animateScreens scales the screens
 * back to full size, and its SpringScaleListener instances finish the exit. Sizes and the launcher
 * and light bar must be set first, because the animation paths read these fields directly. Touches
 * are mapped back through the drag offset to open items, enter spring mode or delete the current
 * screen.
 */
package com.nd.hilauncherdev.launcher.support;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.launcher.screens.dockbar.BaseLineLightBar;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.settings.preference.AppConfigAccessor;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;

public class SpringScreenController {

	public static final int MODE_NORMAL = 0;
	public static final int MODE_SPRING = 1;
	public static final int MODE_PREVIEW = 2;

	/**
	 * Set by exitSpring, enterPreview and enterSpring; animateCells reads it to choose the
	 * starting scale.
	 */
	public int springState = MODE_NORMAL;

	private static final long ANIM_DURATION = 400;
	private static final float PIVOT_RATIO = 0.5f;

	/**
	 * Both scales are static, so all instances share them; each is used as the relative Y pivot of
	 * the scale animations, and scaleForScene may overwrite springScale.
	 */
	private static float normalScale = 0.1f;
	private static float springScale = 0.75f;

	/**
	 * True while the last child is a blank screen that animateCells appended; deleteCurrentScreen
	 * and SpringScaleListener use it to remove that screen.
	 */
	public boolean addScreenPending;
	public boolean locked;
	private Context context;

	ScreenViewGroup screens;
	/**
	 * cellWidth divided by the screen width, recomputed by setLayoutSizes; it stays 1.0 until
	 * sizes are set.
	 */
	private float scale = 1.0f;
	/**
	 * Screen index captured on entry; translations and drag offsets are measured from it.
	 */
	int currentScreen;
	private int padding;
	private int gap;

	private boolean removingScreen = false;

	private boolean compact = false;
	private float gapRatio = 0.1f;
	private float sideRatio = 0.1f;

	private boolean previewing = false;

	private int screenStride;
	private int[] screenCenters;
	private boolean animating;
	private boolean active;

	public boolean lightBarEnabled = true;
	public BaseLineLightBar lightBar;
	public boolean interactive = true;

	private int cellWidth;
	/**
	 * Per-screen slide distance, padding * 2 + gap, that pulls screens together.
	 */
	private int offsetStep;
	private int scrollOffset;

	private BaseLauncher launcher;

	public SpringScreenController(ScreenViewGroup parent) {
		this.screens = parent;
	}

	public void setLauncher(BaseLauncher launcher) {
		this.launcher = launcher;
		context = launcher;
	}

	public void restoreScreens(boolean addScreenIfEmpty) {
		screens.prepareExitSpringMode();
		resetCompact();
		animateScreens(addScreenIfEmpty, ANIM_DURATION, false);
	}

	public void animateSpring(boolean addScreenIfEmpty) {
		animateScreens(addScreenIfEmpty, ANIM_DURATION, true);
	}

	/**
	 * Scales each screen from scale back to 1.0. Only the current screen uses the given duration;
	 * the others finish in 10 ms. The workspace is scrolled so the current screen sits at its
	 * normal page position, and toSpring only picks the Y pivot.
	 */
	public void animateScreens(boolean addScreenIfEmpty, long duration,
			boolean toSpring) {
		launcher.pauseWorkspaceLayer();
		float from = scale;
		float to = 1.0f;

		// active stays set until the target screen's SpringScaleListener clears it at animation
		// end.
		setAnimating(false);
		setActive(true);

		screens.removeSpringLightbar((View) lightBar, this);

		float targetScale = toSpring ? springScale : normalScale;

		int screenCount = screens.getChildCount();
		int animTarget = screens.getCurrentScreen();
		for (int i = 0; i < screenCount; i++) {
			CellLayout child = (CellLayout) (screens.getChildAt(i));
			child.setSpringAddScreen(false);
			child.setSpringAnimationStartTime(0);

			// The type arguments 1 are Animation.RELATIVE_TO_SELF, so the X pivot is the
			// horizontal middle and the Y pivot is targetScale of the view's height.
			ScaleAnimation anim = new ScaleAnimation(from, to, from, to, 1,
					PIVOT_RATIO, 1, targetScale);
			if (i == animTarget) {
				anim.setDuration(duration);
			} else {
				anim.setDuration(10);
			}
			if (i == animTarget) {
				screens.scrollTo(screens.getPageWidth() * animTarget, 0);
			}
			// Fill-after holds the end transform until clearAnimations runs in the listener.
			anim.setFillAfter(true);

			anim.setAnimationListener(new SpringScaleListener(this, i, animTarget, addScreenIfEmpty));
			child.startAnimation(anim);
		}
	}

	/**
	 * Both branches leave spring mode with the spring pivot; toSpring only shortens the animation
	 * to 50 ms and clears active at once instead of at animation end.
	 */
	public void switchSpring(boolean addScreenIfEmpty, boolean toSpring) {
		launcher.showDockbar();
		if (toSpring) {
			animateScreens(addScreenIfEmpty, 50, true);
			setActive(false);
		} else {
			animateSpring(addScreenIfEmpty);
		}
	}

	public void enterSpringFrom(int screenIndex) {
		// currentScreen is captured first because the preview animation translates each screen
		// relative to it.
		currentScreen = screens.getCurrentScreen();
		updateSpringScrollOffset();
		screens.setPreviewMode(true, 0);
		enterPreview();
		launcher.hideDockbar();
	}

	public void addScreen(boolean addScreenIfEmpty, String source) {
		// Compact sizes are applied first so that scale, offsetStep and the scroll offset used by
		// the following animation match the compact layout.
		setCompactSizes();
		currentScreen = screens.getCurrentScreen();
		updateNormalScrollOffset();
		screens.setPreviewMode(false, 0);
		screens.showSpringPanel(getSpringX(), source);
		exitSpring(addScreenIfEmpty);
	}

	public void exitSpring(boolean addScreenIfEmpty) {
		// The normal state makes animateCells start from 1.0 instead of scale.
		springState = MODE_NORMAL;
		animateCells(addScreenIfEmpty, ANIM_DURATION, false);
	}

	public void enterPreview() {
		resetCompact();
		springState = MODE_PREVIEW;
		animateCells(true, 50, true);
	}

	public void enterSpring() {
		// With the spring state set first, animateCells uses scale at both ends, so the 200 ms
		// animation only slides screens; it always asks for a blank screen.
		springState = MODE_SPRING;
		animateCells(true, 200, false);
	}

	/**
	 * For each screen it sets the spring flags, scales from from to scale and slides by
	 * (currentScreen - i) * offsetStep; with currentScreen 2 and offsetStep 60, screen 4 moves
	 * -120 px and screen 0 moves +120 px.
	 */
	public void animateCells(boolean addScreenIfEmpty, long duration,
			boolean toCompact) {
		screens.prepareEnterSpringMode();
		launcher.resumeWorkspaceLayer();
		float from = springState == MODE_SPRING ? scale : 1.0f;
		float to = scale;

		// A blank screen is added only below maxScreens; otherwise the pending flag is cleared.
		if (screens.getChildCount() < ScreenViewGroup.maxScreens
				&& addScreenIfEmpty) {
			screens.addBlankScreen();
			AppConfigAccessor.getInstance().setAddingScreen(true);
			addScreenPending = true;
		} else {
			addScreenPending = false;
		}

		// Centers are computed after the possible append, so the array also covers the new screen.
		updateScreenCenters();
		int animTarget = screens.getCurrentScreen();
		((View) lightBar).setVisibility(View.VISIBLE);
		lightBar.setup(screens.getChildCount(), animTarget);
		screens.addSpringLightbar((View) lightBar, this);
		setActive(false);
		setAnimating(true);

		float targetScale = toCompact ? springScale : normalScale;
		int screenCount = screens.getChildCount();
		for (int i = 0; i < screenCount; i++) {
			CellLayout child = (CellLayout) screens.getChildAt(i);
			// Only the last child becomes the add-screen placeholder, and only when this call
			// appended it.
			if (i == screenCount - 1 && addScreenPending) {
				child.setSpringAddScreen(true);
			} else {
				child.setSpringAddScreen(false);
			}
			child.setCellLayoutLocation(i);
			child.setAcceptDropOnSpringMode();
			child.prepareSpringMode();
			child.setSpringAnimationStartTime(0);

			AnimationSet animSet = new AnimationSet(true);
			ScaleAnimation scaleAnim = new ScaleAnimation(from, to, from, to, 1,
					PIVOT_RATIO, 1, targetScale);
			animSet.addAnimation(scaleAnim);
			float translateX = (currentScreen - i) * offsetStep;
			TranslateAnimation moveAnim = new TranslateAnimation(0, translateX,
					0, 0);
			animSet.addAnimation(moveAnim);

			animSet.setFillAfter(true);
			animSet.setAnimationListener(new SpringMoveListener(this, i));
			// only the current screen and its neighbours animate visibly
			if (i < animTarget - 1 || i > animTarget + 1) {
				animSet.setDuration(0);
			} else {
				animSet.setDuration(duration);
			}
			child.startAnimation(animSet);
		}
	}

	public boolean isAddScreenPending() {
		return addScreenPending;
	}

	/**
	 * Removing the animations also drops their fill-after transforms; null children are skipped.
	 */
	final void clearAnimations() {
		int count = screens.getChildCount();
		for (int i = 0; i < count; i++) {
			CellLayout cell = (CellLayout) screens.getChildAt(i);
			if (cell != null) {
				cell.clearAnimation();
			}
		}
	}

	public boolean isAnimating() {
		return animating;
	}

	public void setAnimating(boolean animating) {
		this.animating = animating;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * Clears active only when it is set and the workspace is not in spring mode.
	 */
	public void deactivateIfIdle() {
		if (!isActive() || screens.isOnSpringMode()) {
			return;
		}
		setActive(false);
	}

	private void updateScreenCenters() {
		int count = screens.getChildCount();
		screenCenters = new int[count];
		int baseX = getCurrentScreenX();
		for (int i = 0; i < count; i++) {
			// With cellWidth 400, gap 16 and baseX 76, screens 0 to 2 get centers 276, 692 and
			// 1108.
			screenCenters[i] = (cellWidth + gap) * i + baseX + cellWidth / 2;
			((CellLayout) screens.getChildAt(i)).setSpringScreenCenterX(screenCenters[i]);
		}
	}

	public int getCurrentScreenX() {
		// With padding 60, gap 16 and currentScreen 1 this gives 60 + 16 + 136 = 212.
		return padding + gap + currentScreen * (gap + padding * 2);
	}

	public int getDragOffset() {
		// Positive when the workspace has scrolled past the screen spring mode started on;
		// handleTouch subtracts it to map touches back.
		return (screens.getCurrentScreen() - currentScreen) * offsetStep;
	}

	public int getOffsetForScreen(int index) {
		return (index - currentScreen) * offsetStep;
	}

	public void applyLightBarStyle() {
		// Does nothing when lightBar is null or disabled; otherwise height and top padding come
		// from dimension resources, and the other paddings are kept.
		if (lightBar != null && lightBarEnabled) {
			View view = (View) lightBar;
			view.getLayoutParams();
			int topPadding = launcher.getResources()
					.getDimensionPixelSize(R.dimen.workspace_spring_lightbar_toppadding);
			view.getLayoutParams().height = launcher.getResources()
					.getDimensionPixelSize(R.dimen.workspace_spring_lightbar_height);
			view.setPadding(view.getPaddingLeft(), topPadding,
					view.getPaddingRight(), view.getPaddingBottom());
		}
	}

	public void setLightBar(BaseLineLightBar lightBar) {
		this.lightBar = lightBar;
		applyLightBarStyle();
	}

	public void updateLightBar(int totalScreens) {
		// Updates only in spring mode while not locked.
		if (this.screens.isOnSpringMode() && !locked
				&& lightBar != null) {
			lightBar.updateScreen(this.screens.getCurrentScreen(), totalScreens);
		}
	}

	public float getScale() {
		return scale;
	}

	public int getPadding() {
		return padding;
	}

	public int getGap() {
		return gap;
	}

	public int getCurrentScreen() {
		return currentScreen;
	}

	/**
	 * For width 1080, padding 77 and gap 36: cellWidth 854, scale about 0.79, screenStride 890 and
	 * offsetStep 190; scene mode shrinks the scale further.
	 */
	private void setLayoutSizes(int pad, int g) {
		padding = pad;
		gap = g;
		cellWidth = screens.getScreenWidth() - (padding + gap) * 2;
		scale = cellWidth * 1.0f / screens.getScreenWidth();
		if (LauncherConstants.isOnScene()) {
			scale = scaleForScene(scale);
		}
		screenStride = cellWidth + gap;
		offsetStep = padding * 2 + gap;
	}

	public void setDefaultSizes() {
		setLayoutSizes(screens.getScreenWidth() / 14, screens.getScreenWidth() / 30);
	}

	public void setCompactSizes() {
		// compact is set first so refreshSizes repeats this layout; with both ratios at 0.1 and
		// width 1080, padding and gap are 108 and cellWidth is 648.
		compact = true;
		setLayoutSizes((int) (screens.getScreenWidth() * sideRatio),
				(int) (screens.getScreenWidth() * gapRatio));
	}

	public void refreshSizes() {
		if (compact) {
			setCompactSizes();
		} else {
			setDefaultSizes();
		}
	}

	public void setCompact(boolean compact) {
		this.compact = compact;
	}

	/**
	 * Multiplies scale by the available height over the cell layout height only when that ratio is
	 * at most 1, so it never enlarges. Scene layout type 0 also sets the static springScale to
	 * 0.5.
	 */
	private float scaleForScene(float scale) {
		if (LauncherConstants.isOnScene()) {
			int buttonBarHeight = launcher.getResources()
					.getDimensionPixelSize(R.dimen.button_bar_height);
			int availableHeight = screens.getScreenHeight()
					- CellLayoutConfig.getTopPadding()
					- buttonBarHeight;
			float sceneScale = availableHeight * 1.0f / screens.getCellLayoutHeight();
			if (!(sceneScale > 1.0f)) {
				scale = scale * sceneScale;
			}
			if (CellLayoutConfig.getSceneLayoutType() == 0) {
				springScale = 0.5f;
			}
		}
		return scale;
	}

	/**
	 * The result is a vertical distance: screen height minus the compact cell height, the top
	 * padding, TABLE_HOLE_DATA and 15 dp. cellScale repeats the compact scale without integer
	 * rounding.
	 */
	public float getSpringX() {
		float statusBarH = CellLayoutConfig.getTopPadding();
		float navBarH = VarietyDataStore.TABLE_HOLE_DATA;
		int screenW = screens.getScreenWidth();
		float cellScale = (screenW - 2.0f
				* (screenW * sideRatio + screenW * gapRatio))
				/ screenW;
		if (LauncherConstants.isOnScene()) {
			cellScale = scaleForScene(cellScale);
		}
		float cellH = cellScale * screens.getCellLayoutHeight();
		return screens.getScreenHeight() - (cellH
				+ (statusBarH + navBarH))
				- ScreenUtil.dpToPx(context, 15.0f);
	}

	private void resetCompact() {
		// Clearing compact makes the next refreshSizes use the default sizes.
		compact = false;
		screens.resetSpringLayout();
	}

	/**
	 * bounds is the current screen's cell rectangle, and the touch X is first shifted by
	 * getDragOffset. In preview mode a hit enters spring mode. Otherwise a hit on a screen with
	 * content is a click, the delete button (with more than two screens) deletes or asks first,
	 * and any remaining hit is a click. Hit tests on the cell use the adjusted pos, while bounds
	 * checks use the raw x and y.
	 */
	public void handleTouch(MotionEvent ev) {
		int left = padding + gap;
		int top = CellLayoutConfig.getTopPadding()
				+ (int) (screens.getCellLayoutHeight() * (1.0f - scale) * normalScale);
		Rect bounds = new Rect(left, top, left + cellWidth,
				top + (int) (screens.getCellLayoutHeight() * scale));
		int x = (int) ev.getX() - getDragOffset();
		int y = (int) ev.getY();
		if (screens.isOnPreviewMode()) {
			if (bounds.contains(x, y)) {
				enterSpring();
			}
		} else {
			int[] pos = new int[] { x, y };
			VarietyDataStore.adjustCoords(pos);
			CellLayout cell = screens.getCurrentCellLayout();
			if (!BaseLauncher.sDragAccepted && cell.getChildCount() > 0
					&& bounds.contains(x, y)) {
				handleCellClick(cell, pos);
			} else if (screens.getChildCount() > 2
					&& cell.isOnDeleteButton(pos[0], pos[1])) {
				// One child the workspace marks undeletable shows a notice and stops the deletion.
				// Otherwise a non-empty screen needs confirmation, and an empty one is deleted at
				// once.
				if (cell.getChildCount() > 0) {
					for (int i = 0; i < cell.getChildCount(); i++) {
						View child = cell.getChildAt(i);
						if (!screens.isUndeletable(child)) {
							continue;
						}
						ViewFactory.createConfirmDialog(
								context,
								context.getString(R.string.common_tip),
								context.getString(R.string.message_preview_delete_screen_not_allow),
								new DeleteNotAllowedListener(this), true).show();
						return;
					}
					ViewFactory
							.createTwoButtonDialog(
									context,
									context.getString(R.string.common_tip),
									context.getString(R.string.message_preview_delete_screen),
									new DeleteScreenConfirmListener(this), null)
							.show();
				} else {
					deleteCurrentScreen();
				}
			} else {
				if (bounds.contains(x, y)) {
					handleCellClick(cell, pos);
				}
			}
		}
	}

	private void handleCellClick(CellLayout cell, int[] pos) {
		View child = cell.getChildViewAt(pos);
		if (child != null) {
			screens.onSpringItemClick(child);
		} else {
			screens.onSpringBlankClick();
		}
	}

	/**
	 * The pending blank screen, the last child, is removed before oldIndex shifts the rest. Focus
	 * moves one screen left, never below 0, and the default screen moves down when it was at or
	 * after the deleted one. Deleting screen 2 with default 3 leaves screen 1 current and default
	 * 2; deleting screen 0 with default 0 keeps 0.
	 */
	public void deleteCurrentScreen() {
		int oldIndex = screens.getCurrentScreen();
		int newIndex = Math.max(oldIndex - 1, 0);
		// removingScreen is raised around both removals so isRemovingScreen reports true during
		// them.
		removingScreen = true;
		if (addScreenPending) {
			screens.removeScreen(screens.getChildCount() - 1);
		}
		screens.removeScreen(oldIndex);
		removingScreen = false;
		// getCurrentScreenX is read here while currentScreen still holds its old value.
		screens.scrollTo(screenStride * newIndex + getCurrentScreenX()
				- (padding + gap), 0);
		currentScreen = newIndex;
		// enterSpring runs animateCells again, which appends a fresh blank screen when below
		// maxScreens.
		enterSpring();
		screens.setCurrentScreen(newIndex);

		int defaultIndex = screens.getDefaultScreen();
		if (oldIndex <= defaultIndex) {
			defaultIndex--;
		}
		screens.setDefaultScreen(Math.max(0, defaultIndex));
	}

	public int getScreenStride() {
		return screenStride;
	}

	public boolean isRemovingScreen() {
		return removingScreen;
	}

	public boolean isSpringMode() {
		return springState == MODE_SPRING;
	}

	public boolean isPreviewMode() {
		return springState == MODE_PREVIEW;
	}

	public int getScrollOffset() {
		return scrollOffset;
	}

	public void updateNormalScrollOffset() {
		// With height 1600, scale 0.8 and normalScale 0.1 the offset is 128; the spring version
		// with 0.75 gives -80.
		scrollOffset = -(int) (screens.getCellLayoutHeight()
				* (normalScale - 0.5f) * (1.0f - scale));
	}

	public void updateSpringScrollOffset() {
		scrollOffset = -(int) (screens.getCellLayoutHeight()
				* (springScale - 0.5f) * (1.0f - scale));
	}

	public static float getNormalScale() {
		return normalScale;
	}

	public void setNormalScale(float scale) {
		// This writes the static field, so it changes the pivot for every controller.
		normalScale = scale;
	}

	public static float getSpringScale() {
		return springScale;
	}

	public void setGapRatio(float ratio) {
		gapRatio = ratio;
	}

	public void setSideRatio(float ratio) {
		sideRatio = ratio;
	}

	public boolean isPreviewing() {
		return previewing;
	}

	public void setPreviewing(boolean previewing) {
		this.previewing = previewing;
	}
}
