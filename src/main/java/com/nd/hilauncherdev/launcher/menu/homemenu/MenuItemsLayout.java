/*
 * Grid of home-menu shortcuts. onFinishInflate binds every button to this layout's onClick, which
 * hides the owning menu set by setMenu. It then posts a MenuItemViewTask for the clicked view
 * after the menu and mask delays. handleItemClick maps each id to an analytics event plus an
 * action. animateIn and animateOut scale all the items together and follow LauncherHomeMenu's show
 * and hide timing.
 */
package com.nd.hilauncherdev.launcher.menu.homemenu;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.android.pandahome2.manage.shop.ThemeShopMainActivity;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.framework.hint.HintBadgeHelper;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherAnimationHelp;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.menu.SystemSettingsActivity;
import com.nd.hilauncherdev.settings.HomeSettingsActivity;

public class MenuItemsLayout extends LinearLayout implements View.OnClickListener {
	/**
	 * Set by LauncherHomeMenu.initViews; while it is null, onClick skips hiding the menu.
	 */
	private LauncherHomeMenu menu;
	/**
	 * Included in both scale animations, but not bound for clicks.
	 */
	FrameLayout itemsContainer;

	TextView sortButton;
	TextView systemSettingsButton;
	TextView homeSettingsButton;

	private TextView shopButton;
	private TextView wallpaperButton;
	private TextView effectButton;
	private TextView themeWallpaperButton;
	private TextView editButton;

	public MenuItemsLayout(Context context) {
		this(context, null);
	}

	public MenuItemsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Expects the id to exist as a TextView, and registers this layout as its click listener.
	 */
	private TextView bindClickView(int id) {
		TextView view = (TextView) findViewById(id);
		view.setOnClickListener(this);
		return view;
	}

	protected void onFinishInflate() {
		super.onFinishInflate();
		editButton = bindClickView(R.id.edit);
		effectButton = bindClickView(R.id.effect);
		wallpaperButton = bindClickView(R.id.wallpaper);
		themeWallpaperButton = bindClickView(R.id.theme_wallpaper);
		itemsContainer = (FrameLayout) findViewById(R.id.itemsConainer);
		shopButton = bindClickView(R.id.shop);

		sortButton = bindClickView(R.id.sort);
		systemSettingsButton = bindClickView(R.id.system_settings);
		homeSettingsButton = bindClickView(R.id.home_settings);
	}

	void setMenu(LauncherHomeMenu menu) {
		this.menu = menu;
	}

