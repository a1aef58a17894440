/*
 * Owns the launcher's broadcast receivers as a lazily created singleton. Each register method
 * builds a HiReceiver that keeps a reference back to this registry, pairs it with an IntentFilter
 * and hands both to ReceiverManager; unregisterAll later passes the stored instances back.
 * LocationUpdateListener reaches through the registry to unregister connectivityReceiver on its
 * own once a location fix succeeds.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.broadcast.HiReceiver;
import com.nd.hilauncherdev.launcher.broadcast.ReceiverManager;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.theme.info.ThemeActions;

public class BroadcastRegistry {
	/**
	 * Filter action for FingerEffectReceiver; readmeAddPluginAction below plays the same role for
	 * WorldCupInstallReceiver.
	 */
	public static final String themeEffectChangeAction = "nd.pandahome.internal.theme.finger.effect.change";
	public static final String upgradeThemeHintAction = "com.dalneno.android.smarthome.UPGRADE_THEME_HINT";

	public static final String readmeAddPluginAction = "nd.pandahome.internal.readme.add.plugin";

	/**
	 * Created by getInstance on first use; reset only drops the reference and unregisters nothing,
	 * so unregisterAll should run before it or the old instances are no longer reachable from
	 * here.
	 */
	private static BroadcastRegistry instance;

	private WorldCupInstallReceiver pluginReceiver;

	/**
	 * LauncherRefreshReceiver for the scene top-menu dismiss action; created once and reused on
	 * every later registration.
	 */
	private LauncherRefreshReceiver sceneMenuReceiverHolder;
	/**
	 * Holds the FlashToggleReceiver for SystemToggler.TOGGLE_RECEIVE_ACTION; locale changes go to
	 * localeChangeReceiver.
	 */
	private HiReceiver localeReceiver;
	private ApplyThemeReceiver applyThemeReceiver;
	private SdCardStateReceiver mediaReceiver;
	private WallpaperRollingReceiver wallpaperEditReceiver;
	private WallpaperChangeReceiver wallpaperChangedReceiver;
	private DynamicIconTimeReceiver timeReceiver;
	/**
	 * SmartLockGuideReceiver for screen-off; like sceneMenuReceiverHolder it is created once and
	 * reused.
	 */
	private HiReceiver screenOffReceiver;
	private BackupCallReceiver backupReceiver;
	/**
	 * SceneApplyReceiver, registered by registerThemeChangeReceiver for
	 * ThemeActions.THEME_APPLY_ACTION.
	 */
	private SceneApplyReceiver sceneMenuReceiver;
	private LocaleChangeReceiver localeChangeReceiver;
	private AppNameFontReceiver appNameFontReceiver;
	private WallpaperFilterReceiver wallpaperFilterReceiver;
	private PackageActionReceiver widgetUninstallReceiver;

	/**
	 * Backup and restore request actions; BackupCallReceiver matches these same literals and
	 * replies with the _RETURN actions, which are not part of any filter here.
	 */
	private static final String backupCallAction = "action_myphone_mybackup_CALL_BACKUP";
	private static final String restoreCallAction = "action_myphone_mybackup_CALL_RESTORE";
	private static final String backupCallReturnAction = "action_myphone_mybackup_CALL_BACKUP_RETURN";
	private static final String restoreCallReturnAction = "action_myphone_mybackup_CALL_RESTORE_RETURN";

	/**
	 * Actions built on the launcher package name; only wallpaperFilterAction and
	 * uninstallWidgetsAction are put in filters by this class.
	 */
	public static final String wallpaperFilterAction = LauncherConstants.PKG_NAME + ".myphone.apply.filter";
	public static final String refreshWidgetsAction = LauncherConstants.PKG_NAME + ".refresh_widgets";
	public static final String uninstallWidgetsAction = LauncherConstants.PKG_NAME + ".uninstall_widgets";
	public static final String refreshWidgetsUpdateCountAction = LauncherConstants.PKG_NAME + ".refresh_widgets_update_count";
	private FingerEffectReceiver themeEffectReceiver;
	
	/**
	 * Taken from ReceiverManager.getInstance() once, in the constructor; every register and
	 * unregister call goes through it.
	 */
	ReceiverManager receiverManager;

	boolean registered = true;
	boolean enabled = false;
	/**
	 * Package-visible so LocationUpdateListener can read and unregister whichever instance is
	 * stored here when a fix arrives.
	 */
	LocationRefreshReceiver connectivityReceiver;

	/**
	 * Creates the instance without locking when none exists, including after reset.
	 */
	public static BroadcastRegistry getInstance() {
		if (instance == null) {
			instance = new BroadcastRegistry();
		}
		return instance;
	}
	
	public static void reset() {
		instance = null;
	}

	private BroadcastRegistry() {
		receiverManager = ReceiverManager.getInstance();
	}

	/**
	 * Each call creates fresh instances for all but the screen-off and scene-menu receivers and
	 * overwrites the fields, so pair every call with unregisterAll; otherwise only the newest
	 * instances can be unregistered.
	 */
	public void registerAll() {
		registerAppNameFontReceiver();
		registerSystemToggleReceiver();
		registerThemeChangeReceiver();
		registerApplyThemeReceiver();
		registerMediaReceiver();
		registerWallpaperEditReceiver();
		registerWallpaperChangedReceiver();
		registerTimeReceiver();
		registerScreenOffReceiver();
		registerBackupReceiver();
		registerSceneMenuReceiver();
		registerLocaleReceiver();
		registerWallpaperFilterReceiver();
		registerWidgetUninstallReceiver();
		registerThemeEffectReceiver();
		registerPluginReceiver();
		registerConnectivityReceiver();//注册网络变化时刷新位置的监听
	}

	/**
	 * Filters only uninstallWidgetsAction; the refresh widget actions are not registered here.
	 */
	private void registerWidgetUninstallReceiver() {
		widgetUninstallReceiver = new PackageActionReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(uninstallWidgetsAction);
		receiverManager.register(widgetUninstallReceiver, filter);
	}
	
	private void registerThemeEffectReceiver() {
		themeEffectReceiver = new FingerEffectReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(themeEffectChangeAction);
		receiverManager.register(themeEffectReceiver, filter);
	}
	
	/**
	 * Passes each stored receiver to ReceiverManager; connectivityReceiver is passed even if
	 * LocationUpdateListener already unregistered it, and screen-off goes through its own guarded
	 * helper.
	 */
	public void unregisterAll() {
		receiverManager.unregister(appNameFontReceiver);
		receiverManager.unregister(sceneMenuReceiver);
		receiverManager.unregister(applyThemeReceiver);
		receiverManager.unregister(localeReceiver);
		receiverManager.unregister(mediaReceiver);
		receiverManager.unregister(wallpaperEditReceiver);
		receiverManager.unregister(wallpaperChangedReceiver);
		receiverManager.unregister(timeReceiver);
		unregisterScreenOffReceiver();
		receiverManager.unregister(backupReceiver);
		receiverManager.unregister(sceneMenuReceiverHolder);
		receiverManager.unregister(localeChangeReceiver);
		receiverManager.unregister(wallpaperFilterReceiver);
		receiverManager.unregister(widgetUninstallReceiver);
		receiverManager.unregister(themeEffectReceiver);
		receiverManager.unregister(pluginReceiver);
		receiverManager.unregister(connectivityReceiver);
	}

	/**
	 * Reuses an existing SmartLockGuideReceiver, so a second registration hands the same object to
	 * ReceiverManager again.
	 */
	private void registerScreenOffReceiver() {
		IntentFilter screenOffFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		if (screenOffReceiver == null) {
			screenOffReceiver = new SmartLockGuideReceiver(this);
		}
		receiverManager.register(screenOffReceiver, screenOffFilter);
	}

	/**
	 * Exceptions are caught here so a failing unregister does not stop the remaining calls in
	 * unregisterAll.
	 */
	private void unregisterScreenOffReceiver() {
		try {
			if (screenOffReceiver != null) {
              receiverManager.unregister(screenOffReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void registerWallpaperEditReceiver() {
		wallpaperEditReceiver = new WallpaperRollingReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.nd.android.pandahome.wallpaper_edit");
		receiverManager.register(wallpaperEditReceiver, filter);
	}

	private void registerWallpaperChangedReceiver() {
		wallpaperChangedReceiver = new WallpaperChangeReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_WALLPAPER_CHANGED);
		receiverManager.register(wallpaperChangedReceiver, filter);
	}

	/**
	 * The file data scheme is needed because media mount broadcasts carry a file URI, and a filter
	 * without a scheme does not match intents that have data.
	 */
	private void registerMediaReceiver() {
		mediaReceiver = new SdCardStateReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		filter.addDataScheme("file");
		receiverManager.register(mediaReceiver, filter);
	}

	private void registerApplyThemeReceiver() {
		applyThemeReceiver = new ApplyThemeReceiver(this);
		IntentFilter filter = new IntentFilter(HiBroadcastReceiver.APPLY_OLD_THEME_ACTION);
		receiverManager.register(applyThemeReceiver, filter);
	}

	private void registerSystemToggleReceiver() {
		localeReceiver = new FlashToggleReceiver(this);
		IntentFilter filter = new IntentFilter(SystemToggler.TOGGLE_RECEIVE_ACTION);
		receiverManager.register(localeReceiver, filter);
	}

	private void registerAppNameFontReceiver() {
		appNameFontReceiver = new AppNameFontReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("nd.panda.action.internal.ACTION_MODIFY_APP_NAME_FONT");
		filter.addAction("nd.panda.action.internal.refresh.app.name");
		receiverManager.register(appNameFontReceiver, filter);
	}

	private void registerThemeChangeReceiver() {
		sceneMenuReceiver = new SceneApplyReceiver(this);
		IntentFilter filter = new IntentFilter(ThemeActions.THEME_APPLY_ACTION);
		receiverManager.register(sceneMenuReceiver, filter);
	}

	/**
	 * Time, date and battery broadcasts share one receiver; DynamicIconTimeReceiver branches on
	 * the action.
	 */
	private void registerTimeReceiver() {
		timeReceiver = new DynamicIconTimeReceiver(this);
		IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_DATE_CHANGED);
		filter.addAction(Intent.ACTION_BATTERY_CHANGED);
		receiverManager.register(timeReceiver, filter);
	}

	private void registerBackupReceiver() {
		backupReceiver = new BackupCallReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(backupCallAction);
		filter.addAction(restoreCallAction);
		receiverManager.register(backupReceiver, filter);
	}

	/**
	 * Each call replaces localeChangeReceiver with a new instance.
	 */
	public void registerLocaleReceiver() {
		localeChangeReceiver = new LocaleChangeReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_LOCALE_CHANGED);
		receiverManager.register(localeChangeReceiver, filter);
	}

	private void registerSceneMenuReceiver() {
		if (sceneMenuReceiverHolder == null) {
			sceneMenuReceiverHolder = new LauncherRefreshReceiver(this);
		}
		IntentFilter filter = new IntentFilter("com.nd.hilauncherdev.scene.top.menu.dismiss");
		receiverManager.register(sceneMenuReceiverHolder, filter);
	}

	private void registerWallpaperFilterReceiver() {
		wallpaperFilterReceiver = new WallpaperFilterReceiver(this);
		IntentFilter filter = new IntentFilter(wallpaperFilterAction);
		receiverManager.register(wallpaperFilterReceiver, filter);
	}

	private void registerPluginReceiver() {
		pluginReceiver = new WorldCupInstallReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(readmeAddPluginAction);
		receiverManager.register(pluginReceiver, filter);
	}
	
	/**
	 * Each call replaces connectivityReceiver, and LocationUpdateListener reads the field at
	 * callback time, so it unregisters the instance current then.
	 */
	public void registerConnectivityReceiver() {
		connectivityReceiver = new LocationRefreshReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		receiverManager.register(connectivityReceiver, filter);
	}
}
