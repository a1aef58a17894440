/*
 * Theme controller that builds SceneTheme objects for theme ids and carries out applying, removing
 * and module-applying of themes. applyTheme follows a fixed sequence. It records the current theme
 * and the default flag, hands the id to ThemeManager2 with the theme database and reloads it, and
 * may apply the font and wallpaper. It then rebuilds the icon caches and broadcasts the refresh,
 * apply and done actions, and may finally return to the launcher. The id "0" serves as the default
 * theme and as the fallback when a theme cannot be loaded.
 */
package com.nd.hilauncherdev.theme;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.framework.effect.finger.FingerEffectManager;
import com.nd.hilauncherdev.kitset.util.PathUtil;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.view.icon.cache.IconCacheUpdater;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconBitmapCache;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.theme.db.ThemeDatabase;
import com.nd.hilauncherdev.theme.info.SceneTheme;
import com.nd.hilauncherdev.theme.info.ThemeActions;
import com.nd.hilauncherdev.theme.info.ThemeBase;
import com.nd.hilauncherdev.theme.module.ThemeModuleChecker;
import com.nd.hilauncherdev.theme.series2.ThemeManager;
import com.nd.hilauncherdev.theme.series2.ThemeSeriesPrefs;

import java.util.List;

public class ThemeChanger extends ThemeController {

	@Override
	public ThemeBase createThemeCache() {
		return newDefaultThemeInfo();
	}
	public SceneTheme newDefaultThemeInfo() {
		return new SceneTheme(LauncherConstants.getApplicationContext());
	}
	@Override
	public ThemeBase createThemeCacheFor(String path, boolean reloadConfig) {
		SceneTheme themeInfo;
		// A null path, or any exception while loading, falls back to the default theme "0", so
		// callers always get a SceneTheme back.
		if(path != null) {
			try {
				themeInfo = new SceneTheme(LauncherConstants.getApplicationContext(), path, reloadConfig);
			} catch (Exception ex) {
				themeInfo = new SceneTheme(LauncherConstants.getApplicationContext(), "0", reloadConfig);
			}
		} else {
			themeInfo = new SceneTheme(LauncherConstants.getApplicationContext(), "0", reloadConfig);
		}
		return themeInfo;
	}
	
	@Override
	public void removeTheme(Context context, String id) {
		super.removeTheme(context, id);
		//Reset particle effect if the theme is applied for finger pennant
		if(SettingsPreferences.getInstance2().getParticleEffectThemeId().equals(id)){
			// The removed theme supplied the particle effect, so the setting falls back to effect
			// 1 with the default theme id "0". The running effect manager, when one exists, is
			// switched as well.
			SettingsPreferences.getInstance2().setParticleEffect(1);
			SettingsPreferences.getInstance2().setParticleEffectThemeId("0");
			FingerEffectManager effectManager = FingerEffectManager.getInstance();
			if(effectManager != null){
				effectManager.setEffect(1);
			}
		}
		// This runs for every removal, whether or not the particle effect was reset.
		IconCacheUpdater.updateForTheme(id);
	}

	@Override
	public void handleIntent(final Intent intent) {
		// Adds the mask name from settings under the fontStylePath key and otherwise leaves the
		// intent as it is.
		intent.putExtra("fontStylePath", SettingsPreferences.getInstance2().getMaskName());
	}

	@Override
	public void applyTheme(final Context context, final String resPath, final boolean killProcess, final boolean isKeepCurrentPackage, final boolean isRestartLauncher, final boolean applyScene, final boolean changeRolling) {
		ThemeManager.getInstance(context).setCurrentTheme(resPath);
		LauncherConstants.isDefaultTheme = "0".equals(resPath);// 桌面皮肤是否是系统默认

		ThemeModuleChecker.getInstance().onThemeApplied(resPath);

		// The database is opened only for this call and closed right after, before ThemeManager2
		// reloads the theme info.
		ThemeDatabase db = ThemeDatabase.getInstance(context);
		ThemeManager2.getInstance().applyThemeInfo(db, resPath);
		db.close();
		ThemeManager2.getInstance().reloadThemeInfo();

		// The font and the theme's wallpaper are applied only when killProcess is true: it stands
		// where ThemeController.applyTheme has applyWallpaper, and gates changeRolling below as that does.
		if(killProcess) {
			PathUtil.applyFontStyle(LauncherConstants.getApplicationContext(), ThemeManager2.getInstance().getCurrentTheme().getFontInfo().getFontPath());
			PathUtil.applyWallpaper(LauncherConstants.getApplicationContext(), ThemeManager2.getInstance().getCurrentTheme().getWallpaper().getPath());
		}

		// The icon and folder caches are rebuilt from the new resources before any of the
		// broadcasts below go out.
		LauncherConstants.getIconCache().clearCache();
		IconBitmapCache.getInstance().reloadFolderMask(context.getResources());
		IconBitmapCache.getInstance().reloadDefaultFolderBg(context.getResources());
		IconBitmapCache.getInstance().reloadAndroidFolderMask(context.getResources());
		IconBitmapCache.getInstance().reloadAndroidFolderBg(context.getResources());
		IconBitmapCache.getInstance().reloadEncryptMask(context.getResources());
		IconBitmapCache.getInstance().reloadThemeBg(context.getResources());

		context.sendBroadcast(new Intent(HiBroadcastReceiver.REFRESH_ICON_ACTION));

		Intent intent = new Intent(ThemeActions.ACTION_APPLY_THEME);
		intent.putExtra("applyScene", applyScene);
		// changeRolling is forwarded only when killProcess is true; e.g. killProcess false with
		// changeRolling true sends false.
		intent.putExtra("changeRolling", killProcess ? changeRolling: false);
		context.sendBroadcast(intent);

		if(isKeepCurrentPackage) {
			// With isKeepCurrentPackage set, ThemeManager2.applyTheme runs with a null second
			// argument before ACTION_THEME_DONE is sent.
			ThemeManager2.getInstance().applyTheme(context, null);
		}
		
		context.sendBroadcast(new Intent(ThemeActions.ACTION_THEME_DONE));

		// The theme series switch date and end hint are cleared after every apply.
		ThemeSeriesPrefs.removeLastSwitchDate(context);
		ThemeSeriesPrefs.removeShowEndHint(context);

		//应用主题后，返回桌面
		if(isRestartLauncher) {
			// NEW_TASK is needed because the context may be a service or application context
			// rather than an activity.
			Intent toHome = new Intent();
			toHome.setClass(context, Launcher.class);
			toHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(toHome);
		}
	}
	
	@Override
    public void applyThemeModules(Context context, List moduleList, String version, boolean backToHomeFinish) {
        // A null list does nothing at all, not even the return to the launcher.
        if(moduleList != null) {
            super.applyThemeModules(context, moduleList, version, backToHomeFinish);

            if(backToHomeFinish) {
                Intent toHome = new Intent();
                toHome.setClass(context, Launcher.class);
                toHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(toHome);
            }
        }
    }
}
