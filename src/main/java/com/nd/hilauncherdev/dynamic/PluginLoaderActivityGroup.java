/*
 * Hosts a plugin activity inside an ActivityGroup so that the plugin can run child activities.
 * initPluginActivity reuses or creates the plugin Application, instantiates the plugin activity
 * and attaches it through the dispatcher. It then gives the plugin a LocalActivityManager by
 * calling its setActivityManager method, sets the intent and runs the plugin's onCreate. Static
 * helpers start activities and services through PluginLauncher with PluginLoaderService.
 */
package com.nd.hilauncherdev.dynamic;

import android.app.Activity;
import android.app.Application;
import android.app.LocalActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.nd.hilauncherdev.dynamic.loader.PluginLauncher;
import com.nd.hilauncherdev.dynamic.manager.PluginThemeResolver;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

import java.lang.reflect.Method;

public class PluginLoaderActivityGroup extends PluginLoaderActivityGroupBase {

    /**
     * Used only by getThemeId, which the base onCreate calls before initPluginActivity.
     */
    private static PluginThemeResolver pluginResolver = new PluginThemeResolver();

    public static void launchPluginActivity(Context ctx, String targetPkgPath, String pkg,
            Intent intent, int resultCode, boolean fullscreen) {
        PluginLauncher.launchPluginActivity(ctx, targetPkgPath, pkg, intent, resultCode, fullscreen);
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
        try {
            Object objInstance;
            Application app = (Application) launcherApp.getPluginApplication(dexPath);
            PluginContext pContext = new PluginContext(getApplicationContext(), 0, dexPath,
                    pluginPackage, classLoader);
            // An Application is created only when none is cached for dexPath and the manifest
            // names one; the new instance is cached for later hosts.
            if (app == null && pluginAppClassName != null
                    && !"".equals(pluginAppClassName)) {
                app = pluginManager.createApplication(classLoader, pluginAppClassName, pContext);
                launcherApp.putPluginApplication(dexPath, app);
            }
            if (pluginClassName != null && !"".equals(pluginClassName)) {
                Class<?> targetActivityClass = classLoader.loadClass(pluginClassName);
                // The plugin activity needs a public no-argument constructor, or the
                // NoSuchMethodException branch closes the host.
                objInstance = targetActivityClass.getConstructor().newInstance();
                pluginHolder.setPluginClass(targetActivityClass);
                pluginHolder.setPluginInstance(objInstance);
                // 开始初始化
                pluginManager.initActivity(this, targetActivityClass, objInstance, app,
                        pContext, pluginPackage);
                // The plugin class must have a public setActivityManager(LocalActivityManager)
                // method, declared or inherited. Without one the NoSuchMethodException branch
                // shows a toast and finishes, so a plain plugin activity cannot run in this host.
                Method method = targetActivityClass.getMethod("setActivityManager",
                        LocalActivityManager.class);
                method.setAccessible(true);
                // The manager passed in is an android.a.g built from this host, true, dexPath and
                // pluginPackage. This happens after initActivity and before the plugin's onCreate.
                method.invoke(objInstance, new android.a.g(this, true, dexPath,
                        pluginPackage));
                ((Activity) pluginHolder.getPluginInstance()).setIntent(intent);

                // 调用插件的onCreate()
                pluginManager.performCreate(pluginHolder, null);

            }

        } catch (NoSuchMethodException e) {
            Toast.makeText(this, "R.string.dyanmic_plugin_err_coding_wrong", Toast.LENGTH_LONG)
                    .show();
            e.printStackTrace();
            finish();
        } catch (PluginSrcNotFoundException e) {
            e.printStackTrace();
            // A missing plugin source starts PluginGroupRetryTask on ThreadUtil2 with this host
            // and the exception, then finishes.
            ThreadUtil2.execute(new PluginGroupRetryTask(this, e));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

    }

    @Override
    public int getThemeId() {
        // Resolved from the plugin file and activity class that the base class read from the
        // intent.
        return pluginResolver.resolveTheme(this.activity, dexPath, pluginClassName);
    }

    @Override
    public void startPluginActivity(Intent intent, int requestCode, boolean autofit) {
        // Clearing is_explicit_intent keeps the relaunched intent from being redirected again if
        // it passes back through the base startActivity.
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
