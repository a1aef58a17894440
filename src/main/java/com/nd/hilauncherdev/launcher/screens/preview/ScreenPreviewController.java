/*
 * Runs the edit-mode screen preview. showPreview hides the launcher, inflates the preview layout
 * on first use and fills the PreviewWorkspace with one entry per screen, plus an add entry while
 * below the screen limit. It then adds the view to the drag layer and zooms it in toward the
 * current screen's cell. hidePreview undoes this, while back-key, click and long-click callbacks
 * choose between leaving, adding a screen and dragging. The showing flag makes repeated show or
 * hide calls do nothing, and setDragController must run before showPreview because setup and the
 * drag check both use the controller.
 */
package com.nd.hilauncherdev.launcher.screens.preview;

import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.framework.KeyDownHandler;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonLightbar;
import com.nd.hilauncherdev.framework.view.commonsliding.OnCommonSlidingViewClickListener;
import com.nd.hilauncherdev.framework.view.commonsliding.OnCommonSlidingViewLongClickListener;
import com.nd.hilauncherdev.framework.view.commonsliding.OnCommonSlidingViewSwitchDataListener;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.framework.view.draggersliding.list.ListDraggerSlider;
import com.nd.hilauncherdev.kitset.util.ActivityStyleUtils;
import com.nd.hilauncherdev.kitset.util.ColorUtil;
import com.nd.hilauncherdev.kitset.util.ScaleAnimationUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;
import com.nd.hilauncherdev.launcher.touch.DragController;
import com.nd.hilauncherdev.launcher.touch.DragObserver;
import com.nd.hilauncherdev.launcher.touch.DropTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑状态下屏幕预览管理
 */
