/*
 * Home menu panel. show() makes it visible and runs the launcher's display animation; after
 * getBlueTime() plus 100 ms, a posted task scales in the item grid and decides which notice
 * appears, if any: upgrade first, then guide, then the user-mark dialog. hide() scales the items
 * out, then after 200 ms sets the panel GONE and runs the blank animation, and after 300 ms
 * toggles the workspace loader. The package-private animating flag is set in show() and cleared by
 * a posted task once the scale-in ends; while it is set, hideMenu ignores requests. Click
 * listeners in this package call hide() and read context and preferences directly.
 */
package com.nd.hilauncherdev.launcher.menu.homemenu;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.AdListFetcher;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.LauncherUtils;
import com.nd.hilauncherdev.launcher.LauncherAnimationHelp;
import com.nd.hilauncherdev.launcher.LauncherPromoHelper;
import com.nd.hilauncherdev.launcher.menu.LauncherBaseMenu;
import com.nd.hilauncherdev.launcher.search.helper.SharePreferencesHelper;
import com.nd.hilauncherdev.view.refresh.ViewRefreshListener;
import com.nd.hilauncherdev.view.refresh.ViewRefreshManager;
import com.nd.hilauncherdev.upgrade.UpgradePrefs;
import com.nd.hilauncherdev.upgrade.VersionInfo;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 此类表示个人中心界面
 */
public class LauncherHomeMenu extends LauncherBaseMenu implements View.OnClickListener, ViewRefreshListener {
	/**
	 * Length in ms of the item scale-in and scale-out. It is also the delay before the menu goes
	 * GONE, before the blank animation and before animating is cleared.
	 */
	public final static int ANIMATION_DURATION = 200;
	/**
	 * Item grid, looked up in initViews and given this menu so that its clicks can hide it.
	 */
	MenuItemsLayout menuItems;
	Context context;

	/**
	 * Holds the "hasChoose" flag that both user-mark buttons write and setUserMarkLayoutVisibility
	 * reads.
	 */
	SharePreferencesHelper preferences;
	
	/**
	 * True from show() until HomeMenuResetFlagRunnable runs; while it is true, hideMenu does
	 * nothing, so a hide during the opening animation is dropped.
	 */
	boolean animating = false;

	private View upgradeView;
	private TextView upgradeText;
	private TextView upgradeButton;

	private View guideView;
	
	private View defaultButton;
	private View chooseDefaultButton;
	
	private View userMarkLayout;
	private TextView chooseButton;
	private TextView secondChooseButton;

	public LauncherHomeMenu(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		this.context = paramContext;
		preferences = SharePreferencesHelper.getSharePreferencesHelperInstance(paramContext);
	}

