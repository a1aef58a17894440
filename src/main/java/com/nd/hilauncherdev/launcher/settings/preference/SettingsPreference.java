/*
 * Keeps the launcher's user settings in the private "settings" SharedPreferences file and exposes
 * them through one shared instance. Many values are read once, when the class initializes, into
 * static fields that later getters return without touching storage; the rest are read from
 * preferences on every call. Each setter updates the cached field where one exists, then commits,
 * and some follow up with a broadcast or an EffectManager update so other components redraw.
 * Several defaults depend on screen class, SDK level and phone model, and a few getters override
 * the stored value while LauncherConstants reports being on a scene.
 */
package com.nd.hilauncherdev.launcher.settings.preference;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import com.nd.hilauncherdev.framework.effect.EffectManager;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.config.LauncherDimens;

public class SettingsPreference {	
	/**
	 * Backing store shared by every method; it is assigned in the constructor and stays null until
	 * the instance has been built.
	 */
	private static SharedPreferences prefs;	
	private static boolean navigationView = true; // 是否显示向导视图
	private static boolean screenRollingCycle = false; // 桌面是否循环滚动
	private static boolean supportLiveWp = false; // 是否支持动态壁纸
	private static boolean scrollOnZeroView = true; // 桌面滚动视差效果
	private static boolean translucentStatusBar = true;
	private static boolean iconMaskSwitch; // 是否显示应用图标遮罩
	private static boolean statusBarSwitch; // 是否显示状态栏
	public static final String ROM_GT = "GT";
	public static final String ROM_HTC = "HTC";
	/**
	 * Two-element array, index 0 the horizontal cell count and index 1 the vertical, both parsed
	 * from strings that default to "4".
	 */
	private static int[] screenCounts; // 桌面cells
	private static int drawerCountXY;
	private static boolean themeLargeIcon; // 主题大图标
	private static boolean squareIconExist; // 主题是否带方形图标
	public static final int ICON_SIZE_TYPE_SMALL = 0; //小图
	public static final int ICON_SIZE_TYPE_NORMAL = 1;  //一般图标
	public static final int ICON_SIZE_TYPE_LARGE = 2;  //大图
	public static final int ICON_SIZE_TYPE_HUGE = 3;  //超大图标
	public static final int ICON_SIZE_TYPE_XLARGE = 4;
	private static int appIconSizeType; //应用层图标大小选项
	private static int fontAppColor; // 应用标题文字颜色
	private static int fontAppNameSize; // 应用标题文字字号
	protected static boolean iconTitleBackground; //图标标题是否显示背景
	protected static boolean largeIconSwitch; //是否使用大图标
	public static final int DRAWER_EFFECT_NONE = 0;
	public static final int DRAWER_EFFECT_1 = 1;
	public static final int DRAWER_EFFECT_2 = 2;
	public static final int DRAWER_EFFECT_3 = 3;
	public static final int DRAWER_EFFECT_4 = 4;
	public static final int DRAWER_EFFECT_5 = 5;
	public static int drawerSlideEffect; // 应用层滚动效果
	public static final int FOLDER_STYLE_DEFAULT = 4; // 文件夹效果
	
	private static int folderStyle; // 文件夹类型
	private static int screenEffects; //桌面滚动效果
	private static boolean drawWallpaperFromTheme; // 是否做单独壁纸
	private static int drawerVisibleState = -1;
	private static final String liveWpKey = "key_support_livewp";
	// 单例需在其它静态字段初始化之后创建，否则构造函数读取的值会被字段默认值覆盖
	private static SettingsPreference instance = new SettingsPreference();
	/**
	 * Instance field, so its -1 initializer runs before the constructor body; -1 means no mode is
	 * saved and makes getSingleScreenMode re-read storage.
	 */
	private int singleScreenMode = -1; //单屏模式
	
