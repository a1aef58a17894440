/*
 * Keeps launcher icons and labels in memory, keyed by component in one map and by package in
 * another, and builds each missing entry from the current theme's drawable or else from an icon
 * rendered by IconCacheUpdater. loadEntry and loadComponentEntry are the only paths that create
 * entries. The refresh and getBitmap methods resolve an intent through the PackageManager and copy
 * the entry's bitmap, label and theme flag onto an AppInfo. resetCache marks entries stale on
 * newer platforms so the next load rebuilds them in place, while onReceive, removeComponent and
 * clearCache drop entries outright. The density and theme helpers decide which resources and which
 * icon theme id the icons are drawn with.
 */
package com.nd.hilauncherdev.launcher.support;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.os.MessageQueue;
import android.util.DisplayMetrics;

import com.nd.hilauncherdev.kitset.util.BitmapUtil2;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.kitset.util.ReflectUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.config.LauncherDimens;
import com.nd.hilauncherdev.launcher.settings.preference.SettingsPreference;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.view.icon.cache.IconCacheUpdater;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.module.ThemeModuleItem;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cache of application icons.
 */
public class IconCache {
	static final String TAG = "Launcher.IconCache";
	/**
	 * Initial capacity for the component and package maps; it does not limit how many entries they
	 * hold.
	 */
	private static final int CACHE_CAPACITY = 50;

	protected final Context context;
	protected final PackageManager packageManager;
	
    /**
     * Theme ids that getIconThemeId returns in place of the current icon theme id in the
     * default-theme and custom-theme-disabled cases.
     */
    public static String LARGE_ICON_THEME = "v8_large";
    public static String SMALL_ICON_THEME = "v8_small";

	/**
	 * Computed once in the constructor by getDensityDpi, then passed by loadResolveIcon to
	 * getDrawableForDensity, so later configuration changes do not affect it.
	 */
	private int defaultDensity;
	public MessageQueue messageQueue;
	//按ComponentName缓存的图标
	protected final Map componentCache = new ConcurrentHashMap(CACHE_CAPACITY);
	/**
	 * Only clearCache and resetCache touch this map here; both empty it.
	 */
	protected final Map secondaryCache = new ConcurrentHashMap(30);
	//按包名缓存的图标
	private final Map packageCache = new ConcurrentHashMap(CACHE_CAPACITY);
	/**
	 * Created lazily by getDefaultIcon and rebuilt once recycled.
	 */
	private Bitmap defaultIcon;
	
	/**
	 * Resolves info.intent with PackageUtils and loads or reuses the cached entry. The entry's
	 * label fills info.title only when the title is empty, and items with a custom icon keep their
	 * bitmap and visibility flag. Nothing changes when the intent, the componentName or the
	 * resolve result is null.
	 */
	public void refreshIcon(AppInfo info){
		if(info != null && info.intent != null && info.componentName != null){
			PackageManager p = context.getPackageManager();
			ResolveInfo rlinfo = PackageUtils.resolveActivity(info.intent,p);
			if(rlinfo != null){
				LauncherIconHolder entry = loadEntry(info.title,info.componentName,rlinfo);
				if(entry != null){
					if(StringUtils.isEmpty(info.title)){
						info.title = entry.label;
					}
					if( !info.customIcon){
						info.iconBitmap = entry.bitmap;
						// Theme-supplied icons make visibleInLauncher false, and icons rendered
						// from the package make it true.
						info.visibleInLauncher = !entry.fromTheme;
					}
				}
			}
		}
	}
	/**
	 * Same update as refreshIcon, but with a ResolveInfo from the caller, so no PackageManager
	 * lookup is made. info.componentName is not checked here: with a null component, loadEntry
	 * returns null on both of its paths and info is left unchanged.
	 */
	public void refreshIconWithInfo(AppInfo info,ResolveInfo rinfo){
		if(info != null && rinfo != null){
			LauncherIconHolder entry = loadEntry(info.title,info.componentName,rinfo);
			if(entry != null){
				if(StringUtils.isEmpty(info.title)){
					info.title = entry.label;
				}
				if( !info.customIcon){
					info.iconBitmap = entry.bitmap;
					info.visibleInLauncher = !entry.fromTheme;
				}
			}
		}
	}
	public IconCache(Context context) {
		this.context = context;
		this.packageManager = context.getPackageManager();
		this.defaultDensity = this.getDensityDpi(this.context);
		Looper.getMainLooper();
		// myQueue returns the queue of the thread that runs this constructor.
		messageQueue = Looper.myQueue();
	}
	
