package com.nd.hilauncherdev.dynamic.loader;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.ListActivity;
import android.app.TabActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageParser;

import com.nd.hilauncherdev.dynamic.PluginContext;
import com.nd.hilauncherdev.dynamic.PluginLoaderActivity;
import com.nd.hilauncherdev.dynamic.PluginLoaderActivityGroup;
import com.nd.hilauncherdev.dynamic.PluginLoaderListActivity;
import com.nd.hilauncherdev.dynamic.PluginLoaderTabActivity;
import com.nd.hilauncherdev.dynamic.other.PluginLoaderActivityForShopProcess;
import com.nd.hilauncherdev.dynamic.other.PluginLoaderActivityGroupForShopProcess;
import com.nd.hilauncherdev.dynamic.other.PluginLoaderListActivityForShopProcess;
import com.nd.hilauncherdev.dynamic.other.PluginLoaderTabActivityForShopProcess;

/**
 * 启动插件中的 activity 和 service：插件组件由宿主中对应的加载器 activity / service 承载，
 * 插件文件、优化目录、库目录和类名放在 intent 的 extra 中。
 */
public class PluginLauncher {

	/**
	 * Runs the plugin activity in the launcher's own process.
	 */
	public static void launchPluginActivity(Context ctx, String dexPath, String pkg, Intent intent,
			int requestCode, boolean forResult) {
		startLoader(ctx, dexPath, pkg, intent, requestCode, forResult, false);
	}

	/**
	 * Runs the plugin activity in the theme shop's process.
	 */
	public static void startPluginActivity(Context ctx, String dexPath, String pkg, Intent intent,
			int requestCode, boolean forResult) {
		startLoader(ctx, dexPath, pkg, intent, requestCode, forResult, true);
	}

	public static ComponentName startPluginService(Class<?> loaderService, Context ctx, String dexPath,
			String pkg, Intent intent) {
		return ctx.startService(buildLoaderIntent(loaderService, ctx, dexPath, pkg, intent, className(intent)));
	}

	/**
	 * Asks the loader service to stop the plugin service; the loader service itself keeps
	 * running.
	 */
	public static boolean stopPluginService(Class<?> loaderService, Context ctx, String dexPath, String pkg,
			Intent intent) {
		Intent stop = buildLoaderIntent(loaderService, ctx, dexPath, pkg, intent, className(intent));
		stop.putExtra("stopservice", true);
		return ctx.startService(stop) != null;
	}

	public static boolean resolvePluginService(Class<?> loaderService, Context ctx, String dexPath, String pkg,
			Intent intent) {
		return stopPluginService(loaderService, ctx, dexPath, pkg, intent);
	}

	private static void startLoader(Context ctx, String dexPath, String pkg, Intent intent, int requestCode,
			boolean forResult, boolean shopProcess) {
		String className = className(intent);
		if (className == null || "".equals(className)) {
			PackageParser.Package pack = PluginContext.loadResourceId(dexPath).getPackage();
			className = pack == null ? null : DynamicPluginUtils.getMainActivityName(pack);
		}
		Class<?> loader = loaderActivity(ctx, dexPath, pkg, className, shopProcess);
		Intent target = buildLoaderIntent(loader, ctx, dexPath, pkg, intent, className);
		if (ctx instanceof Activity) {
			if (forResult) {
				((Activity) ctx).startActivityForResult(target, requestCode);
			} else {
				ctx.startActivity(target);
			}
		} else {
			target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ctx.startActivity(target);
		}
	}

	/**
	 * The loader activity has the same kind as the plugin activity: tab, list, group or plain.
	 */
	private static Class<?> loaderActivity(Context ctx, String dexPath, String pkg, String className,
			boolean shopProcess) {
		Class<?> pluginClass = null;
		try {
			pluginClass = PluginContext.createClassLoader(dexPath, DynamicPluginUtils.getDexOptPath(ctx, pkg),
					DynamicPluginUtils.getLibPath(ctx, pkg), null).loadClass(className);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (pluginClass != null && TabActivity.class.isAssignableFrom(pluginClass)) {
			return shopProcess ? PluginLoaderTabActivityForShopProcess.class : PluginLoaderTabActivity.class;
		} else if (pluginClass != null && ActivityGroup.class.isAssignableFrom(pluginClass)) {
			return shopProcess ? PluginLoaderActivityGroupForShopProcess.class : PluginLoaderActivityGroup.class;
		} else if (pluginClass != null && ListActivity.class.isAssignableFrom(pluginClass)) {
			return shopProcess ? PluginLoaderListActivityForShopProcess.class : PluginLoaderListActivity.class;
		}
		return shopProcess ? PluginLoaderActivityForShopProcess.class : PluginLoaderActivity.class;
	}

	private static Intent buildLoaderIntent(Class<?> loader, Context ctx, String dexPath, String pkg,
			Intent intent, String className) {
		Intent target = new Intent(intent);
		target.setClass(ctx, loader);
		target.putExtra("dexpath", dexPath);
		target.putExtra("dexoptpath", DynamicPluginUtils.getDexOptPath(ctx, pkg));
		target.putExtra("libPath", DynamicPluginUtils.getLibPath(ctx, pkg));
		target.putExtra("pkgname", pkg);
		target.putExtra("classname", className);
		return target;
	}

	private static String className(Intent intent) {
		ComponentName component = intent.getComponent();
		return component == null ? null : component.getClassName();
	}
}
