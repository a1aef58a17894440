/*
 * Gives plugin code a Context whose assets, resources and theme come from the plugin archive at
 * dexPath, while system services and intents the host can resolve still go through the host
 * context. The constructor builds an AssetManager on the archive, then Resources from it using the
 * host's display metrics and configuration, then a Theme from those Resources, and the getters
 * return these three objects. Layout inflation uses one lazily created PluginLayoutInflater
 * carrying a PluginViewFactory, and class loading uses the plugin loader when one was given.
 * Intents the host cannot resolve go to the plugin-side launchActivity, launchService and
 * stopService2.
 */
package com.nd.hilauncherdev.dynamic;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.nd.hilauncherdev.dynamic.loader.PluginLayoutInflater;
import com.nd.hilauncherdev.kitset.util.PluginUtil;
import com.nd.hilauncherdev.launcher.Launcher;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 插入式Activity Context封装，读取不同的Res
 */
public abstract class PluginContextWrapper extends ContextThemeWrapper implements PluginHost {

	private AssetManager assets = null;

	private Resources resources = null;

	private Resources.Theme theme = null;

	protected String packageName = "";

	private int themeId = -1;

	protected Context hostContext; // 宿主context
	
	private LayoutInflater inflater;

    protected String dexPath = "";
	
	/**
     * 是否已为inflater设置过Factory
     */
	private boolean factorySet = false;
	
    /**
     * 插件的classloader
     */
    ClassLoader classLoader = null;

	public PluginContextWrapper(Context base, int themeres, String dexPath, String packageName, DexClassLoader dcl)
			throws PluginSrcNotFoundException {
		super(base, themeres);
		hostContext = base; // 宿主context
		// dexPath and packageName are assigned before createAssetManager runs because its
		// exception reads these fields rather than its argument.
		this.dexPath = dexPath;
		this.packageName = packageName;
		classLoader = dcl;
		// Each step feeds the next: the Resources wrap this AssetManager and the theme is built
		// from those Resources. These protected creators run inside the constructor, so an
		// override sees subclass fields that are not yet initialised.
		assets = createAssetManager(dexPath);
		resources = createResources(base, assets);
		theme = createTheme(resources);
	}

	/**
	 * Throws PluginSrcNotFoundException when no file exists at the path, so the constructor fails
	 * before any Resources are built over a missing archive.
	 */
	protected AssetManager createAssetManager(String dexPath) throws PluginSrcNotFoundException {
		File f = new File(dexPath);
		if (!f.exists()) {
			throw new PluginSrcNotFoundException(this.dexPath, this.packageName);
		}
		AssetManager am = PluginUtil.newAssetManager();
		PluginUtil.addAssetPath(am, dexPath);
		return am;
	}

	@Override
	public Object getSystemService(String name) {
		// Only the inflater is answered locally, so views inflated through this context pick up
		// plugin resources; window, search and every other service come from the host.
		if (Context.WINDOW_SERVICE.equals(name) || Context.SEARCH_SERVICE.equals(name)) {
			return (hostContext).getSystemService(name);
		} else if (Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
			return getLayoutInflater();
		} else {
			return (hostContext).getSystemService(name);			
		}
	}

    /**
     * Created once and cached; factorySet keeps setFactory from being called twice, which
     * LayoutInflater rejects with an exception.
     */
    public LayoutInflater getLayoutInflater() {
        if (inflater != null) {
            return inflater;
        } else {
        	inflater = new PluginLayoutInflater(this);
	        if (!factorySet) {
	            inflater.setFactory(new PluginViewFactory(this));
	            factorySet = true;
	        }
	        return inflater;
        }
    }
	
	@Override
	public SharedPreferences getSharedPreferences(String name, int mode) {
		return super.getSharedPreferences(name, mode);
	}

	public File getPluginFile(String childPath) {
		return PluginUtil.getFile(this, childPath);
	}

	protected Resources createResources(Context base, AssetManager assets) {
		return new Resources(assets, base.getResources().getDisplayMetrics(), base.getResources().getConfiguration());
	}

	protected Resources.Theme createTheme(Resources resources) {
		Resources.Theme theme = resources.newTheme();
		
		String hostThemeName = "com.android.internal.R.style.Theme";
		
		int themeId = loadResourceId(hostThemeName);
		this.themeId = themeId;

		theme.applyStyle(themeId, true);

		return theme;
	}

	private int loadResourceId(String hostThemeName) {
		int id = -1;
		// Splits the dotted name by hand: for "com.android.internal.R.style.Theme", rPath is
		// "com.android.internal.R", parentSimpleStyle is "style" and styleSimpleName is "Theme",
		// so the static field Theme of com.android.internal.R$style is read. Any failure, such as
		// a missing class or field, gives -1.
		String rPath = hostThemeName.substring(0, hostThemeName.indexOf(".R.") + 2);
		int lastDotIdx = hostThemeName.lastIndexOf(".");
		String styleSimpleName = hostThemeName.substring(lastDotIdx + 1, hostThemeName.length());
		String parentStyle = hostThemeName.substring(0, lastDotIdx);
		int lastParentStyleIdx = parentStyle.lastIndexOf(".");
		String parentSimpleStyle = parentStyle.substring(lastParentStyleIdx + 1, parentStyle.length());
		Class<?> cls = null;
		try {
			cls = Class.forName(rPath + "$" + parentSimpleStyle);
			Field f = cls.getDeclaredField(styleSimpleName);
			id = f.getInt(null);
		} catch (Throwable e) {
			id = -1;
			e.printStackTrace();
		}
		return id;
	}

	@Override
	public Resources.Theme getTheme() {
		return theme;
	}

	@Override
	public AssetManager getAssets() {
		return assets;
	}

	@Override
	public Resources getResources() {
		return resources;
	}

	@Override
	public ClassLoader getClassLoader() {
        // Without a plugin class loader the wrapper falls back to the ordinary context class
        // loader.
        if (classLoader != null) {
            return classLoader;
        } else {
            return super.getClassLoader();
        }
	}

	@Override
	public void startActivity(Intent intent) {
		// 宿主能处理的Intent交给宿主，否则作为插件内部的Intent处理
		List<ResolveInfo> list = hostContext.getPackageManager().queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		// MATCH_DEFAULT_ONLY counts only activities that accept the default category; with no such
		// match the intent goes to launchActivity with -1 and false.
		if (list != null && list.size() > 0) {
			hostContext.startActivity(intent);
		} else {
			launchActivity(intent, -1, false);
		}
	}

	@Override
	public ComponentName startService(Intent intent) {
		List<ResolveInfo> list = hostContext.getPackageManager().queryIntentServices(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		// Same routing as startActivity: services the host package manager resolves start through
		// the host, the rest through launchService.
		if (list != null && list.size() > 0) {
			return hostContext.startService(intent);
		} else {
			return launchService(intent);
		}
	}

	@Override
	public boolean stopService(Intent intent) {
		List<ResolveInfo> list = hostContext.getPackageManager().queryIntentServices(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		// The same query as startService picks the route, so as long as resolution has not changed
		// an intent is stopped along the path it was started on.
		if (list != null && list.size() > 0) {
			return hostContext.stopService(intent);
		} else {
			return stopService2(intent);
		}
	}
	
	public int allocateWidgetId() {
		int appWidgetId = -1;
		try {
			// Requires the host context to be a Launcher; a failed cast or allocation is caught
			// and -1 is returned.
			appWidgetId = ((Launcher) hostContext).mWidgetHost.allocateAppWidgetId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appWidgetId;
	}
}