	/**
	 * Falls back to the shared default icon when the intent does not resolve or names no
	 * component. Otherwise the entry comes from loadComponentEntry, which takes its label from the
	 * ResolveInfo rather than appInfo.title. It also updates appInfo.visibleInLauncher.
	 */
	public Bitmap getBitmapForItem(AppInfo appInfo) {
        ResolveInfo info = packageManager.resolveActivity(appInfo.intent, 0);
        ComponentName componentName = appInfo.intent.getComponent();
        LauncherIconHolder entry;
        Bitmap bitmap;
        if(info == null || componentName == null){
            bitmap = getDefaultIcon();
        } else {
        	entry = loadComponentEntry(componentName, info);
        	appInfo.visibleInLauncher = !entry.fromTheme;
        	bitmap = entry.bitmap;
        }
		return bitmap;
	}
	
	/**
	 * Same lookup as getBitmapForItem, but no AppInfo is touched.
	 */
	public Bitmap getIconForIntent(Intent intent){
		ResolveInfo info = packageManager.resolveActivity(intent, 0);
        ComponentName componentName = intent.getComponent();

        Bitmap bitmap;
        if(info == null || componentName == null){
            bitmap = getDefaultIcon();
        } else {
        	LauncherIconHolder entry = loadComponentEntry(componentName, info);
            bitmap = entry.bitmap;
        }
        return bitmap;
		
	}
	/**
	 * Picks the cache path by title. An empty title defers to loadComponentEntry, which reads the
	 * label from the package and also registers the entry in packageCache. A non-empty title
	 * becomes the label, and packageCache is not touched. On the titled path a null cn or rl
	 * returns null.
	 */
	private LauncherIconHolder loadEntry(CharSequence title, ComponentName cn, ResolveInfo rl){
		LauncherIconHolder entry = null;
		if(StringUtils.isEmpty(title)){
			entry = loadComponentEntry(cn, rl);
		}else{
			if(cn == null || rl == null){
				return null;
			}
			entry = (LauncherIconHolder) componentCache.get(cn);
			if (entry == null) {
				entry = new LauncherIconHolder();
				componentCache.put(cn, entry);
				entry.label = title.toString();
				// The theme lookup key comes from StringUtils.getComponentKey, while the rendered
				// icon is keyed by the other IconCache class's buildComponentKey.
				Drawable drawable = getThemeDrawable(StringUtils.getComponentKey(cn));
				if (drawable == null) {
					
					final String iconKey = com.nd.hilauncherdev.launcher.view.icon.cache.IconCache.buildComponentKey(cn);
					final String strThemeId = getIconThemeId();
					// On first load, null is passed where a refresh passes the entry's current
					// bitmap.
					entry.bitmap = IconCacheUpdater.getInstance().createIcon("1", iconKey, strThemeId, rl, this, null);
				} else {
					entry.fromTheme = true;
					entry.bitmap = BitmapUtil2.drawableToBitmap(drawable);
				}
				onEntryLoaded(context, entry, cn, false);
			} else {
				// A stale entry, flagged by resetCache, is rebuilt in place in the same holder
				// object, but only on platforms newer than GINGERBREAD_MR1. On older ones the
				// cached bitmap is returned as it is.
				if (entry.needsRefresh) {
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
						if (entry.needsRefresh) {
							// The flag is cleared before rebuilding, so each reset causes at most
							// one rebuild of this entry.
							entry.needsRefresh = false;
							Drawable drawable = getThemeDrawable(StringUtils.getComponentKey(cn));
							if (drawable == null) {
								// Reset explicitly because the stale bitmap may have come from a
								// theme that is no longer current.
								entry.fromTheme = false;
								final String iconKey = com.nd.hilauncherdev.launcher.view.icon.cache.IconCache.buildComponentKey(cn);
								final String strThemeId = getIconThemeId();
								entry.bitmap = IconCacheUpdater.getInstance().createIcon("1", iconKey, strThemeId, rl, this, entry.bitmap);
							} else {
								entry.fromTheme = true;
								entry.bitmap = BitmapUtil2.drawableToBitmap(drawable);
							}
							onEntryLoaded(context, entry, cn, false);
						}
					}
				}
			}
		}
		return entry;
	}
	/**
	 * Returns the cached entry for cn, building it on first request. A null cn yields null. When
	 * the entry is missing, rl must be non-null, because its label and icon are read.
	 */
	private LauncherIconHolder loadComponentEntry(ComponentName cn, ResolveInfo rl){
		LauncherIconHolder entry = null;
		if (cn == null) {
			return null;
		}
		entry = (LauncherIconHolder) componentCache.get(cn);

		// If we don't have an entry for the component, create one
		if (entry == null) {
			entry = new LauncherIconHolder();
			componentCache.put(cn, entry);

			// 大壳通过cn.getPackageName作为key , 只能存储一个
			if (packageCache.get(cn.getPackageName()) != null) {
				LauncherIconHolder dup = (LauncherIconHolder) packageCache.get(cn.getPackageName());
				dup.duplicate = true;
			} else {
				packageCache.put(cn.getPackageName(), entry);
			}

			entry.label = rl.loadLabel(packageManager).toString();
			if (entry.label == null) {
				// Falls back to the activity class name as the label.
				entry.label = rl.activityInfo.name;
			}

			Drawable drawable = getThemeDrawable(StringUtils.getComponentKey(cn));
			if (drawable == null) {
				final String iconKey = com.nd.hilauncherdev.launcher.view.icon.cache.IconCache.buildComponentKey(cn);
				final String strThemeId = getIconThemeId();
				entry.bitmap = IconCacheUpdater.getInstance().createIcon("1", iconKey, strThemeId, rl, this, null);
			} else {
				entry.fromTheme = true;
				entry.bitmap = BitmapUtil2.drawableToBitmap(drawable);
			}
			onEntryLoaded(context, entry, cn, false);
		} else {
			if (entry.needsRefresh) {
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
					if (entry.needsRefresh) {
						entry.needsRefresh = false;
						Drawable drawable = getThemeDrawable(StringUtils.getComponentKey(cn));
						if (drawable == null) {
							entry.fromTheme = false;
							final String iconKey = com.nd.hilauncherdev.launcher.view.icon.cache.IconCache.buildComponentKey(cn);
							final String strThemeId = getIconThemeId();
							entry.bitmap = IconCacheUpdater.getInstance().createIcon("1", iconKey, strThemeId, rl, this, entry.bitmap);
						} else {
							entry.fromTheme = true;
							entry.bitmap = BitmapUtil2.drawableToBitmap(drawable);
						}
						onEntryLoaded(context, entry, cn, false);
					}
				}
			}
		}
		return entry;
	}
	/**
	 * Drops this component's entry and the package's entry, even when the package entry belongs to
	 * another component of the same package. Other components of the package stay cached. name
	 * must be non-null.
	 */
	public void removeComponent(ComponentName name){
		componentCache.remove(name);
		packageCache.remove(name.getPackageName());
	}
	/**
	 * 程序包安装、删除或更新后，丢弃该包已缓存的图标和名称，下次取时重新加载
	 */
	public void onReceive(Context context, Intent intent) {
		// The intent must carry data, and the package name is its scheme-specific part:
		// package:com.example.app gives com.example.app.
		String packageName = intent.getData().getSchemeSpecificPart();
		packageCache.remove(packageName);
		// Removing through the iterator of the ConcurrentHashMap key set is allowed, and every
		// component of the package is dropped.
		for (Iterator it = componentCache.keySet().iterator(); it.hasNext();) {
			if (packageName.equals(((ComponentName) it.next()).getPackageName())) {
				it.remove();
			}
		}
	}
	/**
	 * Unlike resetCache, this discards the holders themselves, so later loads create new ones.
	 */
	public void clearCache(){
		componentCache.clear();
		packageCache.clear();
		secondaryCache.clear();
	}
	

	/**
	 * Renders the default activity icon into an ARGB_8888 bitmap at the drawable's intrinsic size.
	 * Each side is at least 1 pixel, so a drawable reporting -1 still yields a 1x1 bitmap. Returns
	 * null when there is no default drawable.
	 */
	private Bitmap createDefaultIcon() {
		final Drawable drawable = packageManager.getDefaultActivityIcon();
		Bitmap bitmap = drawable == null ? null : Bitmap.createBitmap(Math
				.max(drawable.getIntrinsicWidth(), 1), Math.max(drawable
				.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);

		if(drawable != null) {			
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
			drawable.draw(canvas);
		}
		return bitmap;
	}

	/**
	 * Hook for subclasses, called after an entry was loaded; does nothing by default.
	 */
	public void onEntryLoaded(Context context, LauncherIconHolder entry, ComponentName name, boolean isPackageIcon){
		
	}
	
	/**
	 * Reads the cache only and never loads; returns null for a null or uncached component.
	 */
	public Bitmap getIcon(ComponentName componentName) {
        Bitmap icon = null;
        if (componentName != null) {
            LauncherIconHolder entry = (LauncherIconHolder) componentCache.get(componentName);
            if (entry == null) {
                icon = null;
            } else {
                icon = entry.bitmap;
            }
        }
        return icon;
	}
	/**
	 * Cache-only, like getIcon; null for a null or uncached component.
	 */
	public String getLabel(ComponentName componentName) {
	    String title = null;
        if (componentName != null) {
            LauncherIconHolder entry = (LauncherIconHolder) componentCache.get(componentName);
            if (entry == null) {
                title = null;
            } else {
                title = entry.label;
            }
        }
        return title;
	}
	
	/**
	 * 重新加载应用在桌面的图标和名称
	 * @param item 当前应用在桌面的数据
	 */
	public void reloadItem(AppInfo item){
		if(item != null && item.intent != null && item.intent.getComponent() != null){
			// Items whose intent no longer resolves are left unchanged.
			ResolveInfo resolveInfo = packageManager.resolveActivity(item.intent, 0);
			if(resolveInfo != null){
				refreshIconWithInfo(item,resolveInfo);
			}
		}
	}
	
	/**
	 * 通过包名获取包中应用的信息（意思是获取包中的，其中一个activity信息）
	 */
	public LauncherIconHolder getEntryByPackage(String packageName) {
		LauncherIconHolder entry = (LauncherIconHolder) packageCache.get(packageName);
		if (entry == null) {
			return null;
		} else {
			// A package with more than one loaded component has its entry marked duplicate, so it
			// yields null here.
			if (entry.duplicate) {
				return null;
			} else {
				return entry;
			}
		}
	}
	/**
	 * 更新指定的appinfo的icon
	 * @return 更新后的icon
	 */
	public Bitmap refreshItemIcon(AppInfo info) {
	    if (info == null) {
	        return null;
	    }

	    if (info.intent != null && info.intent.getComponent() != null) {
	        LauncherIconHolder entry = (LauncherIconHolder) componentCache.get(info.intent.getComponent());
	        if (entry == null) {
	            return null;
	        }

	        ResolveInfo rinfo = packageManager.resolveActivity(info.intent, 0);
	        if (rinfo == null) {
	            return null;
	        }

	        Drawable drawable = getThemeDrawable(StringUtils.getComponentKey(info.intent.getComponent()));
	        if (drawable == null) {
	            rinfo.loadIcon(packageManager);
                entry.fromTheme = false;
                final String iconKey = com.nd.hilauncherdev.launcher.view.icon.cache.IconCache.buildComponentKey(info.intent.getComponent());
                final String strThemeId = getIconThemeId();
                entry.bitmap = IconCacheUpdater.getInstance().createIcon("1", iconKey, strThemeId, rinfo, this, entry.bitmap);
	        } else {
	            entry.fromTheme = true;
	            entry.bitmap = BitmapUtil2.drawableToBitmap(drawable);
	        }

	        return entry.bitmap;
	    }

	    return null;
	}
	
	public Bitmap getDefaultIcon() {
		// A recycled bitmap can no longer be drawn, so it is rebuilt.
		if (defaultIcon == null || defaultIcon.isRecycled()) {
			defaultIcon = createDefaultIcon();
		}
		return defaultIcon;
	}
	
	/**
	 * Cache lookup only; nothing is loaded for a missing component.
	 */
	public LauncherIconHolder getEntry(ComponentName cn){
		return (LauncherIconHolder)componentCache.get(cn);
	}
	
	/**
	 * 从主题中取一个图标出来
	 */
	public Drawable getThemeDrawable(String appId) {
		// appId is the key format from StringUtils.getComponentKey, as used by the load methods.
		return ThemeManager2.getInstance().getAppIcon(appId);
	}
	
	/**
	 * 根据主题中联系人图标的尺寸更新设置
	 */
	public void updateDefaultContactIconState() {

		int iconSize = LauncherDimens.getIconSize(context); 

		//清理cache，要不每次取的都是cache中缓冲的结果
		resetCache();
		
		//判断是否有默认硬盘壳图标
		boolean squareIconExist = false;
		// Probes the theme with one fixed component key.
		Drawable drawableNormal = getThemeDrawable("com.android.contacts|com.android.contacts.dialtactsactivity");
		
		if (drawableNormal != null) {
			// The icon counts as present only when the themed drawable is at least iconSize on
			// both sides. For example, with iconSize 96 a 96x96 drawable gives true and a 96x72
			// one gives false.
			if ((drawableNormal != null && drawableNormal.getIntrinsicWidth() >= iconSize && drawableNormal.getIntrinsicHeight() >= iconSize)) {
				squareIconExist = true;
			}
		}
		SettingsPreference.getInstance().setSquareIconExist(squareIconExist);
	}
	/**
	 * Three cases. The primary theme and platforms before JELLY_BEAN use ResolveInfo.loadIcon.
	 * Otherwise the activity's icon resource, or the application's when the activity has none, is
	 * loaded at defaultDensity from the package's own resources. When those resources cannot be
	 * found or no icon id is set, the default activity icon is returned.
	 */
	public Drawable loadResolveIcon(ResolveInfo resolveInfo) {
		Drawable icon = null;
		if (isPrimaryTheme()){
			icon = resolveInfo.loadIcon(packageManager);
		}else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			icon = resolveInfo.loadIcon(packageManager);
		} else {
			int iconId = 0;
			Resources resources = null;
			try {
				resources = packageManager.getResourcesForApplication(resolveInfo.activityInfo.applicationInfo);
			} catch (PackageManager.NameNotFoundException e) {
			}
			if (resources != null) {
				if (resolveInfo.activityInfo.icon != 0) {
					iconId = resolveInfo.activityInfo.icon;
				} else {
					iconId = resolveInfo.activityInfo.applicationInfo.icon;
				}
				if (iconId != 0) {
					icon = loadDensityDrawable(resources, iconId, packageManager, defaultDensity);
				}
			}
			if (icon == null) {
				icon = packageManager.getDefaultActivityIcon();
			}
		}
		return icon;
	}
	/**
	 * 按指定density加载资源图标，失败时返回默认图标
	 */
	private Drawable loadDensityDrawable(Resources res, int id, PackageManager pm, int density) {
		Drawable d = null;
		try {
			// getDrawableForDensity is looked up by reflection; any failure or null result gives
			// the default activity icon.
			Method m = Resources.class.getMethod("getDrawableForDensity", new Class[] { int.class, int.class });
			d = (Drawable) ReflectUtil.invoke(m, res, id, density);
		} catch (Exception e) {
			e.printStackTrace();
			d = null;
		}
		if (d == null) {
			d = pm.getDefaultActivityIcon();
		}
		return d;
	}
	//计算加载图标使用的DensityDPI，大屏设备取更高一档
	public int getDensityDpi(Context context) {
		Resources resources = context.getResources();
		if (resources == null) {
			// Without resources the density is fixed at XHIGH (320).
			return DisplayMetrics.DENSITY_XHIGH;
		}
		int density = resources.getDisplayMetrics().densityDpi;

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			int sw = 0;
			try {
				// If reading smallestScreenWidthDp fails, sw stays 0 and the density is returned
				// unchanged.
				sw = (Integer) ReflectUtil.getFieldValue(resources.getConfiguration(), "smallestScreenWidthDp");
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Only devices at least 600dp wide are bumped. MEDIUM 160 becomes 240, HIGH 240
			// becomes 320, TV 213 becomes 320, XXHIGH 480 becomes 640, and XHIGH stays 320. An
			// unlisted value such as 400 becomes (int)(400*1.5+0.5) = 600.
			if(sw >= 600){
				switch (density) {
				case DisplayMetrics.DENSITY_LOW:
					density = DisplayMetrics.DENSITY_MEDIUM;
					break;
				case DisplayMetrics.DENSITY_MEDIUM:
					density = DisplayMetrics.DENSITY_HIGH;
					break;
				case DisplayMetrics.DENSITY_XHIGH:
					density = DisplayMetrics.DENSITY_XHIGH;
					break;
				case DisplayMetrics.DENSITY_HIGH:
					density = DisplayMetrics.DENSITY_XHIGH;
					break;
				case DisplayMetrics.DENSITY_TV:
					density = DisplayMetrics.DENSITY_XHIGH;
					break;
				case DisplayMetrics.DENSITY_XXHIGH:
					density = DisplayMetrics.DENSITY_XXXHIGH;
					break;
				default:
					density = (int) (density * 1.5f + 0.5f);
				}
			}
		}

		return density;
	}
	
	public PackageManager getPackageManager(){
		return this.packageManager;
	}
	
	/**
	 * The default icon theme maps to the large or small id, chosen by
	 * LauncherConstants.isLargeIconMode. Outside scene mode with custom themes disabled, the small
	 * id is used. Otherwise the current icon theme id is returned.
	 */
	public String getIconThemeId() {
		String theme = getCurrentIconThemeId();
		if (IconCache.isDefaultIconTheme(context)) {
			theme = LauncherConstants.isLargeIconMode() ? IconCache.LARGE_ICON_THEME : IconCache.SMALL_ICON_THEME;
		} else if (!LauncherConstants.isOnScene() && !SettingsPreferences.getInstance2().isCustomThemeEnabled()) {
			theme = IconCache.SMALL_ICON_THEME;
		}
		return theme;
	}
	/**
	 * Before HONEYCOMB the component map is emptied. From HONEYCOMB on, every holder is flagged so
	 * that loadEntry and loadComponentEntry rebuild it on its next request. Until then, getIcon
	 * still returns the old bitmap. packageCache is left as it is in both branches.
	 */
	public void resetCache() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			componentCache.clear();
			secondaryCache.clear();
		} else {
			//重置需要重新加载的标志
			Iterator<Map.Entry<ComponentName, LauncherIconHolder>> it = componentCache.entrySet().iterator();
			while (it.hasNext()) {
				LauncherIconHolder entry = it.next().getValue();
				entry.needsRefresh = true;
			}
			secondaryCache.clear();
		}
	}
	public static Boolean isDefaultIconTheme(Context context) {
		String theme = getCurrentIconThemeId();
		// True only when LauncherConstants.isDefaultTheme is set and the icon theme id equals "0".
		return LauncherConstants.isDefaultTheme && theme.equals("0");
	}

	//判断当前是否为主题
	public static Boolean isPrimaryTheme() {
		String theme = ThemeManager2.getInstance().getCurrentTheme().getThemeId();

		// Compares the current theme id with one fixed id; when they match, loadResolveIcon uses
		// ResolveInfo.loadIcon.
		return "v7primary-144671776911188121".equals(theme);
	}
	//获得当前使用的图标主题ID
	public static String getCurrentIconThemeId() {
        String strSystemThemeId = ThemeManager2.getInstance().getCurrentTheme().getThemeId();
        ThemeModuleItem item =(ThemeModuleItem) ThemeManager2.getInstance().getCurrentTheme().getModules().get("icons");
        // The id of the theme's "icons" module, when present, takes precedence over the theme's
        // own id.
        if (item != null)
            strSystemThemeId = item.getId();
        return strSystemThemeId;
    }

	// Hook for subclasses; no bitmap is cached by default.
	public Bitmap getCachedBitmap(String key) {
		return null;
	}

	// Hook for subclasses; does nothing by default.
	public void putCachedBitmap(String key, Bitmap bitmap) {
	}
}
