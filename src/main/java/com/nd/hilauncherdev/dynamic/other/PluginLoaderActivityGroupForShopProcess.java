/*
 * Host activity group that runs one plugin activity group loaded from a dex file, and forwards its
 * activity and service launches to PluginLauncher, with PluginLoaderServiceForShopProcess as the
 * service host. initPluginActivity builds a PluginContext and reuses or creates the plugin
 * Application cached per dex path. It then creates the plugin class, attaches it, hands it a g
 * instance through setActivityManager, sets its intent and calls performCreate, in that order. Any
 * failure finishes this host, and a missing plugin source also posts an
 * ActivityGroupPluginErrorTask.
 */
package com.nd.hilauncherdev.dynamic.other;

import android.a.g;
import android.app.Activity;
import android.app.Application;
import android.app.LocalActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.nd.hilauncherdev.dynamic.PluginLoaderActivityGroupBase;
import com.nd.hilauncherdev.dynamic.PluginSrcNotFoundException;
import com.nd.hilauncherdev.dynamic.PluginContext;
import com.nd.hilauncherdev.dynamic.loader.PluginLauncher;
import com.nd.hilauncherdev.dynamic.manager.PluginThemeResolver;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class PluginLoaderActivityGroupForShopProcess extends
		PluginLoaderActivityGroupBase {

	private static PluginThemeResolver sPluginHelper;
	
	static {
		sPluginHelper = new PluginThemeResolver();
	}
	
	public static void startPluginActivity(Context ctx, String dexpath, String pkgname, Intent intent, int resultCode, boolean lauchHistory){
		PluginLauncher.startPluginActivity(ctx, dexpath, pkgname, intent, resultCode, lauchHistory);
	}

	public static ComponentName startPluginService(Context ctx, String dexpath, String pkgname, Intent intent){
		return PluginLauncher.startPluginService(PluginLoaderServiceForShopProcess.class, ctx, dexpath, pkgname, intent);
	}

	public static boolean resolvePluginService(Context ctx, String dexpath, String pkgname, Intent intent){
		return PluginLauncher.resolvePluginService(PluginLoaderServiceForShopProcess.class, ctx, dexpath, pkgname, intent);
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void initPluginActivity(String appClass, String className, Bundle state, Intent intent) {
		try {
			final PluginContext router = 
					new PluginContext(getApplicationContext(), 0, dexPath, pluginPackage, classLoader);
			// launcherApp caches the Application per dex path. If none is cached and appClass is
			// null or empty, pluginApp stays null and is attached as null.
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
				
				// getMethod finds only public methods, inherited ones included. If the plugin has
				// no public setActivityManager(LocalActivityManager), this throws
				// NoSuchMethodException before the intent is set or creation runs.
				final Method methodReflect = localClass2.getMethod("setActivityManager", new Class[] {LocalActivityManager.class});
				methodReflect.setAccessible(true);
				methodReflect.invoke(pluginActivity, new Object[]{new g(this, true, dexPath, pluginPackage)});
				
				((Activity) pluginHolder.getPluginObject()).setIntent(intent);
				// The intent is already set, and performCreate gets null instead of the saved
				// state argument.
				pluginManager.performCreate(pluginHolder, null);
			}
		} catch (NoSuchMethodException e) {
			Toast.makeText(this, "R.string.dyanmic_plugin_err_coding_wrong", Toast.LENGTH_LONG).show();
			e.printStackTrace();
			finish();
		} catch (PluginSrcNotFoundException e){
			e.printStackTrace();
			// The task keeps a reference to this activity and runs separately, so it still
			// executes after the finish call below.
			ThreadUtil2.post(new ActivityGroupPluginErrorTask(this, e));
			finish();
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}

	@Override
	public int getThemeId() {
		// All group hosts share one static resolver, and it gets this host's activity field, dex
		// path and plugin class name.
		return sPluginHelper.resolve(activity, dexPath, pluginClassName);
	}
	
	@Override
	public void startPluginActivity(Intent intent, int resultCode, boolean lauchHistory) {
		// This writes is_explicit_intent=false into the caller's own intent before delegating.
		// Both service methods below do the same.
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