	public LauncherHomeMenu(Context paramContext) {
		this(paramContext, null);
		this.context = paramContext;
		preferences = SharePreferencesHelper.getSharePreferencesHelperInstance(paramContext);
	}

	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}
	
	/**
	 * Must run before show() or refreshUpgradeInfo, since those dereference these view fields; of
	 * the looked-up views, only menuItems is checked for null.
	 */
	private void initViews(){
		// 升级提醒
		upgradeView = findViewById(R.id.upgradeView);
		upgradeText = (TextView) findViewById(R.id.upgradeText);
		upgradeButton = (TextView) findViewById(R.id.upgradeButton);
		upgradeButton.setOnClickListener(new HomeMenuUpgradeClickListener(this));
		
		// 引导提醒
		guideView = findViewById(R.id.guideView);
		defaultButton = findViewById(R.id.rightButton);
		chooseDefaultButton = findViewById(R.id.leftButton);
		defaultButton.setOnClickListener(new HomeMenuHideClickListener(this));
		chooseDefaultButton.setOnClickListener(new HomeMenuDefaultClickListener(this));
		
		// 用户标识确认对话框
		userMarkLayout = findViewById(R.id.chooseDialogView);
		TextView tv = (TextView)userMarkLayout.findViewById(R.id.chooseDialogText);
		// Fills the dialog text by formatting user_first_use with the app name.
		tv.setText(String.format(context.getString(R.string.user_first_use), context.getString(R.string.app_name)));
		
		chooseButton = (TextView) findViewById(R.id.chooseButton);
		secondChooseButton = (TextView) findViewById(R.id.secondChooseButton);
		chooseButton.setOnClickListener(new HomeMenuChooseClickListener(this));
		secondChooseButton.setOnClickListener(new HomeMenuSecondChooseClickListener(this));
		
		// A click on the panel itself, outside any child that consumes it, reaches onClick and
		// hides the menu.
		setOnClickListener(this);
        menuItems = (MenuItemsLayout) findViewById(R.id.menuItems);
        if (menuItems != null) {
            menuItems.setMenu(this);
        }
        LauncherUtils.applyFontToTextViews(this);
	}

	/**
	 * Called from HomeMenuShowItemsRunnable on each opening, and the upgrade notice wins:
	 * updateGuideVisibility runs only when that notice is hidden. Example: with installed version
	 * code 50, a stored code of 51 shows the new-version text, while a stored 50 with an empty
	 * newIdentifier hides the notice. Any non-empty newIdentifier shows the new-app text whatever
	 * the version.
	 */
	void refreshUpgradeInfo(Context context) {
		UpgradePrefs pref = UpgradePrefs.getInstance();
		VersionInfo vif = pref.loadVersionInfo(context);
		int curVerCode = DeviceUtils.getAppVersionCode(context);
		if (vif == null) {
			upgradeView.setVisibility(View.INVISIBLE);
			updateGuideVisibility();
			return;
		} else if (vif.versionCode <= curVerCode && TextUtils.isEmpty(vif.newIdentifier)) {
			upgradeView.setVisibility(View.INVISIBLE);
			updateGuideVisibility();
			return;
		}

		// A 500 ms fade-in, the same one used for the guide and the user-mark dialog.
		AlphaAnimation mAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		mAlphaAnimation.setDuration(500);
		upgradeView.setVisibility(View.VISIBLE);

		String str = "";
		// An empty newIdentifier means an update of this app, so the text names the app and
		// versionName. Otherwise the text names the other app and the button reads install.
		if (TextUtils.isEmpty(vif.newIdentifier)) {
			String app_name = context.getResources().getString(R.string.app_name);
			String versionName = vif.versionName;
			str = String.format(context.getResources().getString(R.string.new_version_reminder_fmt), app_name, versionName);
			upgradeButton.setText(R.string.new_version_menu_upgrade);
		} else {
			String newAppName = vif.newAppName;
			str = String.format(context.getResources().getString(R.string.new_version_app_reminder_fmt), 
					context.getResources().getString(R.string.app_name), newAppName);
			upgradeButton.setText(R.string.new_version_category_install);
		}
		upgradeText.setText(str);
		upgradeView.startAnimation(mAlphaAnimation);
	}
	
	/**
	 * The guide needs both the promo check and the prime-recommend flag; show() sets that flag on
	 * the second opening and HomeMenuHideClickListener clears it. Otherwise, once the count has
	 * reached 2, the guide is GONE and the user-mark dialog is considered. On the first opening
	 * the count is already 1 here, so that branch shows nothing.
	 */
	private void updateGuideVisibility(){
		if (LauncherPromoHelper.shouldShowPromo(context) 
				&& LauncherPreferences.getInstance().isHomeMenuShowPrimeRecommend()){
			AlphaAnimation mAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
			mAlphaAnimation.setDuration(500);
			guideView.setVisibility(View.VISIBLE);
			guideView.startAnimation(mAlphaAnimation);
		} else {
			if (LauncherPreferences.getInstance().getHomeMenuShowCount() > 1){
				guideView.setVisibility(View.GONE);
				
				setUserMarkLayoutVisibility();
			}
		}
	}
	
	/**
	 * The dialog appears only while AdListFetcher allows it and no choice has been stored. Either
	 * choose button stores hasChoose, so after a choice the dialog stays INVISIBLE.
	 */
	public void setUserMarkLayoutVisibility(){
		AlphaAnimation mAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		mAlphaAnimation.setDuration(500);
		if (AdListFetcher.shouldShowUserMark(context) && !preferences.getBooleanValue("hasChoose")){
			userMarkLayout.setVisibility(View.VISIBLE);
			userMarkLayout.startAnimation(mAlphaAnimation);
		} else {
			userMarkLayout.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void show() {
		// Does nothing when the panel is already visible, so a repeated show() neither restarts
		// the animations nor changes the count.
		if (this.getVisibility() != View.VISIBLE){
			
			// Resets all three notices to GONE so that the posted refresh decides afresh which one
			// appears.
			upgradeView.setVisibility(View.GONE);
			guideView.setVisibility(View.GONE);
			userMarkLayout.setVisibility(View.GONE);

			LauncherAnimationHelp.displayAnimation(LauncherImageUtil.getLauncher(), true, false);
	
			// The items stay INVISIBLE until HomeMenuShowItemsRunnable reveals them and scales
			// them in.
			menuItems.setVisibility(View.INVISIBLE);
			setVisibility(View.VISIBLE);
	
			bringToFront();
			// The count stops at 2: it goes from 0 to 1 on the first opening, and from 1 to 2 on
			// the second, which also sets prime-recommend. After that it is left unchanged.
			int count = LauncherPreferences.getInstance().getHomeMenuShowCount();
			if (count == 0){
				LauncherPreferences.getInstance().incrementHomeMenuShowCount();
			} else if (1 == count){
				LauncherPreferences.getInstance().incrementHomeMenuShowCount();
				LauncherPreferences.getInstance().setHomeMenuShowPrimeRecommend(true);
			}
			// Set before scheduling, so a hide during the delay and the scale-in is ignored. For
			// example, were getBlueTime() 300 ms, the items would start at 400 ms and hides would
			// work again from 600 ms.
			animating = true;
			scheduleItemsShow();
			if (LauncherImageUtil.getLauncher() != null && LauncherImageUtil.getLauncher().topMenuView != null)
				LauncherImageUtil.getLauncher().topMenuView.showPendulum(); 
		}
	}

	@Override
	public void hide() {
		// The pendulum hide, setHomeMenuShown(false) and the 300 ms workspace task still run when
		// hideMenu has ignored the request because animating was set.
		hideMenu(true);
		if (LauncherImageUtil.getLauncher() != null && LauncherImageUtil.getLauncher().topMenuView != null)
			LauncherImageUtil.getLauncher().topMenuView.hidePendulum();
		LauncherImageUtil.getLauncher().setHomeMenuShown(false);
		if (LauncherImageUtil.getLauncher() != null) {
			postDelayed(new HomeMenuToggleWorkspaceRunnable(this), 300);
		}
	}

	/**
	 * With anim false, only the items are hidden and the blank animation is skipped. The GONE
	 * switch and the blank animation both fall at ANIMATION_DURATION, when the scale-out ends.
	 */
	public void hideMenu(boolean anim) {
		if (getVisibility() != View.GONE && animating == false) {
			hideItems();

			if (anim) {
                postDelayed(new HomeMenuBlankAnimationRunnable(this), ANIMATION_DURATION);
			}

		}

	}

	/**
	 * The items appear 100 ms after getBlueTime(), following the launcher's display animation.
	 */
	private void scheduleItemsShow() {
		postDelayed(new HomeMenuShowItemsRunnable(this), LauncherAnimationHelp.getBlueTime() + 100);
	}

	/**
	 * animateOut sets fillAfter false, and the panel is set GONE at the same 200 ms mark.
	 */
	private void hideItems() {
		menuItems.animateOut(ANIMATION_DURATION);
		postDelayed(new HomeMenuHideRunnable(this), ANIMATION_DURATION);
	}

	/**
	 * Clicks on the panel, registered in initViews, close the menu.
	 */
	public void onClick(View paramView) {
		hide();
	}

	@Override
	protected boolean interceptKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		boolean bool = false;
		// Only the first press closes the menu and consumes the key; auto-repeats do not.
		if ((getVisibility() == View.VISIBLE) && (paramInt == KeyEvent.KEYCODE_MENU) && (paramKeyEvent.getRepeatCount() == 0)) {
			hide();
			bool = true;
		}
		// False leaves the key unconsumed.
		return bool;
	}

	/**
	 * Appends one line, a local timestamp followed by the text, to a fixed log file; any
	 * IOException is printed and swallowed.
	 */
	public static void writeDebugLog(String text) {
		try {
			String logName = "/sdcard/devlog" + "/log.txt";
			FileWriter filerWriter = new FileWriter(logName, true);// 後面这个参数代表是不是要接上文件中原来的数据，不进行覆盖。
			long time = System.currentTimeMillis();
			Date date = new Date(time);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String str = sdf.format(date) + ":" + text + "\n";
			filerWriter.write(str);
			filerWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registered only while the view is attached, so that font refreshes reach it; the
		// listener is removed again on detach.
		ViewRefreshManager.getInstance().addListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		ViewRefreshManager.getInstance().removeListener(this);
	}

	@Override
	public void refreshPaintAndView() {
		LauncherUtils.applyFontToTextViews(this);
	}
}
