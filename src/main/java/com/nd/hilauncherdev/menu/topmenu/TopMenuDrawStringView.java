/*
 * Shows the pendulum that hangs on the launcher desktop and owns a separate window that holds
 * TopMenuMainLayout. onFinishInflate builds the pendulum and adds the window at height 0.
 * setScrollOffset then pushes the pendulum down by the pull distance, expands the window and moves
 * the main layout with it. The public enabled flag gates showPendulum and hidePendulum in opposite
 * directions: show acts only while it is true and clears it, and hide acts only while it is false
 * and sets it. A delayed message 0 to IdleRefreshHandler is scheduled five seconds after the
 * pendulum appears and is removed whenever it hides or swings.
 */
package com.nd.hilauncherdev.menu.topmenu;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.settings.SettingsPreferences;

/**
 * 向下拉起时，桌面内可见的吊弓白布和吊起绳索控件
 * 
 * 可以受外部模块启动和停止
 */
public class TopMenuDrawStringView extends LinearLayout {

	FrameLayout pendulumContainer;
	Pendulum pendulum;
	/**
	 * The short side of the screen is used as the menu window width in every orientation.
	 */
	private final int screenWidth = ScreenUtil
			.getShortSide(getContext().getApplicationContext());
	/** 是否正在动画播放过程中 */
	boolean isAnimating = false;
	/** 吊弓是否处于隐藏状态（供外部模块启动和停止使用） */
	public boolean enabled = false;

	/** 手指按下时的Y坐标 */
	float downY;
	/** 手指释放时的Y坐标 */
	float upY;
	/** 手指触碰点时的时间 */
	long lastTime;
	/** 铺满全屏的窗口 */
	WindowManager windowManager;
	WindowManager.LayoutParams windowParams;
	/** 下拉菜单主容器布局 */
	TopMenuMainLayout mainLayout;
	/** 自定义吊弓左右横向padding */
	private int customPaddingH = 0;
	/** 自定义吊弓顶部padding */
	private int customPaddingV = 0;
	/** 自定义吊弓纵向padding */
	private int customVPadding = 0;
	/** 吊弓高度 */
	private int pendulumHeight = 0;
	/** 触摸偏移量 */
	private int touchSlopOffset = 0;

	/** 是否是隐藏状态 */
	boolean isHidden = false;
	/** 是否完全显示 */
	boolean isShowing = false;
	/** 定时消息处理 */
	Handler handler = new IdleRefreshHandler(this);
	
	/**
	 * Offset from the previous setScrollOffset call, used to tell a downward pull from a retreat.
	 */
	private int lastOffset = 0; 
	

	public TopMenuDrawStringView(Context context) {
		super(context);
	}

