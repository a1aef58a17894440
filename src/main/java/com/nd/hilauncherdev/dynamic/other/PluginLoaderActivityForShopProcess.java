/*
 * Host activity that runs one plugin activity loaded from a dex file, and forwards the plugin's
 * activity and service launches to PluginLauncher, with PluginLoaderServiceForShopProcess as the
 * service host. initPluginActivity builds a PluginIntentRouter context and reuses or creates the
 * plugin Application cached per dex path. It then creates the plugin class through its public
 * no-argument constructor, attaches it and drives its creation through pluginManager. Any failure
 * closes this host, and a missing plugin source also posts an ActivityPluginErrorTask. Themes come
 * from one PluginThemeResolver shared by all instances.
 */
package com.nd.hilauncherdev.dynamic.other;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.hilauncherdev.dynamic.PluginLoaderActivityBase;
import com.nd.hilauncherdev.dynamic.PluginSrcNotFoundException;
import com.nd.hilauncherdev.dynamic.loader.PluginLauncher;
import com.nd.hilauncherdev.dynamic.manager.PluginThemeResolver;
import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

import java.lang.reflect.Constructor;

public class PluginLoaderActivityForShopProcess extends PluginLoaderActivityBase {

	private static PluginThemeResolver sPluginHelper;
	
	static {
		sPluginHelper = new PluginThemeResolver();
	}
	
	public static void startPluginActivity(Context ctx, String dexpath, String pkgname, Intent intent, int resultCode, boolean isLaunchHistory){
		PluginLauncher.startPluginActivity(ctx, dexpath, pkgname, intent, resultCode, isLaunchHistory);
	}

	public static ComponentName startPluginService(Context ctx, String dexpath, String pkgname, Intent intent){
		return PluginLauncher.startPluginService(PluginLoaderServiceForShopProcess.class, ctx, dexpath, pkgname, intent);
	}

	public static boolean resolvePluginService(Context ctx, String dexpath, String pkgname, Intent intent){
		return PluginLauncher.resolvePluginService(PluginLoaderServiceForShopProcess.class, ctx, dexpath, pkgname, intent);
	}
	
	@Override
	public void initPluginActivity(String appClass, String className, Bundle state, Intent intent) {
		try {
			final PluginIntentRouter router = 
					new PluginIntentRouter(getApplicationContext(), 0, dexPath, pluginPackage, classLoader);
			// launcherApp caches the Application per dex path, so activities from one dex share
			// it. If none is cached and appClass is null or empty, pluginApp stays null and is
			// attached as null.
			Application pluginApp = launcherApp.getPluginApplication(dexPath);
			//实例化插件应用程序类
			if (pluginApp == null
					&& appClass != null && !"".equals(appClass)) {
				pluginApp = (Application) pluginManager.createApplication(classLoader, appClass, router);
				launcherApp.putPluginApplication(dexPath, pluginApp);
			}
	
			if (className != null && !"".equals(className)) {
				Class<?> localClass2 = classLoader.loadClass(className);
				Constructor<?> localConstructor = 
						localClass2.getConstructor();
				Object pluginActivity = localConstructor.newInstance();
				pluginHolder.setPluginClass(localClass2);
				pluginHolder.setPluginObject(pluginActivity);
				
				pluginManager.attachPluginActivity(this, 
						localClass2, pluginActivity, pluginApp, router, pluginPackage);
				((Activity) pluginActivity).setIntent(intent);
				// The intent is set before performCreate so it is already in place when creation
				// runs. The saved state argument is never used here, because performCreate gets
				// null.
				pluginManager.performCreate(pluginHolder, null);
			}
		} catch (NoSuchMethodException e) {
			// R.string.dyanmic_plugin_err_coding_wrong
			ToastUtil.showToast(this, 2131296584);
			e.printStackTrace();
			finish();
		} catch (PluginSrcNotFoundException e){
			e.printStackTrace();
			// The task keeps a reference to this activity and runs separately, so it still
			// executes after the finish call below.
			ThreadUtil2.post(new ActivityPluginErrorTask(this, e));
			finish();
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}
	
	@Override
	public int getThemeId() {
		return sPluginHelper.resolve(activity, dexPath, pluginClassName);
	}

	@Override
	public void startPluginActivity(Intent intent, int resultCode, boolean lauchHistory) {
		// This writes is_explicit_intent=false into the caller's own intent before the static
		// launcher gets it. Both service methods below do the same.
		intent.putExtra("is_explicit_intent", false);
		startPluginActivity(this, dexPath, pluginPackage, intent, resultCode, lauchHistory);
	}
	
	@Override
	public ComponentName startPluginService(Intent service) {
		service.putExtra("is_explicit_intent", false);
		return startPluginService(this, dexPath, pluginPackage, service);
	}

	@Override
	public boolean stopPluginService(Intent service) {
		service.putExtra("is_explicit_intent", false);
		return resolvePluginService(this, dexPath, pluginPackage, service);
	}
}
