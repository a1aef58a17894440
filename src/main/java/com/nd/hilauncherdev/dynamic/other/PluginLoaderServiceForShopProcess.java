/*
 * Host Service that runs plugin Service classes from dex files, keeping one live instance per dex
 * path, package and class name in pluginMap. Each start command first reloads the loader fields
 * from the intent's extras. If the stopservice extra is true it destroys the matching instance,
 * and otherwise it creates the instance on first use, wires its contexts, calls its onCreate and
 * then forwards the start to its onStartCommand. Plugin lifecycle methods are found by reflection,
 * so a plugin class needs public initContext(Context), setParentContext(Context), onCreate() and
 * onStartCommand(Intent,int,int).
 */
package com.nd.hilauncherdev.dynamic.other;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.nd.hilauncherdev.dynamic.bean.PluginInstance;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Service插件环境
 */
public class PluginLoaderServiceForShopProcess extends Service {

    /**
     * Keys are dexpath + pkgname + classname joined with no separator. For example "/p.apk",
     * "com.p" and "com.p.S" give "/p.apkcom.pcom.p.S", and a missing extra adds the text null.
     * Values are PluginInstance entries that hold the class and the object.
     */
    private Map pluginMap;

    public PluginLoaderServiceForShopProcess() {
        pluginMap = new HashMap();
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onCreate() {
        super.onCreate();
        if (pluginMap != null)
            pluginMap.clear();
    }

    public int onStartCommand(Intent intent, int flag, int startId) {
        if(intent != null){
            // This must run first, because the stop key reads the dexPath field and
            // startPluginService uses classLoader, and this call replaces both from the current
            // intent.
            initLoader(intent);
            boolean shouldStop = intent.getBooleanExtra("stopservice", false);
            if (shouldStop)
                stopPlugin(dexPath + intent.getStringExtra("pkgname") + intent.getStringExtra("classname"));
            else
                startPluginService(intent);
        }
        // START_STICKY lets the system restart the service after it is killed, possibly with a
        // null intent, and the null check above skips such an intent.
        return START_STICKY;
    }
    
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 停止插件
     */
    public boolean stopService(Intent intent) {
        // This overrides the stopService that Service inherits from Context, so calling it on this
        // object only removes the matching plugin instance and never stops a real service. It
        // always returns false.
        if(intent != null)
            stopPlugin(intent.getStringExtra("dexpath") + intent.getStringExtra("pkgname") + intent.getStringExtra("classname"));
        return false;
    }

    private void stopPlugin(String dexpath){
        if (pluginMap != null && pluginMap.containsKey(dexpath)) {
            // The stored object is cast to Service, so a plugin class has to extend it. onDestroy
            // is called directly, and because the entry is then removed, the next start for this
            // key builds a new instance.
            Service localPluginInstance = (Service)((PluginInstance)pluginMap.get(dexpath)).getPluginObject();
            localPluginInstance.onDestroy();
            pluginMap.remove(dexpath);
        }
    }

    /**
     * These fields hold the loader state of the latest start command, and every initLoader call
     * overwrites them.
     */
    private String dexPath;
    private String dexOptPath;
    private String libPath;
    private DexClassLoader classLoader;
    private void initLoader(Intent intent){
        dexPath = intent.getStringExtra("dexpath");
        dexOptPath = intent.getStringExtra("dexoptpath");
        libPath = intent.getStringExtra("libPath");
        // The loader comes from the static registry in PluginIntentRouter, with null passed as the
        // parent class loader.
        classLoader = PluginIntentRouter.createPluginClassLoader(dexPath, dexOptPath, libPath, null);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private void startPluginService(Intent intent){
        if (intent != null) {
            String dexpath = intent.getStringExtra("dexpath");
            String pkgname = intent.getStringExtra("pkgname");
            String classname = intent.getStringExtra("classname");
            if (classname != null && !"".equals(classname)) {
                try {
                    Object pluginService;
                    Class pluginClass;
                    String key = dexpath + pkgname + classname;
                    // An existing entry is reused as it is, so only onStartCommand runs for a
                    // repeated start.
                    if (pluginMap != null && pluginMap.containsKey(key)) {
                        pluginService = ((PluginInstance) pluginMap.get(key)).getPluginObject();
                        pluginClass = ((PluginInstance) pluginMap.get(key)).getPluginClass();
                    } else {
                        pluginClass = classLoader.loadClass(classname);
                        pluginService = pluginClass.getConstructor().newInstance();
                        PluginInstance localPluginInstance = new PluginInstance();
                        localPluginInstance.setPluginClass(pluginClass);
                        localPluginInstance.setPluginObject(pluginService);
                        // The entry is stored before the init calls below. If one of them throws,
                        // later starts for this key find it cached and skip initContext,
                        // setParentContext and onCreate.
                        pluginMap.put(key, localPluginInstance);
                        //向插件Service类中传递上下文
                        Method localMethod1 = pluginClass.getMethod("initContext", new Class[] { Context.class });
                        localMethod1.setAccessible(true);
                        // The plugin's own context is a PluginIntentRouter built from the dexPath
                        // field and classLoader that initLoader set, so its launches route back
                        // through the shop-process host classes. Building it also registers the
                        // loader again.
                        localMethod1.invoke(pluginService, new Object[] { new PluginIntentRouter(getApplicationContext(), 0, dexPath, pkgname, classLoader) });
                        Method localMethod2 = pluginClass.getMethod("setParentContext", new Class[] { Context.class });
                        localMethod2.setAccessible(true);
                        //将宿主Service设为插件Service的父Context
                        localMethod2.invoke(pluginService, new Object[] { this });
                        Method localMethod3 = pluginClass.getMethod("onCreate");
                        localMethod3.setAccessible(true);
                        localMethod3.invoke(pluginService);
                 } 
                  Method localMethod4 = pluginClass.getMethod("onStartCommand", Intent.class, int.class, int.class);
                    localMethod4.setAccessible(true);
                    // This runs on every start, the first one included, and the plugin always gets
                    // 1 as both flags and startId rather than the values this service received.
                    localMethod4.invoke(pluginService, new Object[] { intent, Integer.valueOf(1), Integer.valueOf(1) });
                } catch (Exception e) {
                    // Errors are only printed, so the service keeps running and the method still
                    // returns START_STICKY.
                    e.printStackTrace();
                }
            }
        }
    }
}