	/**
	 * Each case first submits analytics and then acts. Actions that need the launcher are skipped
	 * when getLauncher() returns null, while the wallpaper, shop and settings cases need only the
	 * context. Unknown ids do nothing.
	 */
	void handleItemClick(View view) {
		Context context = getContext();
		Launcher launcher = LauncherImageUtil.getLauncher();
		switch (view.getId()) {

		case R.id.edit: {
			HiAnalytics.submitEvent(context, 61700902, "1");
			if (launcher != null) {
				launcher.showAddPanelDefault("1");
			}
		}
			break;
		case R.id.effect: {
			HiAnalytics.submitEvent(context, 61700902, "8");
			if (launcher != null) {
				Workspace ws = launcher.getWorkspace2();
				// Leaves preview mode before showing the effect screen; the spring gap and split
				// depend on the screen size.
				ws.setPreviewMode(false, 0);
				if (ScreenUtil.isMediumScreen()) {
					ws.setSpringGapAndSplit(0.04761905f, 0.04761905f);
				} else {
					ws.setSpringGapAndSplit(0.06666667f, 0.06666667f);
				}
				// Only a current cell layout supplies the screen id to show.
				if (ws.getCurrentCellLayout() != null) {
					ws.showScreen(ws.getCurrentCellLayout().getScreenId(),
							"effect");
				}
			}
		}
			break;
		case R.id.wallpaper: {
			HiAnalytics.submitEvent(context, 61700601, "6");
			Intent intent = new Intent(context, ThemeShopMainActivity.class);
			intent.putExtra("tab", "wallpaper");
			context.startActivity(intent);
		}
			break;
		case R.id.theme_wallpaper: {
			HiAnalytics.submitEvent(context, 61700902, "10");
			if (launcher != null) {
				Workspace ws = launcher.getWorkspace2();
				ws.setSpringGapAndSplit(0.06666667f, 0.06666667f);
				// From API 14 the edit menu opens at once; older versions get it 200 ms later
				// through HomeMenuWallpaperRunnable.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					ws.openEditMenu(false, "theme_wallpaper");
				} else {
					postDelayed(new HomeMenuWallpaperRunnable(this, ws), 200);
				}
			}
		}
			break;
		case R.id.shop: {
			HintBadgeHelper.onWorkspaceShown();
			HiAnalytics.submitEvent(context, 61700902, "4");
			Intent intent = new Intent(context, ThemeShopMainActivity.class);
			context.startActivity(intent);
		}
			break;
		case R.id.sort: {
			HiAnalytics.submitEvent(context, 61700902, "9");
			// Sort logs two events, then opens the preview at index 0.
			HiAnalytics.submitEvent(context, 61701001, "3");
			if (launcher != null) {
				launcher.getPreviewController().showPreview(0);
			}
		}
			break;

		case R.id.system_settings: {
			HiAnalytics.submitEvent(context, 61700902, "3");
			Intent intent = new Intent(context, SystemSettingsActivity.class);
			// Started with NEW_TASK and RESET_TASK_IF_NEEDED, unlike the other activities started
			// here.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			context.startActivity(intent);
		}
			break;
		case R.id.home_settings: {
			HiAnalytics.submitEvent(context, 61700902, "6");
			Intent localIntent1 = new Intent();
			localIntent1.setClass(context, HomeSettingsActivity.class);
			context.startActivity(localIntent1);
		}
			break;
		}
	}

	/**
	 * Called by HomeMenuShowItemsRunnable with ANIMATION_DURATION; a MenuInvalidateTask is posted
	 * for when that duration ends.
	 */
	void animateIn(int paramInt) {
		// Scales from 0 to 1 about each view's centre (0.5f the
		// middle). One shared instance keeps all items in step.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// With fillAfter false, each view returns to its normal size and position once the
		// animation ends.
		scaleAnimation.setFillAfter(false);
		scaleAnimation.setDuration(paramInt);

		editButton.startAnimation(scaleAnimation);
		effectButton.startAnimation(scaleAnimation);
		wallpaperButton.startAnimation(scaleAnimation);
		themeWallpaperButton.startAnimation(scaleAnimation);
		itemsContainer.startAnimation(scaleAnimation);

		sortButton.startAnimation(scaleAnimation);
		systemSettingsButton.startAnimation(scaleAnimation);
		homeSettingsButton.startAnimation(scaleAnimation);

		postDelayed(new MenuInvalidateTask(this), paramInt);
	}

	/**
	 * Mirror of animateIn, shrinking from 1 to 0 about each view's centre (1 is RELATIVE_TO_SELF).
	 * No invalidate task is posted here; instead, LauncherHomeMenu sets the panel GONE after the
	 * same duration.
	 */
	void animateOut(int paramInt) {
		ScaleAnimation localScaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, 1, 0.5f, 1, 0.5f);
		localScaleAnimation.setFillAfter(false);
		localScaleAnimation.setDuration(paramInt);

		editButton.startAnimation(localScaleAnimation);
		effectButton.startAnimation(localScaleAnimation);
		wallpaperButton.startAnimation(localScaleAnimation);
		themeWallpaperButton.startAnimation(localScaleAnimation);
		itemsContainer.startAnimation(localScaleAnimation);

		sortButton.startAnimation(localScaleAnimation);
		systemSettingsButton.startAnimation(localScaleAnimation);
		homeSettingsButton.startAnimation(localScaleAnimation);
	}

	/**
	 * Hides the menu first, then defers the item's action. For example, were getBlueTime() 300,
	 * the action would run 600 ms after the click.
	 */
	public void onClick(View view) {
		int id = view.getId();
		// Edit and sort are refused when allowEdit is false; the return comes before hide(), so
		// the menu stays open.
		if ((id == R.id.edit || id == R.id.sort)
				&& !LauncherImageUtil.allowEdit(getContext())) {
			return;
		}

		// menu.hide() also hides the pendulum, and the next step shows it again, so it ends up
		// visible.
		if (menu != null) {
			menu.hide();
		}
		if (LauncherImageUtil.getLauncher() != null
				&& LauncherImageUtil.getLauncher().topMenuView != null)
			LauncherImageUtil.getLauncher().topMenuView.showPendulum();

		// Only edit starts the blurred wallpaper now, ahead of its delayed action.
		if (id == R.id.edit) {
			LauncherAnimationHelp.AddBlurWallpaper(LauncherImageUtil.getLauncher());
		}

		// 总延迟 = 个人中心菜单消失延迟 + 蒙版延迟 + 100
		postDelayed(new MenuItemViewTask(this, view),
				LauncherAnimationHelp.getBlueTime() + LauncherHomeMenu.ANIMATION_DURATION + 100);
	}

	/**
	 * HomeMenuShowItemsRunnable makes the grid VISIBLE on every opening, and each time that
	 * happens the shop button's red badge is attached again.
	 */
	public void setVisibility(int i) {
		super.setVisibility(i);

		if (i == VISIBLE) {
			HintBadgeHelper.attachRedNotBadge(getContext(), shopButton);
		}
	}
}