	/**
	 * Loads every cached setting. prefs must be assigned first because getDrawerSlideEffectValue,
	 * called partway through, reads from it. Each construction overwrites the shared static
	 * fields. Integer settings saved as strings are parsed with Integer.parseInt, so stored text
	 * that is not a whole number throws NumberFormatException here.
	 */
	protected SettingsPreference(Context context) {
		prefs = context.getSharedPreferences("settings",
				Context.MODE_PRIVATE);		
		navigationView = prefs.getBoolean("settings_screen_navigation_view", true);
		screenRollingCycle = prefs.getBoolean("settings_screen_rolling_cycle", false);
		statusBarSwitch = prefs.getBoolean("settings_personal_status_bar_switch", true);
		screenCounts = new int[2];
		screenCounts[0] = Integer.parseInt(prefs.getString("screen_count_x", "4"));
		screenCounts[1] = Integer.parseInt(prefs.getString("screen_count_y", "4"));
		iconMaskSwitch = prefs.getBoolean("settings_personal_icon_mask_switch", true);
		// Medium screens default to no title background and all others to showing it; a saved
		// value wins either way.
		if(ScreenUtil.isMediumScreen()){
			iconTitleBackground = prefs.getBoolean("settings_screen_icon_title_background", false);
		}else{
			iconTitleBackground = prefs.getBoolean("settings_screen_icon_title_background", true);
		}	
		
		// The drawer grid choice is stored as a string and parses to 0 when nothing is saved.
		drawerCountXY = Integer.parseInt(prefs.getString("settings_drawer_countxy", String.valueOf(0)));
		drawerSlideEffect = Integer.parseInt(getDrawerSlideEffectValue());
		themeLargeIcon = prefs.getBoolean("is_theme_large_icon", false);
		
		fontAppColor = prefs.getInt("settings_font_app_color",
				Color.WHITE);
		fontAppNameSize = prefs.getInt("settings_font_app_name_size",
				LauncherDimens.getTextSize(context));
		
		// Only the defaults differ by screen class; a saved switch or type always wins. The type
		// default follows the switch just read: a tablet with nothing saved gets the switch true
		// and so type 2 (large), while a phone with nothing saved gets false and type 0 (small).
		// Large low-density screens fall back to type 1 when the switch is off.
		if(ScreenUtil.isLargeLowDensity()){
			largeIconSwitch = prefs.getBoolean("settings_personal_large_icon_switch", false);
			if(largeIconSwitch){
				appIconSizeType = prefs.getInt("settings_app_icon_size_type", ICON_SIZE_TYPE_LARGE);
			}else{
				appIconSizeType = prefs.getInt("settings_app_icon_size_type", ICON_SIZE_TYPE_NORMAL);
			}
		}else if(ScreenUtil.isTabletScreen()){//平板默认开启大图标
			largeIconSwitch = prefs.getBoolean("settings_personal_large_icon_switch", true);
			if(largeIconSwitch){
				appIconSizeType = prefs.getInt("settings_app_icon_size_type", ICON_SIZE_TYPE_LARGE);
			}else{
				appIconSizeType = prefs.getInt("settings_app_icon_size_type", ICON_SIZE_TYPE_SMALL);
			}
		}else{
			largeIconSwitch = prefs.getBoolean("settings_personal_large_icon_switch", false);
			if(largeIconSwitch){
				appIconSizeType = prefs.getInt("settings_app_icon_size_type", ICON_SIZE_TYPE_LARGE);
			}else{
				appIconSizeType = prefs.getInt("settings_app_icon_size_type", ICON_SIZE_TYPE_SMALL);
			}
		}
		
		folderStyle = Integer.parseInt(prefs.getString("settings_personal_folder_style", String.valueOf(2)));
		
		// With nothing saved the screen effect is 0 below Ice Cream Sandwich, 6 when the phone
		// model contains "GT", and 0 otherwise. This path has no HTC case, so an HTC model with
		// nothing saved caches 0 here while getScreenEffectsValue returns "7".
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			screenEffects = Integer.parseInt(prefs.getString("settings_screen_effects", String.valueOf(DRAWER_EFFECT_NONE)));
		}else{
			if(DeviceUtils.getPhoneModel().contains(ROM_GT)){
				screenEffects = Integer.parseInt(prefs.getString("settings_screen_effects", String.valueOf(6)));//slideeffect6
			}else{
				screenEffects = Integer.parseInt(prefs.getString("settings_screen_effects", String.valueOf(0)));
			}
		}
		
