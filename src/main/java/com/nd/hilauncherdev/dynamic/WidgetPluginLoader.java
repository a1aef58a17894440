/*
 * Loads widget plugin archives and turns the views they describe into launcher widget containers.
 * getInstance keeps one loader per archive path in a static map; the constructor parses and checks
 * the plugin's client info, then builds a DexClassLoader, the R$layout class and a PluginContext
 * whose inflater is reused. inflateWidget and getDrawable3 map a view name to a resource name
 * through the client info's views, find the field with that name in the plugin's R class to get
 * its id, and load the resource through the plugin's Resources.
 */
package com.nd.hilauncherdev.dynamic;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.hilauncherdev.dynamic.model.PluginClientInfo;
import com.nd.hilauncherdev.dynamic.model.DynamicWidgetEntry;
import com.nd.hilauncherdev.dynamic.loader.DynamicPluginParser;
import com.nd.hilauncherdev.dynamic.loader.DynamicPluginUtils;
import com.nd.hilauncherdev.dynamic.execption.WidgetClientExecption;
import com.nd.hilauncherdev.kitset.invoke.ViewInvokeUtils;
import com.nd.hilauncherdev.launcher.view.PandaWidgetViewContainer;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Widget Plugin加载器
 */
public class WidgetPluginLoader {

	/**
	 * Keyed by plugin path; nothing here removes entries, so a cached loader lives as long as the
	 * class.
	 */
	private static Map pluginCache = new HashMap();

	// 插件包名
	private String pluginPackage = "";

	// 插件通信结构体
	private PluginClientInfo pluginInfo;

	private DexClassLoader classLoader;

	private PluginContext pluginContext;

	private LayoutInflater inflater;

	private Class layoutClass;

	/**
	 * 创建一个新的实例 WidgetPluginLoader.
	 * 
	 * @param context
	 * @param pluginPath
	 */
	private WidgetPluginLoader(Context context, String pluginPath) throws PluginSrcNotFoundException,
			WidgetClientExecption, ClassNotFoundException {
		pluginInfo = DynamicPluginParser.parse(pluginPath);
		if (!DynamicPluginParser.isValid(pluginInfo)) {
			throw new WidgetClientExecption("Client is not Correct,Please Check the apk file existence in "
					+ pluginPath + " and the client.xml is defined correctly in the apk.");
		}
		pluginPackage = pluginInfo.getPackageName();
		// The parent is the system class loader rather than the host's loader; the dex output and
		// native library directories are derived from the plugin package.
		classLoader = new DexClassLoader(pluginPath, DynamicPluginUtils.getDexOutputDir(context, pluginPackage),
				DynamicPluginUtils.getLibraryPath(context, pluginPackage), ClassLoader.getSystemClassLoader());
		// Throws ClassNotFoundException when the archive has no R$layout class, so such a plugin
		// gets no loader.
		layoutClass = classLoader.loadClass(pluginPackage + ".R$layout");
		pluginContext = new PluginContext(context, 0, pluginPath, pluginPackage, classLoader);
		inflater = pluginContext.getLayoutInflater();
	}

	public static synchronized WidgetPluginLoader getInstance(Context context, String pluginPath)
			throws PluginSrcNotFoundException, WidgetClientExecption, ClassNotFoundException {
		// The path alone is the key, so a later call with another context gets the cached loader;
		// a constructor that throws leaves nothing cached and the next call tries again.
		if (pluginCache != null && pluginCache.containsKey(pluginPath)) {
			return (WidgetPluginLoader) pluginCache.get(pluginPath);
		} else {
			// The application context is passed in so that the cached loader does not hold the
			// caller's context.
			WidgetPluginLoader pluginLoader = new WidgetPluginLoader(context.getApplicationContext(), pluginPath);
			pluginCache.put(pluginPath, pluginLoader);
			return pluginLoader;
		}
	}

	public PluginClientInfo getPluginInfo() {
		return pluginInfo;
	}

	/**
	 * 加载插件中的Widget View
	 * 
	 * @param viewInfoName
	 *            在client.xml中定义的view名字
	 * @param appWidgetId
	 *            分配给Widget的id
	 * @return
	 */
	public View inflateWidget(String viewInfoName, int appWidgetId) {
		PandaWidgetViewContainer pandaWidgetViewContainer = null;
		if (DynamicPluginParser.isValid(pluginInfo)) {
			View loadView = null;
			try {
				// Each public field is read as a static int and compared by name; the first match
				// is inflated from plugin resources with no parent view. No match, or any
				// exception, leaves loadView null and the method returns null.
				Field[] resFields = layoutClass.getFields();
				final String layoutResource = getLayoutResName(viewInfoName);
				for (Field res : resFields) {
					int resId = res.getInt(null);
					if (layoutResource.equals(res.getName())) {
						final XmlResourceParser parser = pluginContext.getResources().getLayout(resId);
						loadView = inflater.inflate(parser, null);
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (null != loadView) {
				// The container is built on pluginContext, and the app widget id is set on the
				// inflated view rather than on the container.
				pandaWidgetViewContainer = new PandaWidgetViewContainer(pluginContext, loadView);
				pandaWidgetViewContainer.setWidgetPackage(pluginInfo.getPackageName());
				ViewInvokeUtils.setAppWidgetId(loadView, appWidgetId);
				// The client info flag can only switch interaction touch on here; it is never
				// switched off.
				if (pluginInfo.isInteractionTouch()) {
					pandaWidgetViewContainer.setInteractionTouch(true);
				}
			}
		}
		return pandaWidgetViewContainer;
	}

	public Drawable getDrawable3(String viewInfoName) {
		Drawable loadDrawable = null;
		if (DynamicPluginParser.isValid(pluginInfo)) {
			try {
				// R$drawable is loaded on every call, unlike R$layout, which the constructor loads
				// once and keeps.
				Class<?> drawableClass = classLoader.loadClass(pluginInfo.getPackageName() + ".R$drawable");
				Field[] resFields = drawableClass.getFields();
				final String drawableResource = getDrawableResName(viewInfoName);
				for (Field res : resFields) {
					int resId = res.getInt(null);
					if (drawableResource.equals(res.getName())) {
						loadDrawable = pluginContext.getResources().getDrawable(resId);
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return loadDrawable;
	}

	private String getDrawableResName(String viewInfoName) {
		// Returns "" when the views map is null, empty or has no entry for the name; otherwise it
		// returns the entry's drawable name.
		Map views = pluginInfo.getViews();
		if (views != null && !views.isEmpty()) {
			DynamicWidgetEntry entry = (DynamicWidgetEntry) views.get(viewInfoName);
			if (entry != null) {
				return entry.getDrawableName();
			}
		}
		return "";
	}

	private String getLayoutResName(String viewInfoName) {
		// Returns "" when the views map is null, empty or has no entry for the name; otherwise it
		// returns the entry's layout name.
		Map views = pluginInfo.getViews();
		if (views != null && !views.isEmpty()) {
			DynamicWidgetEntry entry = (DynamicWidgetEntry) views.get(viewInfoName);
			if (entry != null) {
				return entry.getLayoutName();
			}
		}
		return "";
	}
}
