/*
 * Loads widget layouts and drawables out of a plugin APK by name and hands back launcher-ready
 * views. getInstance keeps one loader per APK path. The constructor parses and validates the
 * client info, builds a class loader and PluginContext for the APK, and loads the plugin's
 * R$layout class. inflateView and getDrawable2 turn a client entry key into a resource name
 * through the client's entries map. They then scan the matching R class's public fields for that
 * name and use the field's int value as the resource id. Any failure yields null.
 */
package com.nd.hilauncherdev.dynamic.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.hilauncherdev.dynamic.PluginContext;
import com.nd.hilauncherdev.dynamic.PluginSrcNotFoundException;
import com.nd.hilauncherdev.dynamic.model.DynamicWidgetEntry;
import com.nd.hilauncherdev.dynamic.model.PluginClientInfo;
import com.nd.hilauncherdev.dynamic.execption.WidgetClientExecption;
import com.nd.hilauncherdev.kitset.invoke.ViewInvokeUtils;
import com.nd.hilauncherdev.launcher.view.PandaWidgetViewContainer;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class PluginWidgetLoader {

    /**
     * Cache keyed by APK path; nothing is ever removed, so each loader stays alive for as long as
     * this class is loaded.
     */
    private static Map instances = new HashMap();

    private Class layoutClass;
    private DexClassLoader classLoader;
    private String packageName = "";

    private LayoutInflater inflater;
    private PluginContext pluginContext;

    private PluginClientInfo clientInfo;

    /**
     * Throws WidgetClientExecption when the parsed client info fails validation, and
     * ClassNotFoundException when the APK has no R$layout class for its package.
     */
    private PluginWidgetLoader(Context context, String apkFilePath) throws PluginSrcNotFoundException,
            WidgetClientExecption, ClassNotFoundException {
        this.clientInfo = DynamicPluginParser.parseClientInfo(apkFilePath);
        if (!DynamicPluginParser.isClientValid(this.clientInfo))
            throw new WidgetClientExecption(
                    "Client is not Correct,Please Check the apk file existence in "
                            + apkFilePath
                            + " and the client.xml is defined correctly in the apk.");
        this.packageName = this.clientInfo.getPackageName();
        // Dex output and native library directories are derived per package name, and the system
        // class loader is the parent.
        classLoader = new DexClassLoader(apkFilePath,
                DynamicPluginUtils.getDexOutputDir(context, packageName),
                DynamicPluginUtils.getLibraryDir(context, packageName),
                ClassLoader.getSystemClassLoader());
        layoutClass = classLoader.loadClass(packageName + ".R$layout");
        pluginContext = new PluginContext(context, 0, apkFilePath,
                packageName, classLoader);
        PluginContext.loadResourceId(apkFilePath);

        inflater = pluginContext.getLayoutInflater();
    }

    /**
     * Synchronized so two first calls for the same path cannot build two loaders; the application
     * context is cached instead of the caller's context.
     */
    public static synchronized PluginWidgetLoader getInstance(Context context,
                                                              String apkFilePath) throws PluginSrcNotFoundException,
            WidgetClientExecption, ClassNotFoundException {
        PluginWidgetLoader loader;

        if (instances != null && instances.containsKey(apkFilePath)) {
            loader = ((PluginWidgetLoader) instances.get(apkFilePath));
        } else {
            loader = new PluginWidgetLoader(context.getApplicationContext(),
                    apkFilePath);
            instances.put(apkFilePath, loader);
        }

        return loader;
    }

    public PluginClientInfo getClientInfo() {
        return this.clientInfo;
    }

    /**
     * Returns null when the client is invalid, the key has no entry, no layout field matches, or
     * any exception occurs; otherwise returns the inflated view wrapped in a container.
     */
    public View inflateView(String name, int index) {
        View view = null;

        if (DynamicPluginParser.isClientValid(clientInfo)) {
            try {
                Field[] layoutFieldArray = this.layoutClass.getFields();
                // An unknown key becomes "", which matches no field name, so the view stays null.
                name = resolveLayoutName(name);
                for (Field field : layoutFieldArray) {
                    // Static R fields are read with a null receiver; the value is the layout
                    // resource id in the plugin's resources.
                    int layoutID = field.getInt(null);
                    if (name.equals(field.getName())) {
                        view = inflater.inflate(pluginContext.getResources()
                                .getLayout(layoutID), null);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (view != null) {
                PandaWidgetViewContainer container = new PandaWidgetViewContainer(pluginContext, view);

                container.setWidgetPackage(this.clientInfo.getPackageName());

                // The index is applied to the raw plugin view, before it is replaced by the
                // container.
                ViewInvokeUtils.applyInvokeIndex(view, index);
                if (clientInfo.isTouchEnabled()) {
                    container.setInteractionTouch(true);
                }
                view = container;
            }
        }
        return view;
    }

    /**
     * Same key-to-name lookup as inflateView but against R$drawable, whose class is loaded again
     * on every call.
     */
    public Drawable getDrawable2(String name) {
        Drawable drawable = null;

        if (DynamicPluginParser.isClientValid(this.clientInfo))
            try {
                Class drawableCls = classLoader.loadClass(this.clientInfo
                        .getPackageName() + ".R$drawable");
                Field[] layoutFieldArray = drawableCls.getFields();
                name = resolveDrawableName(name);
                for (Field field : layoutFieldArray) {
                    int layoutID = field.getInt(null);
                    if (name.equals(field.getName())) {
                        drawable = (pluginContext.getResources()
                                .getDrawable(layoutID));
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        return drawable;

    }

    /**
     * Example: with an entry for key "clock" whose drawable name is "bg_clock", returns
     * "bg_clock"; a null or empty map or a missing key returns "".
     */
    private String resolveDrawableName(String resid) {
        Map entries = this.clientInfo.getEntries();
        if ((entries != null) && (!entries.isEmpty())) {
            DynamicWidgetEntry entry = (DynamicWidgetEntry) entries.get(resid);
            if (entry != null)
                return entry.getDrawableResName();
        }
        return "";
    }

    private String resolveLayoutName(String resid) {
        Map entries = this.clientInfo.getEntries();
        if ((entries != null) && (!entries.isEmpty())) {
            DynamicWidgetEntry entry = (DynamicWidgetEntry) entries.get(resid);
            if (entry != null)
                return entry.getLayoutResName();
        }
        return "";
    }

}