		drawWallpaperFromTheme = prefs.getBoolean("settings_draw_wallpaper_from_theme", false);
		
		supportLiveWp = prefs.getBoolean(liveWpKey, false);
		
		scrollOnZeroView = prefs.getBoolean("settings_wallpaper_scroll_on_zeroview", true);
		
		translucentStatusBar = prefs.getBoolean("settings_translucent_statusbar", true);
		
	
		drawerVisibleState = prefs.getInt("settings_drawer_visiable_state", -1);
		
		singleScreenMode = prefs.getInt("setting_new_single_screen_mode", -1);
	}

	/**
	 * Used only by the static instance initializer; it needs LauncherConstants to return a usable
	 * application context when the class first initializes, because the delegated constructor
	 * calls getSharedPreferences on it straight away.
	 */
	private SettingsPreference() {
		this(LauncherConstants.getApplicationContext());
	}
	
	/**
	 * The instance is created once during class initialization, so every caller receives the same
	 * object.
	 */
	public static SettingsPreference getInstance() {
		return instance;
	}
	
	/**
	 * Writes made directly through the returned store bypass the static caches that getters such
	 * as isScreenRollingCycle return, so those getters keep the old value.
	 */
	public SharedPreferences getSharedPreferences() {
		return prefs;
	}
	
	/**
	 * 获取桌面是否循环滚动
	 * @return
	 */
	public boolean isScreenRollingCycle() {
		return screenRollingCycle;
	}
	
	/**
	 * 设置桌面是否循环滚动
	 */
	public void setScreenRollingCycle(boolean rollingCycle) {
		screenRollingCycle = rollingCycle;
		// commit writes synchronously before returning; its boolean result is ignored here and in
		// every other setter.
		prefs.edit().putBoolean("settings_screen_rolling_cycle", rollingCycle).commit();
	}
	
	public boolean isDrawerTabsLocked() {
		// Read from storage on each call rather than cached, so a change written through
		// getSharedPreferences shows up at once.
		return prefs.getBoolean("settings_drawer_tabs_lock", false);
	}
	
	public void setDrawerTabsLocked(boolean locked){
		prefs.edit().putBoolean("settings_drawer_tabs_lock", locked).commit();
	}
	
	/**
	 * 应用层背景是否透明
	 * @return
	 */
	public boolean isDrawerBgTransparent() {
		return prefs.getBoolean("settings_drawer_bg_transparent", false);
	}
	
	/**
	 * 获取桌面图标行列设置
	 * @return
	 */
	public int getScreenCountXY() {
		// Stored as a string and parsed on each call, giving 0 when unset.
		return Integer.parseInt(prefs.getString("settings_screen_countxy", "0"));
	}
	
	/**
	 * 设置桌面图标行列设置
	 */
	public void setScreenCountXY(int xy) {
		prefs.edit().putString("settings_screen_countxy", String.valueOf(xy)).commit();
	}
	
	/**
	 * 应用层滚动效果
	 * @return
	 */
	public String getDrawerSlideEffectValue() {
		// Returns the stored text rather than a number; the default is "0" (no effect) below Ice
		// Cream Sandwich and "2" from it on. The constructor parses this result into
		// drawerSlideEffect.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			return prefs.getString("settings_drawer_slide_effect", String.valueOf(DRAWER_EFFECT_NONE));
		}
		return prefs.getString("settings_drawer_slide_effect", String.valueOf(DRAWER_EFFECT_2));
	}
	
	/**
	 * 桌面层滚动效果
	 * @return
	 */
	public String getScreenEffectsValue() {
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			return prefs.getString("settings_screen_effects", String.valueOf(DRAWER_EFFECT_NONE));
		}
		// The model is matched by substring, with "GT" tested before "HTC", so a model containing
		// both gets "6".
		if(DeviceUtils.getPhoneModel().contains(ROM_GT)){
			return prefs.getString("settings_screen_effects", String.valueOf(6));
		}else if(DeviceUtils.getPhoneModel().contains(ROM_HTC)){
			return prefs.getString("settings_screen_effects", String.valueOf(7));
		}else{
			return prefs.getString("settings_screen_effects", String.valueOf(0));
		}
	}
	
	/**
	 * 获取桌面cells
	 * @return
	 */
	public int[] getScreenCounts() {
		// Returns the cached array itself, so a caller writing into it changes the cache without
		// saving anything.
		return screenCounts;
	}
	
	/**
	 * 设置桌面cells
	 */
	public void setScreenCounts(int[] screenCounts) {
		// Keeps the caller's array reference, not a copy. The array needs at least two elements;
		// the cache is replaced before the writes, so a shorter array throws before commit,
		// leaving the cache changed while storage keeps its old values.
		SettingsPreference.screenCounts = screenCounts;
		SharedPreferences.Editor ed = prefs.edit();
		ed.putString("screen_count_x", String.valueOf(screenCounts[0]));
		ed.putString("screen_count_y", String.valueOf(screenCounts[1]));
		ed.commit();
	}
	
	/**
	 * 桌面横向图标数量
	 * @return
	 */
	public int getScreenCountX() {
		// Reads storage, not screenCounts, and defaults to 0 when unset, whereas the constructor's
		// cached default is 4.
		return Integer.parseInt(prefs.getString("screen_count_x", "0"));
	}
	
	/**
	 * 桌面纵向图标数量
	 * @return
	 */
	public int getScreenCountY() {
		return Integer.parseInt(prefs.getString("screen_count_y", "0"));
	}
	
	/**
	 * 是否显示向导屏
	 * @return
	 */
	public boolean isShowNavigationView() {
		// The saved flag counts only when not on a scene and HAS_ZERO_VIEW is set; otherwise false
		// is returned whatever is stored.
		if (!LauncherConstants.isOnScene() && LauncherConstants.HAS_ZERO_VIEW) {
			return navigationView;
		} else {
			return false;
		}
	}
	
	/**
	 * 设置是否显示向导屏
	 */
	public void setShowNavigationView(boolean nv) {
		navigationView = nv;
		prefs.edit().putBoolean("settings_screen_navigation_view", nv).commit();
	}
	
	/**
	 * 获取是否为应用图标遮罩
	 * @return
	 */
	public boolean isIconMaskEnabled() {
		return iconMaskSwitch;
	}
	
	/**
	 * 设置是否为应用图标遮罩
	 */
	public void setIconMaskEnabled(Context context, boolean mask) {
		iconMaskSwitch = mask;
		// Committing before the broadcast means receivers that re-read this setting see the new
		// value.
		prefs.edit().putBoolean("settings_personal_icon_mask_switch", mask).commit();
		//刷新图标遮罩层
		Intent maskIntent = new Intent(HiBroadcastReceiver.REFRESH_ICON_ACTION);
		context.sendBroadcast(maskIntent);
	}
	
	/**
	 * 获取是否使用大图标
	 * @return
	 */
	public boolean isLargeIconEnabled() {
		return largeIconSwitch;
	}
	
	/**
	 * 设置是否使用大图标
	 */
	public void setLargeIconEnabled(Context context, boolean largeIcon) {
		largeIconSwitch = largeIcon;
		// Only the switch is saved; appIconSizeType is left as it is, even though its constructor
		// default depends on this switch.
		prefs.edit().putBoolean("settings_personal_large_icon_switch", largeIcon).commit();
		//刷新图标
		Intent maskIntent = new Intent(HiBroadcastReceiver.REFRESH_ICON_ACTION);
		context.sendBroadcast(maskIntent);
	}
	
	/**
	 * 获取熊猫锁屏开关
	 * @return
	 */
	public boolean isPandaLockEnabled() {
		return prefs.getBoolean("settings_personal_panda_lock_switch", true);
	}
	
	/**
	 * 是否启用熊猫dock
	 * @return
	 */
	public boolean isPandaDockEnabled() {
		return prefs.getBoolean("settings_personal_dock_switch", true);
	}
	
	/**
	 * 设置启用熊猫dock
	 */
	public void setPandaDockEnabled(boolean enable) {
		prefs.edit().putBoolean("settings_personal_dock_switch", enable).commit();
	}
	
	/**
	 * 是否显示状态栏
	 * @return
	 */
	public boolean isShowStatusBar() {
		// On a scene the status bar is always reported as shown, ignoring the saved switch.
		if (LauncherConstants.isOnScene()) {
			return true;
		}
		return statusBarSwitch;
	}
	
	/**
	 * 设置是否显示状态栏
	 */
	public void setShowStatusBar(boolean show) {
		statusBarSwitch = show;
		prefs.edit().putBoolean("settings_personal_status_bar_switch", show).commit();
	}
	
	/**
	 * 获取是否启用拨打电话提示
	 * @return
	 */
	public boolean isCommunicatePhoneEnabled() {
		return prefs.getBoolean("settings_communicate_phone", true);
	}
	
	/**
	 * 获取是否启用未接来电未读短信提示
	 * @return
	 */
	public boolean isCommunicateMmsEnabled() {
		return prefs.getBoolean("settings_communicate_mms", true);
	}
	
	/**
	 * 获取图标标题背景色
	 * @return
	 */
	public boolean isIconTitleBackground() {
		return iconTitleBackground;
	}
	
	/**
	 * 设置图标标题背景色
	 */
	public void setIconTitleBackground(Context context, boolean enable) {
		iconTitleBackground = enable;
		// Saved before the refresh broadcast so receivers read the new background choice.
		prefs.edit().putBoolean("settings_screen_icon_title_background", enable).commit();
		//刷新图标遮罩层
		Intent maskIntent = new Intent(HiBroadcastReceiver.REFRESH_ICON_ACTION);
		context.sendBroadcast(maskIntent);
	}
	
	/**
	 * 返回是否设置大图标主题
	 */
	public boolean isThemeLargeIcon() {
		return themeLargeIcon;
	}
	
	/**
	 * 设置大图标主题
	 */
	public void setThemeLargeIcon(boolean enable) {
		themeLargeIcon = enable;
		prefs.edit().putBoolean("is_theme_large_icon", enable).commit();
	}
	
	/**
	 * 记下当前主题是否带方形图标
	 */
	public void setSquareIconExist(boolean exist) {
		squareIconExist = exist;
	}

	/**
	 * 获取应用标题文字颜色
	 * @return
	 */
	public int getFontAppColor() {
		// Scene mode forces white titles; the saved colour is still kept and is returned again
		// once off the scene.
		if (LauncherConstants.isOnScene()) {
			return Color.WHITE;
		}
		return fontAppColor;
	}
	
	/**
	 * 设置应用标题文字颜色
	 */
	public void setFontAppColor(int color) {
		fontAppColor = color;
		prefs.edit().putInt("settings_font_app_color", color).commit();
	}
	
	/**
	 * 获取应用标题文字大小
	 * @return
	 */
	public int getFontAppNameSize() {
		return fontAppNameSize;
	}
	
	/**
	 * 设置应用标题文字大小
	 */
	public void setFontAppNameSize(int size) {
		fontAppNameSize = size;
		prefs.edit().putInt("settings_font_app_name_size", fontAppNameSize).commit();
	}
	
	/**
	 * 设置字体库样式
	 */
	public void setFontStyle(String fontStyle) {
		prefs.edit().putString("settings_font_style", fontStyle).commit();
	}
	
	/**
	 * 获取字体库样式
	 * @return
	 */
	public String getFontStyle() {
		return prefs.getString("settings_font_style", "");
	}
	
	/**
     * 保存系统字体样式
     */
    public void setSystemFontStyle(String systemFontStyle){
    	prefs.edit().putString("settings_system_font_style", systemFontStyle).commit();
    }
    
	/**
     * 获取系统字体样式
     */
    public String getSystemFontStyle() {
    	return prefs.getString("settings_system_font_style", "");
    }
	
    /**
     * 底部文字显示
     * @return
     */
    public boolean isDockbarTextShow() {
    	return prefs.getBoolean("settings_dockbar_text_show", false);
    }

    public void setDockbarTextShow(boolean isShow) {
        prefs.edit().putBoolean("settings_dockbar_text_show", isShow).commit();
    }
    
	/**
	 * 设置应用层图标滚动效果
	 */
	public void setDrawerSlideEffect(int effType) {
		drawerSlideEffect = effType;
		// This public static field is loaded at construction through getDrawerSlideEffectValue, so
		// it has the same default when nothing is saved.
		prefs.edit().putString("settings_drawer_slide_effect", String.valueOf(drawerSlideEffect)).commit();
	}
	
	/**
	 * 处理应用层图标滚动效果
	 * @return
	 */
	public int getDrawerSlideEffect() {
		return drawerSlideEffect;
	}
	
	/**
	 * 获取图标大小
	 */
	public int getAppIconSize() {
		return prefs.getInt("settings_app_icon_size_key", 48);
	}
	
	/**
	 * 设置图标大小
	 */
	public void setAppIconSize(int size) {
		prefs.edit().putInt("settings_app_icon_size_key", size).commit();
	}
	
	/**
	 * 获取应用层图标尺寸
	 */
	public int getAppIconSizeType() {
		return appIconSizeType;
	}
	
	/**
	 * 设置应用层图标尺寸
	 * 0为小图标、1为普通图标、2为大图标、3为超大图标
	 */
	public void setAppIconSizeType(int type) {
		// Accepts only 0 to 3, so ICON_SIZE_TYPE_XLARGE (4) is rejected as well:
		// setAppIconSizeType(4) logs "unknown type:4" and leaves both cache and storage unchanged.
		if(type > -1 && type < 4){
			appIconSizeType = type;
			prefs.edit().putInt("settings_app_icon_size_type", type).commit();
		}else{
			Log.e("SettingsPreference", "unknown type:"+type);
		}
	}
	
	/**
	 * 获取文件夹类型
	 * @return
	 */
	public int getFolderStyle() {
		// Returns 0 on a scene; otherwise the cached style, which is 2 when nothing is saved.
		if (LauncherConstants.isOnScene()) {
			return 0;
		}
		return folderStyle;
	}
	
	/**
	 * 设置文件夹类型
	 */
	public void setFolderStyle(Context context, int type) {
		folderStyle = type;
		// Stored as a string to match how the constructor parses it, and committed before the
		// folder-style broadcast is sent.
		prefs.edit().putString("settings_personal_folder_style", String.valueOf(type)).commit();
		//sender action
		Intent intent = new Intent(HiBroadcastReceiver.ACTION_CHANGE_FOLDER_STYLE);
		context.sendBroadcast(intent);
	}
	
	/**
	 * 获取应用层图标显示格数
	 * @return
	 */
	public int getDrawerCountXY() {
		return drawerCountXY;
	}
	
	public void setDrawerCountXY(int cx) {
		drawerCountXY = cx;
		prefs.edit().putString("settings_drawer_countxy", String.valueOf(drawerCountXY)).commit();
	}
	
	/**
	 * 设置桌面滚动效果
	 * @param effType
	 */
	public void setScreenEffects(int effType) {
		screenEffects = effType;
		// EffectManager holds its own copy of the screen effect, so the new value is pushed to it
		// after saving.
		prefs.edit().putString("settings_screen_effects", String.valueOf(screenEffects)).commit();
		//更新EffectManager中的值
		EffectManager.setScreenEffect(screenEffects);
	}
	
	/**
	 * 返回桌面滚动效果
	 * @return
	 */
	public int getScreenEffects() {
		return screenEffects;
	}
	
	/**
	 * 返回单独版是否显示壁纸
	 * @return
	 */
	public boolean isDrawWallpaperFromTheme() {
		return drawWallpaperFromTheme;
	}
	
	/**
	 * 设置单独版是否显示壁纸
	 * @param visible
	 */
	public void setDrawWallpaperFromTheme(boolean visible) {
		drawWallpaperFromTheme = visible;
		prefs.edit().putBoolean("settings_draw_wallpaper_from_theme", visible).commit();
	}
	
	/**
	 * 设置是否提前加载桌面数据
	 * @param e
	 */
	public void setAsyncLoadLauncher(boolean e) {
		prefs.edit().putBoolean("settings_async_load_launcher", e).commit();
	}
	/**
	 * 是否提前加载桌面数据
	 * @return
	 */
	public boolean isAsyncLoadLauncher() {
		return prefs.getBoolean("settings_async_load_launcher", true);
	}
	
	/**
	 * 是否支持动态壁纸
	 * @return
	 */
	public boolean isSupportLiveWallpaper() {
		return supportLiveWp;
	}
	
	/**
	 * 设置是否支持动态壁纸
	 * @param support
	 */
	public void setSupportLiveWallpaper(boolean support) {
		supportLiveWp = support;
		// Uses the same key the constructor reads, so the cached flag and storage agree after a
		// restart.
		prefs.edit().putBoolean(liveWpKey, support).commit();
	}
	
	/**
	 * 滑到零屏时，桌面滚动视差效果
	 * @return
	 */
	public boolean isWallpaperScrollOnZeroView() {
		return scrollOnZeroView;
	}
	
	/**
	 * 设置是否显示桌面滚动视差效果
	 * @param support
	 */
	public void setWallpaperScrollOnZeroView(boolean support) {
		scrollOnZeroView = support;
		prefs.edit().putBoolean("settings_wallpaper_scroll_on_zeroview", support).commit();
	}
	
	/**
	 * 设置是否透明状态栏
	 * @param visible
	 */
	public void setTranslucentStatusBar(boolean visible) {
		translucentStatusBar = visible;
		prefs.edit().putBoolean("settings_translucent_statusbar", visible).commit();
	}
	
	/**
	 * 返回是否透明状态栏
	 * @return
	 */
	public boolean isTranslucentStatusBar() {
		return translucentStatusBar;
	}
	
	/**
	 * 设置单屏模式
	 * @param mode
	 */
	public void setSingleScreenMode(int mode){
		singleScreenMode = mode;
		// Unlike the other setters this writes an int, matching the getInt read in the constructor
		// and in getSingleScreenMode.
		prefs.edit().putInt("setting_new_single_screen_mode", singleScreenMode).commit();
	}
	
	/**
     * 返回单屏模式
     */
    public int getSingleScreenMode() {
        // -1 is both the unset marker and the stored default, so while no mode is saved every call
        // re-reads storage and still returns -1.
        if (singleScreenMode == -1) {
            singleScreenMode = prefs.getInt("setting_new_single_screen_mode", -1);
        }
        return singleScreenMode;
    }
}
