/*
 * Abstract ActivityGroup host for a plugin activity, with the same flow as
 * PluginLoaderActivityBase. onCreate loads the plugin location and class loader from the intent,
 * parses the package, sets the theme and calls the subclass's initPluginActivity. Lifecycle
 * callbacks run super first and then forward to the plugin through PluginActivityDispatcher.
 * Intents flagged is_explicit_intent are redirected to the subclass's plugin launch methods.
 * Unlike the activity base, onActivityResult and onKeyDown are not final here, and touch events
 * are not forwarded.
 */
package com.nd.hilauncherdev.dynamic;

import android.app.ActivityGroup;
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

public abstract class PluginLoaderActivityGroupBase extends ActivityGroup implements PluginLoaderHost {

    /**
     * Built from the intent extras in loadPluginFromIntent; it stays null if there was no intent.
     */
    protected DexClassLoader classLoader;
    public Context activity;
    /* 以下为每个插件要加载的类信息 */
    /**
     * 插件的dex路径
     */
    protected String dexPath;
    /**
     * dexpath的dexopt文件路径
     */
    private String dexOptPath;
    /**
     * dexpath的so文件路径
     */
    private String libPath;
    /**
     * 插件的activity类名
     */
    protected String pluginClassName;
    /**
     * dexPath的包名
     */
    protected String pluginPackage;
    /**
     * 插件的application类名
     */
    private String pluginAppClassName;
    /**
     * Never null; filled by the subclass's initPluginActivity and used by every forwarding
     * callback.
     */
    protected PluginHolder pluginHolder = new PluginHolder();
    /**
     * 插件管理
     */
    protected PluginActivityDispatcher pluginManager;
    /**
     * Holds the theme id applied in onCreate.
     */
    private int themeResId = 0;
    protected LauncherApplication launcherApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        pluginManager = new PluginActivityDispatcher();
        Intent intent = getIntent();
        if (intent != null) {
            loadPluginFromIntent(intent);
        }
        // getThemeId uses dexPath and pluginClassName, so it must run after loadPluginFromIntent.
        // The theme is applied before the plugin's onCreate creates any views.
        themeResId = getThemeId();
        setTheme(themeResId);
        // Assumes the process application is a LauncherApplication; any other type throws
        // ClassCastException.
        launcherApp = (LauncherApplication) getApplication();

        initPluginActivity(pluginAppClassName, pluginClassName, savedInstanceState, intent);
    }

    /**
     * 从intent里面读取设置插件内容
     *
     * @param intent
     */
    protected void loadPluginFromIntent(Intent intent) {
        dexPath = intent.getStringExtra("dexpath");
        dexOptPath = intent.getStringExtra("dexoptpath");
        libPath = intent.getStringExtra("libPath");
        pluginClassName = intent.getStringExtra("classname");
        // The class loader is built before parsing, so it exists even when no package can be
        // parsed.
        classLoader = PluginContext.createClassLoader(dexPath, dexOptPath, libPath, null);
        // If parsing gives no package, pluginPackage and pluginAppClassName stay null.
        PackageParser.Package pack = PluginContext.loadResourceId(dexPath).getPackage();
        if (pack != null) {

            pluginPackage = pack.packageName;
            pluginAppClassName = pack.applicationInfo.className;
            // With no class in the intent, the manifest's main activity is used.
            if (pluginClassName == null || "".equals(pluginClassName)) {
                pluginClassName = DynamicPluginUtils.getMainActivityName(pack);
            }

        }
    }

    /**
     * onResume
     */
    @Override
    protected void onResume() {
        super.onResume();
        pluginManager.performResume(pluginHolder);
    }

    /**
     * 封装的辅助方法 主要为startActivity等方法的扩展
     */

    @Override
    public void startActivity(Intent intent) {
        // The flag defaults to false, so only intents explicitly marked true are redirected to the
        // plugin launcher, with request code 0 and autofit false.
        boolean flag = intent.getBooleanExtra("is_explicit_intent", false);
        if (flag)
            startPluginActivity(intent, 0, false);
        else
            super.startActivity(intent);
    }

    @Override
    public ComponentName startService(Intent intent) {
        boolean flag = intent.getBooleanExtra("is_explicit_intent", false);
        if (flag)
            return startPluginService(intent);
        else
            return super.startService(intent);
    }

    @Override
    public boolean stopService(Intent intent) {
        boolean flag = intent.getBooleanExtra("is_explicit_intent", false);
        if (flag)
            return stopPluginService(intent);
        else
            return super.stopService(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        boolean flag = intent.getBooleanExtra("is_explicit_intent", false);
        // The redirect passes the caller's request code and autofit true.
        if (flag)
            startPluginActivity(intent, requestCode, true);
        else
            super.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pluginManager.performActivityResult(pluginHolder, requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pluginManager.performPause(pluginHolder);
    }

    @Override
    protected void onStop() {
        super.onStop();
        pluginManager.performStop(pluginHolder);
    }

    @Override
    protected void onStart() {
        super.onStart();
        pluginManager.performStart(pluginHolder);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pluginManager.performDestroy(pluginHolder);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        pluginManager.performRestart(pluginHolder);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        pluginManager.performNewIntent(pluginHolder, intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_BACK:
                result = pluginManager.performKeyDown(pluginHolder, keyCode, event);
                if (!result) {
                    result = super.onKeyDown(keyCode, event);
                }
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        if (pluginHolder != null) {
            try {
                // Only an onBackPressed declared by the plugin class itself is found. When found,
                // it replaces the host's back handling completely; other errors are logged and the
                // press is dropped.
                Method method = pluginHolder.getPluginClass().getDeclaredMethod("onBackPressed");
                method.setAccessible(true);
                method.invoke(pluginHolder.getPluginInstance());
            } catch (NoSuchMethodException me) {
                super.onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        pluginManager.performRestoreInstanceState(pluginHolder, savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        pluginManager.performSaveInstanceState(pluginHolder, outState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Forwards focus changes to the plugin without calling super.
        pluginManager.performWindowFocusChanged(pluginHolder, hasFocus);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        pluginManager.performPostCreate(pluginHolder, savedInstanceState);
    }

}
