/*
 * Host list activity that runs one plugin list activity loaded from a dex file, and forwards its
 * activity and service launches to PluginLauncher, with PluginLoaderServiceForShopProcess as the
 * service host. initPluginActivity builds a PluginContext from packageName and pluginClassLoader,
 * and reuses or creates the plugin Application cached per dex path. It then creates the plugin
 * class, stores it in pluginHolder, attaches it, sets its intent and calls performCreate through
 * pluginCallbacks. Any failure finishes this host, and a missing plugin source also posts a
 * ListActivityPluginErrorTask.
 */
package com.nd.hilauncherdev.dynamic.other;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.nd.hilauncherdev.dynamic.PluginLoaderListActivityBase;
import com.nd.hilauncherdev.dynamic.PluginSrcNotFoundException;
import com.nd.hilauncherdev.dynamic.PluginContext;
import com.nd.hilauncherdev.dynamic.loader.PluginLauncher;
import com.nd.hilauncherdev.dynamic.manager.PluginThemeResolver;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

import java.lang.reflect.Constructor;

public class PluginLoaderListActivityForShopProcess extends PluginLoaderListActivityBase {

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
			// This constructor can throw PluginSrcNotFoundException, which skips all the steps
			// below and goes to the error-task branch.
			PluginContext router = new PluginContext(getApplicationContext(), 0, dexPath, packageName, pluginClassLoader);
			// launcherApp caches the Application per dex path, so a second list activity from the
			// same dex reuses it. With no cached one and an empty appClass, pluginApp stays null.
			Application pluginApp = launcherApp.getPluginApplication(dexPath);
			//实例化插件应用程序类
			if (pluginApp == null && appClass != null && !"".equals(appClass)) {
				pluginApp = (Application) pluginCallbacks.createApplication(pluginClassLoader, appClass, router);
				launcherApp.putPluginApplication(dexPath, pluginApp);
			}
			if (className != null && !"".equals(className)) {
				//根据类名及类加载器初始化并实例化插件Activity对象
				Class<?> localClass2 = pluginClassLoader.loadClass(className);
				// If there is no public no-argument constructor, NoSuchMethodException goes to the
				// toast branch.
				Constructor<?> localConstructor = localClass2.getConstructor();
				Object pluginActivity = localConstructor.newInstance();
				//将实例化的插件Activity及其对应的类保存到pluginHolder容器中
				pluginHolder.setPluginClass(localClass2);
				pluginHolder.setPluginObject(pluginActivity);
				//将插件Activity的实例、类、应用实例及上下文的包装类交由pluginCallbacks处理
				pluginCallbacks.attachPluginActivity(this, localClass2, pluginActivity, pluginApp, router, PluginLoaderListActivityForShopProcess.this.packageName);
				
				((Activity) pluginHolder.getPluginObject()).setIntent(intent);
				
				// This runs after setIntent, so the intent is in place, and it gets null instead
				// of the saved state argument.
				pluginCallbacks.performCreate(pluginHolder, null);
			}
		} catch (NoSuchMethodException e) {
			Toast.makeText(this, "R.string.dyanmic_plugin_err_coding_wrong", Toast.LENGTH_LONG).show();
			e.printStackTrace();
			finish();
		} catch (PluginSrcNotFoundException e){
			e.printStackTrace();
			// The task reads hostContext from this activity when it runs, which happens separately
			// and after the finish call below.
			ThreadUtil2.post(new ListActivityPluginErrorTask(this, e));
			finish();
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}
	
	@Override
	public int getThemeId() {
		// The theme is resolved from hostContext and className, not from the activity field that
		// the activity and group hosts use.
		return sPluginHelper.resolve(hostContext, dexPath, className);
	}
	
	@Override
	public void startPluginActivity(Intent intent, int resultCode, boolean lauchHistory) {
		// This writes is_explicit_intent=false into the caller's own intent before delegating.
		// Both service methods below do the same.
		intent.putExtra("is_explicit_intent", false);
		startPluginActivity(this, dexPath, packageName, intent, resultCode, lauchHistory);
	}

	@Override
	public ComponentName startPluginService(Intent service) {
		service.putExtra("is_explicit_intent", false);
		return startPluginService(this, dexPath, packageName, service);
	}

	@Override
	public boolean stopPluginService(Intent service) {
		service.putExtra("is_explicit_intent", false);
		return resolvePluginService(this, dexPath, packageName, service);
	}

}
