/*
 * Hosts one plugin activity loaded from a plugin file and relays the host's lifecycle to it. The
 * base class reads the plugin location from the launch intent, builds the class loader and then
 * calls initPluginActivity here. That method reuses or creates the plugin's Application,
 * instantiates the plugin activity and runs its onCreate. Static helpers start plugin activities
 * and services through PluginLauncher, always with PluginLoaderService as the service host, and
 * loadPlugins delivers a boot broadcast to every plugin's receiver.
 */
package com.nd.hilauncherdev.dynamic;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.hilauncherdev.dynamic.loader.DynamicPluginUtils;
import com.nd.hilauncherdev.dynamic.loader.PluginLauncher;
import com.nd.hilauncherdev.dynamic.manager.PluginThemeResolver;
import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Method;

public class PluginLoaderActivity extends PluginLoaderActivityBase {

    /**
     * Shared by all instances of this host; getThemeId is its only user.
     */
    private static PluginThemeResolver pluginResolver = new PluginThemeResolver();

    /**
     * 遍历指定目录下的插件文件，以BOOT_COMPLETED广播调用各插件接收者的onReceive
     */
    public static void loadPlugins(Context ctx, final String rootdir) {
        try {
            File dexfiles = new File(rootdir);
            // listFiles returns null when rootdir is not a readable directory; the loop then
            // throws a NullPointerException, which the outer catch absorbs, so no plugin is
            // loaded.
            File[] dexs = dexfiles.listFiles(new PluginFileFilter());
            for (File f : dexs) {
                // The inner try keeps one broken plugin from stopping the loop, so the remaining
                // files are still processed.
                try {
                Intent intent = new Intent(Intent.ACTION_BOOT_COMPLETED);
                String targetPkgPath = f.getAbsolutePath();
                String targetPkg = DynamicPluginUtils.getPackageNameByFileName(f.getName());
                // The receiver class is picked from the plugin's parsed package by matching it
                // against this BOOT_COMPLETED intent.
                String className = DynamicPluginUtils.getReceiverClassName(intent,
                        DynamicPluginUtils.parsePackage(targetPkgPath));
                // Each plugin gets its own class loader, with dex-opt and native-library
                // directories derived from its package name.
                DexClassLoader cl = PluginContext.createClassLoader(targetPkgPath, DynamicPluginUtils
                        .getDexOptPath(ctx, targetPkg),
                        DynamicPluginUtils.getLibPath(ctx, targetPkg), null);
                Class<?> contentProviderClass = cl.loadClass(className);
                // The receiver must have a public no-argument constructor; otherwise the inner
                // catch logs the error and skips this plugin.
                Object object = contentProviderClass.getConstructor().newInstance();
                // The receiver gets a PluginContext that wraps the host context together with this
                // plugin's path, package and class loader, instead of the raw host context.
                PluginContext pluginContext = new PluginContext(ctx, 0, targetPkgPath, targetPkg,
                        cl);
                // 调用onReceive()
                Method createMethod = contentProviderClass.getMethod("onReceive", Context.class,
                        Intent.class);
                createMethod.setAccessible(true);
                createMethod.invoke(object, pluginContext, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The static launch helpers only delegate to PluginLauncher; the instance methods at the end
     * call them with this host's dexPath and pluginPackage.
     */
    public static void launchPluginActivity(Context ctx, String targetPkgPath, String pkg,
            Intent inIntent, int requestCode, boolean autofit) {
        PluginLauncher.launchPluginActivity(ctx, targetPkgPath, pkg, inIntent, requestCode, autofit);
    }

    /**
     * 在外部以显式建立intent启动服务
     */
    public static ComponentName startPluginService(Context context, String targetPkgPath,
            String pkg, Intent inIntent) {
        return PluginLauncher.startPluginService(PluginLoaderService.class, context, targetPkgPath, pkg,
                inIntent);
    }

    public static boolean stopPluginService(Context mContext, String dexPath,
            String pluginPackage2, Intent inintent) {
        return PluginLauncher.stopPluginService(PluginLoaderService.class, mContext, dexPath, pluginPackage2,
                inintent);
    }

    /**
     * 初始化Activity
     *
     * @param pluginAppClassName
     * @param pluginClassName
     * @param savedInstanceState
     * @param intent
     */
    @Override
    public void initPluginActivity(String pluginAppClassName, String pluginClassName,
            Bundle savedInstanceState, Intent intent) {
        // The plugin's Application is cached in launcherApp per dexPath, so all activities from
        // one plugin file share one instance. A new one is created only when none is cached and
        // the manifest names an application class; otherwise app stays null and is passed on as
        // null.
        try {
            Object objInstance;
            PluginContext pContext = new PluginContext(getApplicationContext(), 0,
                    dexPath, pluginPackage, classLoader);
            Application app = launcherApp.getPluginApplication(dexPath);
            if (app == null
                    && pluginAppClassName != null
                    && !"".equals(pluginAppClassName)) {
                app = pluginManager.createApplication(classLoader, pluginAppClassName, pContext);
                launcherApp.putPluginApplication(dexPath, app);
            }

            // If no class came from the intent and no main activity was found, nothing is
            // instantiated and pluginHolder stays empty.
            if (pluginClassName != null && !"".equals(pluginClassName)) {
                Class<?> targetActivityClass = classLoader.loadClass(pluginClassName);
                // A plugin activity without a public no-argument constructor raises
                // NoSuchMethodException and ends in the toast-and-finish branch below.
                objInstance = targetActivityClass.getConstructor().newInstance();

                // The holder keeps the class and instance for the base class, which uses them to
                // forward lifecycle, key, touch and back events.
                pluginHolder.setPluginClass(targetActivityClass);
                pluginHolder.setPluginInstance(objInstance);

                // 开始初始化
                pluginManager.initActivity(this, targetActivityClass, objInstance,
                        app, pContext, pluginPackage);

                ((Activity) objInstance).setIntent(intent);

                // 调用插件的onCreate()
                pluginManager.performCreate(pluginHolder, null);
            }

        } catch (NoSuchMethodException e) {
            // A missing constructor or method is reported as a plugin coding error: a toast is
            // shown, then the host closes.
            ToastUtil.show(this, R.string.dyanmic_plugin_err_coding_wrong);
            e.printStackTrace();
            finish();
        } catch (PluginSrcNotFoundException e) {
            e.printStackTrace();
            // When the plugin source is missing, a retry task gets this activity and the exception
            // and runs through ThreadUtil2, while this host finishes at once.
            ThreadUtil2.execute(new PluginActivityRetryTask(this, e));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public int getThemeId() {
        // Called from the base onCreate after loadPluginFromIntent, so dexPath and pluginClassName
        // are already filled in when the theme is resolved.
        return pluginResolver.resolveTheme(this.activity, dexPath, pluginClassName);
    }

    @Override
    public void startPluginActivity(Intent intent, int requestCode, boolean autofit) {
        // The base class sends an intent here only when is_explicit_intent is true. Clearing it
        // means that if the same intent later passes through startActivity again, it takes the
        // normal framework path.
        intent.putExtra("is_explicit_intent", false);
        launchPluginActivity(this, dexPath, pluginPackage, intent, requestCode, autofit);
    }

    @Override
    public ComponentName startPluginService(Intent intent) {
        intent.putExtra("is_explicit_intent", false);
        return startPluginService(this, dexPath, pluginPackage, intent);
    }

    @Override
    public boolean stopPluginService(Intent intent) {
        intent.putExtra("is_explicit_intent", false);
        return stopPluginService(this, dexPath, pluginPackage, intent);
    }
}
