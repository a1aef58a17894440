/*
 * Screen indicator bar that takes its search icon and line drawables from the current theme,
 * falling back to bundled drawables, and switches between a line-bar mode and a separate-highlight
 * mode. Every constructor runs initialize, which sets the starting highlight index and
 * navigation-screen flag and then calls onRefresh. While the bar is attached, ThemeRefreshNotifier
 * calls onRefresh again on theme changes. In the separate-highlight mode, onCurrentScreenChanged
 * takes the highlight from a preference instead of the base class.
 */
package com.nd.hilauncherdev.framework.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.nd.hilauncherdev.R;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.screens.dockbar.BaseLineLightBar;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.theme.apply.ThemeDrawables;
import com.nd.hilauncherdev.theme.apply.ThemeRefreshListener;
import com.nd.hilauncherdev.theme.apply.ThemeRefreshNotifier;
import com.nd.hilauncherdev.theme.info.ThemeResourceKeys;
import com.nd.hilauncherdev.theme.series2.ThemeManager;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.launcher.settings.preference.AppConfigAccessor;

public class LineLightBar extends BaseLineLightBar implements ThemeRefreshListener {

	public LineLightBar(Context context) {
		super(context);
		initialize(context);
	}

	public LineLightBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}

	public LineLightBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context);
	}

	private void initialize(final Context context) {
		// The stored indicator index is shifted by 1, the same offset onCurrentScreenChanged
		// applies to the top-menu sign.
		highlightIndex = AppConfigAccessor.getInstance().getIndicatorIndex() + 1;
		setShownNavScreen(SettingsPreferences.getInstance2().isShowNavigationView());
		// This drawable is only a starting value; onRefresh below chooses the search icon again.
		setSearchIconDrawable(context.getResources().getDrawable(R.drawable.view_index_search_selector_indicator));
		onRefresh();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registered only while attached, so theme changes reach onRefresh only for bars that are
		// in a window.
		ThemeRefreshNotifier.getInstance().addListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		ThemeRefreshNotifier.getInstance().removeListener(this);
	}

	@Override
	public void onRefresh() {
		Drawable drawable = null;
		// The bundled search icon is used directly only on the default theme while
		// Launcher.sDragAccepted is false. Otherwise the theme's "launcher_light_navigation"
		// drawable is tried, with the bundled one as fallback.
		if(!Launcher.sDragAccepted && ThemeManager.getInstance(getContext()).isDefaultTheme()){
			drawable = getResources().getDrawable(R.drawable.view_index_search_selector_indicator);				
		} else {
		
			drawable = ThemeManager2.getInstance().getThemeDrawable(
					"launcher_light_navigation");
			if (drawable == null) {
				drawable = getResources().getDrawable(
						R.drawable.view_index_search_selector_indicator);
			}
		}	
		setSearchIconDrawable(drawable);
		invalidate();

		// Line-bar mode needs both LauncherImageUtil.isLauncherFlagSet() and a theme that reports
		// a line bar; in every other case it is off.
		if (LauncherImageUtil.isLauncherFlagSet()) {
			setLineBar(ThemeManager2.getInstance().isThemeLineBar());
		} else {
			setLineBar(false);
		}
		if (isLineBar()) {
			// Line-bar mode uses 4 dp padding; the other mode uses 5 dp.
			setPaddding(ScreenUtil.dpToPx(getContext(), 4));
			setLineAndHlLineDrawable(
					ThemeManager2.getInstance().getThemeDrawable("launcher_light_line"),
					ThemeDrawables.getHomeLightIcon(getContext()));
		} else {
			Drawable lightListLineDrawable = ThemeManager2.getInstance().getThemeDrawable(
					ThemeResourceKeys.LIGHT_LINE);
			Drawable lightHlListLineDrawable = ThemeManager2.getInstance().getThemeDrawable(
					ThemeResourceKeys.LIGHT_HL_LINE);
			// If either theme drawable is missing, both are replaced by the bundled pair, so a
			// theme line is never mixed with a bundled highlight.
			if (lightListLineDrawable == null || lightHlListLineDrawable == null) {
				lightListLineDrawable = getResources().getDrawable(
						R.drawable.ui_indicator_lightline);
				lightHlListLineDrawable = getResources().getDrawable(
						R.drawable.ui_indicator_hl_lightline);
			}
			setPaddding(ScreenUtil.dpToPx(getContext(), 5));
			setNotLineAndHlLineDrawable(lightListLineDrawable,
					lightHlListLineDrawable);
		}
		// Called last, after the mode, padding and drawables have all been set for this refresh.
		refreshIndicator();
	}

	@Override
	public void onCurrentScreenChanged(int screenNo) {
		// Only line-bar mode uses the base class behaviour. Otherwise, unless isNoLongerRecommend
		// is set, the highlight is getTopMenuCurrentSign() + 1, and the bar redraws only when that
		// index or the inherited currentScreen differs from what was last drawn. For example, a
		// sign of 0 gives index 1, with no redraw if the index was already 1 and drawnScreen
		// equals currentScreen. The screenNo argument is not read on this path.
		if (isLineBar()) {
			super.onCurrentScreenChanged(screenNo);
		} else {
			if (!LauncherPreferences.getInstance().isNoLongerRecommend()) {
				int newIndex = LauncherPreferences.getInstance().getTopMenuCurrentSign() + 1;
				if (highlightIndex != newIndex || drawnScreen != currentScreen) {
					highlightIndex = newIndex;
					drawnScreen = currentScreen;
					invalidate();
				}
			}
		}

	}

}