	public TopMenuDrawStringView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
		initWindow();
	}

	private void initViews() {
		// Pendulum paddings, touch offset and height are fixed dp values converted to pixels.
		customPaddingH = ScreenUtil.dpToPx(getContext().getApplicationContext(),110);
		customPaddingV = ScreenUtil.dpToPx(getContext().getApplicationContext(),5);
		customVPadding = ScreenUtil.dpToPx(getContext().getApplicationContext(),60);
		touchSlopOffset = ScreenUtil.dpToPx(getContext().getApplicationContext(),15);
		pendulumHeight = ScreenUtil.dpToPx(getContext().getApplicationContext(),215);
		pendulumContainer = (FrameLayout) findViewById(R.id.pendulum_container);
		pendulum = new Pendulum(getContext());
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, pendulumHeight);
		pendulum.setLayoutParams(params);
		pendulum.setCustomPadding(customPaddingH, customPaddingV);
		pendulum.setCustomVPadding(customVPadding);
		pendulumContainer.addView(pendulum);
		pendulum.setOnTouchListener(new DrawViewTouchListener(this));
		
		// The pendulum is visible only while the isAdvanced91Know setting is on, and then the idle
		// message is queued for five seconds later.
		if(SettingsPreferences.getInstance2().isAdvanced91Know()){ 
			pendulumContainer.setVisibility(View.VISIBLE);
			handler.sendEmptyMessageDelayed(0, 5000); 
		}else{
			pendulumContainer.setVisibility(View.GONE);
		}
	}

	private void initWindow() {
		windowManager = (WindowManager) LauncherImageUtil.getLauncher()
				.getSystemService(Context.WINDOW_SERVICE);
		mainLayout = new TopMenuMainLayout(getContext().getApplicationContext(),this);
		windowParams = new WindowManager.LayoutParams();
		windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		// Build.VERSION.SDK is a string, so it is parsed. API 19 and above also get a translucent
		// status bar.
		if (Integer.parseInt(Build.VERSION.SDK) >= 19) { // android4.4
			windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
					| WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
					| WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		} else {
			windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
					| WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
		}
		// The window is anchored top-right at the full short-side width and starts at height 0, so
		// it shows nothing until setScrollOffset or setWindowHeight gives it a height.
		windowParams.gravity = Gravity.TOP | Gravity.RIGHT;
		windowParams.x = 0;
		windowParams.y = 0;
		windowParams.width = screenWidth;
		windowParams.height = 0;
		windowParams.format = PixelFormat.RGBA_8888;
		windowManager.addView(mainLayout, windowParams);
	}

	public int getTopPadding() {
		return pendulumContainer.getPaddingTop();
	}

	public void setScrollOffset(int offset) {
		pendulumContainer.setPadding(0, offset, 0, 0);
		// The first positive offset expands the window to the full screen height. Later calls skip
		// the update once the height matches.
		if (offset > 0 && windowParams.height != ScreenUtil.getScreenSize()[1]) {
			setWindowHeight(ScreenUtil.getScreenSize()[1]);
		}
		mainLayout.setViewYPosition(offset);
		mainLayout.setVisibility(View.VISIBLE);
		// The menu content is reset when the offset grew since the last call, or when it is beyond
		// 10 dp. For example, at 2 px per dp, going from 18 to 15 px does not reset it.
		if(offset - lastOffset >0 || offset > ScreenUtil.dpToPx(getContext(), 10)){ //下拉或偏移超过一定距离
			mainLayout.resetContent();
		}
		this.lastOffset = offset;
	}
	
	public void autoShowPendulum(){
		// Swings the pendulum only while its container is shown, and cancels the pending idle
		// message first.
		if(pendulumContainer.getVisibility() == View.VISIBLE){
			isShowing = true;
			handler.removeMessages(0);
			pendulum.createSwingSet(500, 600,new DrawViewIdleListener(this)).start();
		}
	}

	/**
	 * 设置窗口高度
	 * 
	 * @param height
	 *            窗口高度，为0时隐藏主布局
	 */
	public void setWindowHeight(int height) {
		// A height of 0 also hides the main layout. Any other height shows it.
		windowParams.height = height;
		windowManager.updateViewLayout(mainLayout, windowParams);
		if(height == 0){
			mainLayout.setVisibility(View.INVISIBLE);
		}else{
			mainLayout.setVisibility(View.VISIBLE);
		}
	}

	public void showPendulum() {
		// With the setting off, the pendulum is forced hidden and the enabled flag is left
		// unchanged.
		if(!SettingsPreferences.getInstance2().isAdvanced91Know()){
			pendulumContainer.setVisibility(View.GONE);
			return;
		}
		pendulum.cancelFadeOut();
		// The flag is cleared before the checks. If the launcher is missing, dragging, not in
		// normal mode, showing a popup or has the drawer open, it is set again so a later call can
		// retry.
		if (enabled) {
			this.enabled = false;
			if(pendulumContainer.getVisibility() == View.VISIBLE)
				return;
			if(LauncherImageUtil.getLauncher()== null 
					|| LauncherImageUtil.getLauncher().getWorkspace() == null
					|| LauncherImageUtil.getLauncher().mDragController == null
					|| LauncherImageUtil.getLauncher().mDragController.isDragging()
					|| !LauncherImageUtil.getLauncher().getWorkspace().isNormalMode()
					|| (LauncherImageUtil.getLauncher().getPopupView() !=null && LauncherImageUtil.getLauncher().getPopupView().isShowing())
					|| LauncherImageUtil.getLauncher().isDrawerOpen() ){
				this.enabled = true;
				return;
			}

			pendulumContainer.setVisibility(View.VISIBLE);
			// Fades in over 2000 ms and restarts the five-second idle timer.
			pendulum.fadeIn(2000,new DrawViewEmptyListener(this));
			handler.removeMessages(0);
			handler.sendEmptyMessageDelayed(0, 5000);
		}
	}

	public void hidePendulum() {
		hidePendulum(false);
	}

	/**
	 * 隐藏吊弓
	 * 
	 * @param isPostDelayed
	 *            是否以渐隐动画隐藏
	 */
	public void hidePendulum(boolean isPostDelayed) {
		pendulum.cancelFadeIn();
		if (!enabled) {
			this.enabled = true;
			if(pendulumContainer.getVisibility() == View.GONE)
				return;
			// Without delay the container is hidden at once; otherwise it fades out over 1500 ms.
			// In both cases the idle message is removed only while the setting is on.
			if (!isPostDelayed) {
				pendulumContainer.setVisibility(View.GONE);
				if(SettingsPreferences.getInstance2().isAdvanced91Know()){
					handler.removeMessages(0);
				}
			} else {
				pendulum.fadeOut(1500,new DrawViewHideListener(this));
				if(SettingsPreferences.getInstance2().isAdvanced91Know()){
					handler.removeMessages(0);
				}
			}
		}

	}

	/**
	 * 显示提示对话框
	 */
	final void showPromptDialog() {
		// Records an analytics event, then builds the title and message from string resources and
		// shows a two-button dialog on the launcher.
		HiAnalytics.submitEvent(getContext(), 65000305, "1");
		String title = getContext().getString(R.string.advancedprompt) + " "
				+ String.format(getContext().getString(R.string.advancedprompt2), getContext().getString(R.string.advanced_pushicon_name2));
		
		String message = String.format(getContext().getString(R.string.toppage_prompt_advancedmessage),
				getContext().getString(R.string.cleanmanager_name), getContext().getString(R.string.news_download_cancel),
				getContext().getString(R.string.advanced_pushicon_name2));

		ViewFactory.createTitledDialogWithButtons(LauncherImageUtil.getLauncher(), -1,title, message,
				getContext().getString(R.string.advancedbutton),
				getContext().getString(R.string.cancel),
				new DisableConfirmListener(this),
				new TopMenuPromptCancelListener(this)).show();

	}

	public void restoreWindowHeight() {
		// Acts only if the window has already been opened beyond height 1: it restores full screen
		// height and sets the offset to the full height, which fully opens the menu.
		if (windowParams.height > 1) {
			windowParams.height = ScreenUtil.getScreenSize()[1];
			windowManager.updateViewLayout(mainLayout, windowParams);
			setScrollOffset(ScreenUtil.getScreenSize()[1]);
		}

	}

	public boolean isOpened() {
		// The menu counts as open when the main layout's Y position is at least half the screen's
		// long side, for example 960 on a 1920 px screen.
		return mainLayout != null
				&& mainLayout.getViewYPosition() >= ScreenUtil.getLongSide(LauncherConstants.application
						.getApplicationContext()) / 2;
	}

	public void pausePendulum() {
		if (mainLayout != null) {
			mainLayout.restoreMenu();
		}
	}

	public void resumePendulum() {
		if (mainLayout != null) {
			mainLayout.dismiss();
		}
	}

	
}
