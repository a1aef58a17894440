/*
 * Hosts a plugin activity inside a TabActivity. The base class reads the plugin paths from the
 * launch intent, and initPluginActivity here builds the plugin's context, reuses or creates its
 * Application, instantiates the named activity class, gives it an android.a.g through
 * setActivityManager and hands it to PluginActivityDispatcher. Launch requests from the plugin go
 * through PluginLauncher, with PluginLoaderService as the service host. Any failure ends this host
 * with finish(), after a toast for a missing method or a posted retry task when the plugin source
 * is missing.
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

import com.nd.hilauncherdev.dynamic.manager.PluginThemeResolver;
import com.nd.hilauncherdev.dynamic.loader.PluginLauncher;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * 插件TabActivity
 *
 */
public class PluginLoaderTabActivity extends PluginLoaderTabActivityBase {

    /**
     * One resolver for every tab host in the process.
     */
    private static PluginThemeResolver themeResolver = new PluginThemeResolver();

    /**
     * 启动插件Activity
     *
     * @param absoluteFileName           插件apk的绝对路径
     * @param packageName                插件Apk安装包的包名
     * @param intent
     * @param requestCode
     * @param forStartActivityForResult true:通过startActivityForResult调用
     */
    public static void startPluginActivity(Context context, String absoluteFileName,
                                           String packageName, Intent intent, int requestCode, boolean forStartActivityForResult) {
        PluginLauncher.launchPluginActivity(context, absoluteFileName, packageName, intent, requestCode, forStartActivityForResult);
    }

    /**
     * 启动插件service
     *
     * @param absoluteFileName 插件apk的绝对路径
     * @param packageName      插件Apk安装包的包名
     * @param intent
     */
    public static ComponentName startPluginService(Context context, String absoluteFileName,
                                                   String packageName, Intent intent) {
        return PluginLauncher.startPluginService(PluginLoaderService.class, context, absoluteFileName, packageName, intent);
    }

    //停止启动插件service
    public static boolean stopPluginService(Context context, String absoluteFileName,
                                            String packageName, Intent intent) {
        return PluginLauncher.stopPluginService(PluginLoaderService.class, context, absoluteFileName, packageName, intent);
    }


    /**
     * 载入插件apk中指定的Activity
     *
     * @param appClassName
     * @param pluginActivityName
     * @param savedInstanceState
     * @param data
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void initPluginActivity(String appClassName, String pluginActivityName, Bundle savedInstanceState, Intent data) {
        // The PluginContext constructor may throw PluginSrcNotFoundException and registers
        // pluginClassLoader under dexPath before any plugin class is loaded.
        try {
            //创建插件包环境
            PluginContext mPluginContext = new PluginContext(getApplicationContext(), 0, dexPath, packageName, pluginClassLoader);

            // The Application is cached per dexPath in the LauncherApplication and shared by the
            // plugin's activities; it is created only when the manifest names an application
            // class, otherwise attachPlugin receives null.
            Application app = (Application) launcherApp.getPluginApplication(dexPath);

            if (app == null && appClassName != null && !"".equals(appClassName)) {
                app = (Application) pluginCallbacks.createPluginApplication(pluginClassLoader, appClassName, mPluginContext);
                launcherApp.putPluginApplication(dexPath, app);
            }

            if (pluginActivityName != null && !"".equals(pluginActivityName)) {
                // The class needs a public no-argument constructor; without one getConstructor
                // throws NoSuchMethodException and the toast branch closes this host.
                Class<?> localClass = this.pluginClassLoader.loadClass(pluginActivityName);
                Constructor<?> localConstructor = localClass.getConstructor();
                Object mPlugin = localConstructor.newInstance();

                // Filled before attachPlugin because every lifecycle callback the base class
                // forwards acts on pluginHolder.
                pluginHolder.setPluginClass(localClass);
                pluginHolder.setPluginObject(mPlugin);

                pluginCallbacks.attachPlugin(this, localClass, mPlugin, app, mPluginContext, packageName);

                // A tab plugin must declare a public setActivityManager(LocalActivityManager),
                // since getMethod finds only public methods; if it is missing, the
                // NoSuchMethodException branch shows the toast and finishes.
                Method setActivityManagerMethod = localClass.getMethod("setActivityManager", LocalActivityManager.class);
                setActivityManagerMethod.setAccessible(true);
                // The android.a.g is built from this host, true, dexPath and packageName, and is
                // passed before performCreate so the plugin has it during onCreate.
                setActivityManagerMethod.invoke(mPlugin, new android.a.g(this, true, dexPath, packageName));

                //先调用Activity的setIntent方法
                Activity pluginActivity = (Activity) pluginHolder.getPluginObject();
                // Set before performCreate so the plugin's onCreate can read the intent that
                // launched this host.
                pluginActivity.setIntent(data);

                pluginCallbacks.performCreate(pluginHolder, null);
            }
        } catch (NoSuchMethodException e) {
            Toast.makeText(this, "R.string.dyanmic_plugin_err_coding_wrong", Toast.LENGTH_LONG).show();
            e.printStackTrace();
            finish();
        } catch (PluginSrcNotFoundException e) {
            e.printStackTrace();

            // The retry task is posted to the main thread while this host finishes at once.
            ThreadUtil2.runOnMainThread(new PluginTabRetryTask(this, e));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }


    @Override
    public int getThemeId() {
        // Called from the base onCreate after loadPluginInfo, so dexPath and className already
        // hold the intent's values.
        return themeResolver.resolveThemeId(hostContext, dexPath, className);
    }

    @Override
    public void startPluginActivity(Intent intent, int requestCode, boolean isStartActivityForResult) {
        // Clearing the flag means that if this intent comes back into startActivity, the base
        // class sends it to the system rather than back here.
        intent.putExtra("is_explicit_intent", false);
        startPluginActivity(this, dexPath, packageName, intent, requestCode, isStartActivityForResult);
    }

    @Override
    public ComponentName startPluginService(Intent intent) {
        intent.putExtra("is_explicit_intent", false);
        // Same flag rule as startPluginActivity, so the intent cannot loop back into this method.
        return startPluginService(this, dexPath, packageName, intent);
    }

    @Override
    public boolean stopPluginService(Intent intent) {
        intent.putExtra("is_explicit_intent", false);
        // Same flag rule; the stop request reaches PluginLoaderService through PluginLauncher.
        return stopPluginService(this, dexPath, packageName, intent);
    }
}
