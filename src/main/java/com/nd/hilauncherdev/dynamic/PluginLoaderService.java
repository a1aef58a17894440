/*
 * Runs plugin services inside one host Service. Each start command reloads the plugin paths and
 * class loader, then either creates and starts the named plugin service class through reflection
 * or, when the stopservice extra is true, destroys it. Live plugin services are kept in
 * loadedPlugins under a key joining dex path, package name and class name, so a repeated start
 * reuses the existing object and only calls its onStartCommand again.
 */
package com.nd.hilauncherdev.dynamic;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.nd.hilauncherdev.dynamic.bean.PluginInstance;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 插件 service
 *
 */
public class PluginLoaderService extends Service {

    /**
     * Key format is dexpath + pkgname + classname; for example "a.apk", "com.p" and "com.p.Svc"
     * give "a.apkcom.pcom.p.Svc", and a missing extra adds the text "null".
     */
    private Map<String, PluginInstance> loadedPlugins = new HashMap<String, PluginInstance>();
    private String dexPath;
    private String dexOptPath;
    private String libPath;
    /**
     * Replaced on every start command by loadPluginPaths, so it always belongs to the most recent
     * intent.
     */
    private DexClassLoader pluginClassLoader;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Each lifetime of this service starts with no plugin services loaded.
        if (loadedPlugins != null) {
            loadedPlugins.clear();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            loadPluginPaths(intent);
            if (intent.getBooleanExtra("stopservice", false)) {
                stopPlugin(intent);
            } else {
                startPlugin(intent);
            }
        }
        // START_STICKY asks the system to restart this service after it is killed; such a restart
        // can deliver a null intent, which the check above ignores.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing only drops the references; onDestroy is not called on the plugin services here.
        if (loadedPlugins != null) {
            loadedPlugins.clear();
        }
    }

    @Override
    public boolean stopService(Intent name) {
        if (name != null) {
            stopPlugin(name);
        }
        return false;
    }

    private void stopPlugin(Intent name) {
        // Built from the same three extras as startPlugin, so a stop intent must carry the same
        // dexpath, pkgname and classname to match.
        String key = buildPluginKey(name);
        if (loadedPlugins != null && loadedPlugins.containsKey(key)) {
            // The stored object is cast to Service and its onDestroy runs before the entry is
            // removed; an unknown key does nothing.
            PluginInstance instance = loadedPlugins.get(key);
            ((Service) instance.getPluginObject()).onDestroy();
            loadedPlugins.remove(key);
        }
    }

    private void loadPluginPaths(Intent intent) {
        dexPath = intent.getStringExtra("dexpath");
        dexOptPath = intent.getStringExtra("dexoptpath");
        libPath = intent.getStringExtra("libPath");
        // Rebuilt from the dexpath, dexoptpath and libPath extras on every command, including stop
        // commands.
        pluginClassLoader = PluginContext.createClassLoader(dexPath, dexOptPath, libPath, null);
    }

    private void startPlugin(Intent intent) {

        if (intent == null) {
            return;
        }

        String pluginDexPath = intent.getStringExtra("dexpath");
        String pluginPkgName = intent.getStringExtra("pkgname");
        String pluginClassName = intent.getStringExtra("classname");
        // An intent with no class name starts nothing.
        if (pluginClassName == null || "".equals(pluginClassName)) {
            return;
        }

        try {
            Class<?> svrClass = null;
            Object svrObject = null;
            String key = pluginDexPath + pluginPkgName + pluginClassName;
            PluginInstance instance = null;
            // A cached instance skips creation and setup; only the onStartCommand call below runs
            // again.
            if (loadedPlugins != null && loadedPlugins.containsKey(key)) {
                instance = loadedPlugins.get(key);
                svrObject = instance.getPluginObject();
                svrClass = instance.getPluginClass();
            } else {
                svrClass = pluginClassLoader.loadClass(pluginClassName);
                Constructor<?> localConstructor = svrClass.getConstructor();
                svrObject = localConstructor.newInstance();

                instance = new PluginInstance();
                instance.setPluginClass(svrClass);
                instance.setPluginObject(svrObject);
                // Stored before setup, so later start intents with this key reuse the same object.
                loadedPlugins.put(key, instance);


                // The plugin service needs public initContext(Context), setParentContext(Context)
                // and onCreate() methods, because getMethod finds only public ones; they run in
                // that order, giving it a PluginContext for its own classes and this host as
                // parent before its onCreate.
                Method initContextMethod = svrClass.getMethod("initContext", Context.class);
                initContextMethod.setAccessible(true);
                initContextMethod.invoke(svrObject, new PluginContext(getApplicationContext(),
                        0, dexPath, pluginPkgName, pluginClassLoader));

                Method setParentContextMethod = svrClass.getMethod("setParentContext", Context.class);
                setParentContextMethod.setAccessible(true);
                setParentContextMethod.invoke(svrObject, this);

                Method onCreateMethod = svrClass.getMethod("onCreate");
                onCreateMethod.setAccessible(true);
                onCreateMethod.invoke(svrObject);
            }


            Method onStart = svrClass.getMethod("onStartCommand",
                    Intent.class, int.class, int.class);
            onStart.setAccessible(true);
            // Runs on every start with the received intent and with flags 1 and startId 1.
            onStart.invoke(svrObject, intent, 1, 1);

        } catch (Exception e) {
            // Any failure is only printed; the command still returns START_STICKY.
            e.printStackTrace();
        }
    }

    private String buildPluginKey(Intent name) {
        if (name == null) {
            return "";
        } else {
            return name.getStringExtra("dexpath")
                    + name.getStringExtra("pkgname")
                    + name.getStringExtra("classname");
        }
    }
}
