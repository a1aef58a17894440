/*
 * Base for the list host: it reads the plugin's dex, optimised-dex and native library paths from
 * the launch intent, builds a DexClassLoader and parsed package info, applies a theme, and then
 * lets the subclass create the plugin activity. After that every lifecycle, result, key, back and
 * state callback is forwarded to the plugin held in pluginHolder through PluginActivityDispatcher,
 * after the ListActivity super call. Start and stop calls whose intent carries the
 * is_explicit_intent extra go to the subclass's plugin launch methods instead of the system.
 */
package com.nd.hilauncherdev.dynamic;

import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageParser;
import android.os.Bundle;
import android.view.KeyEvent;

import com.nd.hilauncherdev.dynamic.bean.PluginHolder;
import com.nd.hilauncherdev.dynamic.loader.DynamicPluginUtils;
import com.nd.hilauncherdev.dynamic.loader.PluginActivityDispatcher;
import com.nd.hilauncherdev.launcher.LauncherApplication;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Method;

public abstract class PluginLoaderListActivityBase extends ListActivity implements PluginLoaderHost {

    protected DexClassLoader pluginClassLoader;

    private String appClassName;
    private String libPath;

    protected String dexPath;
    private String dexOptPath;
    protected String packageName;
    protected String className;
    protected LauncherApplication launcherApp;

    //当前宿主上下文
    public Context hostContext;
    /**
     * Created in onCreate before anything is forwarded; every lifecycle override relies on it
     * being set.
     */
    protected PluginActivityDispatcher pluginCallbacks;
    /**
     * Holds nothing until the subclass sets the plugin class and object in initPluginActivity.
     */
    protected PluginHolder pluginHolder = new PluginHolder();
    private int themeId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before getThemeId, which the subclass resolves with hostContext.
        hostContext = this;
        pluginCallbacks = new PluginActivityDispatcher();
        Intent data = getIntent();
        // With no intent, dexPath, className and the class loader stay null and the subclass is
        // still called with those nulls.
        if (data != null) {
            loadPluginInfo(data);
        }

        //通过dexPath，classname 设置插件主题
        this.themeId = getThemeId();
        //设置与插件相关的主题
        setTheme(themeId);
        // loadPluginInfo has already filled dexPath and className for the theme lookup, and the
        // theme is applied before the plugin activity exists; launcherApp must be assigned before
        // initPluginActivity, which caches the plugin Application in it.
        launcherApp = (LauncherApplication) this.getApplication();
        initPluginActivity(appClassName, className, savedInstanceState, data);
    }

    protected void loadPluginInfo(Intent data) {
        dexPath = data.getStringExtra("dexpath");
        dexOptPath = data.getStringExtra("dexoptpath");
        libPath = data.getStringExtra("libPath");
        className = data.getStringExtra("classname");
        // A null parent makes class lookups fall back to the boot class loader, not the host app's
        // loader.
        pluginClassLoader = PluginContext.createClassLoader(dexPath, dexOptPath, libPath, null);

        // Reads the parsed manifest for dexPath; if it has no package, packageName and
        // appClassName stay null.
        PackageParser.Package pkgInfo = PluginContext.loadResourceId(dexPath).getPackage();
        if (pkgInfo != null) {
            packageName = pkgInfo.packageName;
            appClassName = pkgInfo.applicationInfo.className;
            // An intent with no class name opens the plugin's default activity, chosen by
            // DynamicPluginUtils from the parsed package.
            if (className == null || "".equals(className)) {
                className = DynamicPluginUtils.getDefaultActivityName(pkgInfo);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        pluginCallbacks.performResume(pluginHolder);
    }

    @Override
    public void startActivity(Intent intent) {
        // The extra marks an intent meant for the plugin. Example: an intent with
        // is_explicit_intent=true goes to startPluginActivity(intent, 0, false); without it the
        // normal Activity path runs.
        if (intent.getBooleanExtra("is_explicit_intent", false)) {
            startPluginActivity(intent, 0, false);
        } else {
            super.startActivity(intent);
        }
    }

    @Override
    public ComponentName startService(Intent intent) {
        if (intent.getBooleanExtra("is_explicit_intent", false)) {
            return startPluginService(intent);
        } else {
            return super.startService(intent);
        }
    }

    @Override
    public boolean stopService(Intent intent) {
        if (intent.getBooleanExtra("is_explicit_intent", false)) {
            return stopPluginService(intent);
        } else {
            return super.stopService(intent);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // The real requestCode is passed on with true, so the plugin launch is handled as a
        // for-result call.
        if (intent.getBooleanExtra("is_explicit_intent", false)) {
            startPluginActivity(intent, requestCode, true);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each forwarded callback runs after the super call, so the host's own state is updated
        // before the plugin sees the event.
        super.onActivityResult(requestCode, resultCode, data);
        pluginCallbacks.performActivityResult(pluginHolder, requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pluginCallbacks.performPause(pluginHolder);
    }

    @Override
    protected void onStop() {
        super.onStop();
        pluginCallbacks.performStop(pluginHolder);
    }

    @Override
    protected void onStart() {
        super.onStart();
        pluginCallbacks.performStart(pluginHolder);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pluginCallbacks.performDestroy(pluginHolder);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        pluginCallbacks.performRestart(pluginHolder);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        pluginCallbacks.performNewIntent(pluginHolder, intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back and Menu are offered to the plugin; if it returns false the host's default
        // handling runs, so true is the only value returned from the handled branch.
        if (keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_MENU) {
            boolean handled = pluginCallbacks.performKeyDown(pluginHolder, keyCode, event);
            if (!handled) {
                return super.onKeyDown(keyCode, event);
            }
            return handled;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        if (pluginHolder != null) {
            try {
                //插件的方法可能是 protected
                Method pluginOnBackPressed = pluginHolder.getPluginClass().getDeclaredMethod("onBackPressed");
                pluginOnBackPressed.setAccessible(true);
                pluginOnBackPressed.invoke(pluginHolder.getPluginObject());
            } catch (NoSuchMethodException e) {
                super.onBackPressed();
            } catch (Exception e) {
                // Any other failure inside the plugin's method is printed, and the back press has
                // no further effect.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        pluginCallbacks.performRestoreInstanceState(pluginHolder, savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        pluginCallbacks.performSaveInstanceState(pluginHolder, outState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        pluginCallbacks.performWindowFocusChanged(pluginHolder, hasFocus);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        pluginCallbacks.performPostCreate(pluginHolder, savedInstanceState);
    }
}