public class ScreenPreviewController implements KeyDownHandler, OnCommonSlidingViewClickListener,
		OnCommonSlidingViewLongClickListener, OnCommonSlidingViewSwitchDataListener {
	/**
	 * Duration in milliseconds of the notify bar's slide-in and slide-out.
	 */
	private static final int ANIMATION_DURATION = 200;
	
	/**
	 * The slider is a 3 by 3 grid, so each page holds nine screen cells; createItemAnimation's
	 * modulo-9 arithmetic relies on this layout.
	 */
	public static final int SPAN_COLUMNS = 3;
	public static final int SPAN_ROWS = 3;

	public ScreenViewGroup screenGroup;
	public View previewView;
	public CommonLightbar lightbar;

	private BaseLauncher launcher;
	private PreviewWorkspace workspace;//多屏预览列表
	private DragController dragController;
	
	private AnimationSet showAnimation, hideAnimation;
	/**
	 * True between showPreview and hidePreview; both methods test it, so repeated calls have no
	 * effect.
	 */
	private boolean showing = false;
	/**
	 * Lets showNotify and hideNotify act only when the notify bar actually changes state.
	 */
	private boolean notifyShown = false;
	/**
	 * Cleared after the first setupPreview, so inflation and the drag controller wiring happen
	 * once; later shows only refresh the data list.
	 */
	private boolean needsSetup = true;
	/**
	 * Stored on every showPreview call, but it reaches the workspace only through setupPreview.
	 */
	private int previewMode = 0;
	private int screenCount = 1;
	
	private TextView notifyView;
	private LayoutInflater inflater;
	
	/** item类型  */
	public static final int TYPE_ITEM = 0;
	/** 添加类型  */
	public static final int TYPE_ADD = 1;
	

	/**
	 * 
	 * @param launcher 桌面对象
	 */
	public ScreenPreviewController(BaseLauncher launcher) {
		this.launcher = launcher;
		screenGroup = launcher.getWorkspace();
		inflater = launcher.getLayoutInflater();
	}
	
	/**
	 * @param controller the dragController to set
	 */
	public void setDragController(DragController controller) {
		this.dragController = controller;
	}
	
	/**
	 * 初始化提示栏的显示/隐藏动画
	 */
	private void initAnimations() {
		
		// Show slides the bar down from one own height above its rest position, and hide reverses
		// this; both animations are built once and then reused.
		if (showAnimation == null) {
			showAnimation = new PreviewAnimationSet();
			showAnimation.setInterpolator(new AccelerateInterpolator());
			TranslateAnimation translate = new TranslateAnimation(
					TranslateAnimation.ABSOLUTE, 0,
					TranslateAnimation.ABSOLUTE, 0,
					TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
			showAnimation.addAnimation(translate);
			showAnimation.setDuration(ANIMATION_DURATION);
		}

		if (hideAnimation == null) {
			hideAnimation = new PreviewAnimationSet();
			hideAnimation.setInterpolator(new AccelerateInterpolator());
			TranslateAnimation translate = new TranslateAnimation(
					TranslateAnimation.ABSOLUTE, 0,
					TranslateAnimation.ABSOLUTE, 0,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
			hideAnimation.addAnimation(translate);
			hideAnimation.setDuration(ANIMATION_DURATION);
		}
	}
	
	public int getPreviewMode() {
		return previewMode;
	}

	public void showPreview(int mode) {
		previewMode = mode;
		// previewMode above is updated even when the preview is already showing; everything below
		// runs only on the hidden-to-showing transition.
		if (showing == false) {
			showing = true;
			if (screenGroup != null) {
				screenGroup.prepareForPreview();
				launcher.hideLauncher();
				// Only below API 14 is the workspace layer told explicitly about entering the
				// preview.
				if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH){
					launcher.getWorkspaceLayer().onEnterPreview();
				}
				// 1. init animation
				initAnimations();
				
				// 2. init views
				try {
					setupPreview();
				} catch (OutOfMemoryError e){
					// showing is already true, so hidePreview here restores the launcher; it skips
					// view removal if previewView was never inflated.
					hidePreview();
					return;
				}

				// During a drag the preview is inserted just below the drag layer's last child,
				// which keeps that child drawn above the preview.
				if (dragController.isDragging()) {
					int childCount = launcher.getDragLayer().getChildCount();
					launcher.getDragLayer().addView(previewView, childCount-1);
				} else {
					launcher.getDragLayer().addView(previewView);
				}

				workspace.setVisibility(View.VISIBLE);
				// 3. perform animations
				previewView.startAnimation(createItemAnimation(screenGroup.getCurrentScreen()));
			}
		}
	}
	
	public void refreshPreview() {
        if(workspace != null) {
            workspace.refresh();
        }
    }

	public void hidePreview() {
		if (showing) {
			showing = false;
			launcher.showLauncher();
			if(launcher.usesFitsSystemWindows()){
				launcher.hideTopBar();
			}
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH){
				launcher.getWorkspaceLayer().onExitPreview();
			}
			// Resets cell state on every workspace screen when the preview closes.
			for (int i = 0;i < launcher.getWorkspace().getChildCount();i++){
				((CellLayout)(launcher.getWorkspace().getChildAt(i))).resetCellState();
			}
			// previewView stays null if setupPreview never inflated it, so release and removal run
			// only after a successful inflation.
			if(previewView != null){
				workspace.setVisibility(View.GONE);
				workspace.release();
				launcher.getDragLayer().removeView(previewView);
			}
			System.gc();
		}
	}

	public boolean isShowing() {
		return showing;
	}

	/**
	 * 初始化编辑预览的View对象
	 */
	private void setupPreview() {
		if (needsSetup) {
			previewView = inflater.inflate(R.layout.preview_workspace, null);
			notifyView = (TextView) previewView.findViewById(R.id.notify_full_zone);
			workspace = (PreviewWorkspace) previewView.findViewById(R.id.sliding_view);
			lightbar = (CommonLightbar)previewView.findViewById(R.id.preview_workspace_lightbar);
			lightbar.setNormalLighter(launcher.getResources().getDrawable(R.drawable.launcher_light_normal));
			lightbar.setSelectedLighter(launcher.getResources().getDrawable(R.drawable.launcher_light_selected));
			lightbar.setGap(ScreenUtil.dpToPx(launcher, 3));
			
			workspace.setLauncher(launcher);
			workspace.setPreviewEditAdvancedController(this);
			workspace.setOnItemClickListener(this);
			workspace.setOnItemLongClickListener(this);
			workspace.setOnSwitchDataListener(this);
			workspace.setSplitCommonLightbar(lightbar);
			workspace.setDragController(dragController);
			dragController.addDropTarget((DropTarget) workspace);
            dragController.addDragObserver((DragObserver) workspace);
			
			needsSetup = false;
		}
		
		// Screens 0..n-1 become TYPE_ITEM entries, plus a TYPE_ADD entry at position n if n <
		// maxScreens; for example, 5 screens give 6 entries, the last being the add cell.
		screenCount = screenGroup.getChildCount();
		List<Object> list = new ArrayList<Object>();
		for(int i=0; i<screenCount; i++) {
			PreviewItemInfo previewItemInfo = new PreviewItemInfo();
			previewItemInfo.setPosition(i);
			previewItemInfo.setState(TYPE_ITEM);
			list.add(previewItemInfo);
		}
		if (screenCount < ScreenViewGroup.maxScreens) {
			PreviewItemInfo previewItemInfo = new PreviewItemInfo();
			previewItemInfo.setPosition(screenCount);
			previewItemInfo.setState(TYPE_ADD);
			list.add(previewItemInfo);
		}
		
		workspace.setPreviewMode(previewMode);
		List<SlidingCallback> callbacks = workspace.getList();
		// The first show creates a single ListDraggerSlider over the list; later shows replace the
		// contents of the first callback's data list in place and notify the workspace.
		if(callbacks == null) {
			ListDraggerSlider cellSlider = new ListDraggerSlider(ScreenUtil.dpToPx(launcher,200), ScreenUtil.dpToPx(launcher,530),
					SPAN_COLUMNS, SPAN_ROWS, list);
			cellSlider.setDragging(true);
			List<SlidingCallback> slidingCallbacks = new ArrayList<SlidingCallback>();
			slidingCallbacks.add(cellSlider);
			workspace.setList(slidingCallbacks);
		} else {
			List<Object> infos = callbacks.get(0).getDataList();
			infos.clear();
			infos.addAll(list);
			workspace.notifyDataChanged();
		}
		
		// The lightbar appears from 9 screens upward, the count at which screen cells fill at
		// least one whole 3x3 page.
		if(screenCount >= 9) {
		    lightbar.setVisibility(View.VISIBLE);
		}
		
		if(launcher.usesFitsSystemWindows()){
			launcher.showTopBar();
			launcher.setTopBarColor(ColorUtil.parseColorStrict("#b0000000"));
			workspace.setBackgroundDrawable(null);
		}
	}

	@Override
	public boolean onKeyDownProcess(int keyCode, KeyEvent event) {
		// Back closes the preview and snaps to the current screen, clamped to the last index when
		// the current one is at or past the child count; returns true to consume the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && showing) {
			hidePreview();
			screenGroup.setAllowLongPress(true);
			if (screenGroup.getCurrentScreen() >= screenGroup.getChildCount()) {
				screenGroup.snapToScreen(screenGroup.getChildCount() - 1, 0, false, true,
						true);
			} else {
				screenGroup.snapToScreen(screenGroup.getCurrentScreen(), 0, false, true, true);
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean onItemLongClick(View paramView, int paramInt1, int paramInt2,
			int paramInt3, SlidingCallback callback) {
		// Returns true, consuming the long press without a drag, when editing is not allowed or a
		// scene is active.
		if(LauncherConstants.allowEdit(workspace.getContext()) && !LauncherConstants.isOnScene()) {
			if(screenGroup.getChildCount() < ScreenViewGroup.maxScreens) {
				// While below the screen limit, the add cell is the last data entry, so a long
				// press at index size - 1 starts no drag.
				if(paramInt1 == callback.getDataList().size() - 1) {
					return false;
				}
			}
			
			PreviewItemInfo previewItemInfo = (PreviewItemInfo)paramView.getTag();
			workspace.startDragItem(paramView, paramInt1, paramInt2, previewItemInfo);
			return false;
		}
		return true;
	}

	@Override
	public void onItemClick(View paramView, int paramInt1, int paramInt2, int paramInt3,
			SlidingCallback callback) {
		PreviewItemInfo previewItemInfo = (PreviewItemInfo)paramView.getTag();
		// A screen cell, or any view without a tag, closes the preview and snaps to paramInt1 as
		// the screen index; the add cell adds a screen instead.
		if(previewItemInfo == null || previewItemInfo.getState() != TYPE_ADD) {
			hidePreview();
			screenGroup.snapToScreen(paramInt1, 0, false, true, true);
		}
		else {
			workspace.addScreen();
		}
	}
	
	/**
	 * No action is taken when the sliding view switches data.
	 */
	@Override
	public void onSwitchData(List objs, int paramInt1, int paramInt2) {
		
	}
	
	/**
	 * 创建缩放动画
	 */
	private AnimationSet createItemAnimation(int index) {
		// Maps the screen's cell within its 3x3 page to fractions 0, 0.5 or 1 for column and row;
		// for screen 5, 5 % 9 = 5 gives column 2 and row 1, so (1.0, 0.5), passed to
		// ScaleAnimationUtils with a 1.5-to-1.0 scale over 500 ms.
		float percentX = (index % 9 % 3) * 0.5f;
		float percentY = (index % 9 / 3) * 0.5f;
		Interpolator mDecelerateInterpolator = new AccelerateDecelerateInterpolator();
		return ScaleAnimationUtils.createScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f, percentX, percentY, 500, mDecelerateInterpolator);
	}
	
	/**
	 * Hides the status bar while the notify bar slides in, and hideNotify restores it; both need
	 * setupPreview and initAnimations to have run first, since notifyView and the animations are
	 * created there.
	 */
	public void showNotify() {
		if (!notifyShown) {
			ActivityStyleUtils.setStatusBarVisible(launcher, false);
			notifyView.startAnimation(showAnimation);
			notifyView.setVisibility(View.VISIBLE);
			notifyShown = true;
		}
	}

	public void hideNotify() {
		if (notifyShown) {
			ActivityStyleUtils.setStatusBarVisible(launcher, true);
			notifyView.startAnimation(hideAnimation);
			notifyView.setVisibility(View.INVISIBLE);
			notifyShown = false;
		}
	}
}
