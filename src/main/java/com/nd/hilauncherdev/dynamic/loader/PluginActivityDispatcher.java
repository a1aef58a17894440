package com.nd.hilauncherdev.dynamic.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.nd.hilauncherdev.dynamic.bean.PluginHolder;

import java.lang.reflect.Method;

/**
 * 把宿主 activity 的生命周期转给插件 activity 对象（反射调用插件类中的同名方法）。
 */
public class PluginActivityDispatcher {

	/**
	 * Creates the plugin's Application, attaches it to the plugin context and runs its onCreate.
	 */
	public Application createApplication(ClassLoader classLoader, String appClassName, Context pluginContext)
			throws Exception {
		Application app = (Application) classLoader.loadClass(appClassName).getConstructor().newInstance();
		Method attach = Application.class.getDeclaredMethod("attach", Context.class);
		attach.setAccessible(true);
		attach.invoke(app, pluginContext);
		app.onCreate();
		return app;
	}

	public Application createPluginApplication(ClassLoader classLoader, String appClassName, Context pluginContext)
			throws Exception {
		return createApplication(classLoader, appClassName, pluginContext);
	}

	/**
	 * Hands the plugin activity its plugin context and its host, the same way the plugin
	 * service is set up. A plugin class without these methods throws NoSuchMethodException.
	 */
	public void initActivity(Activity host, Class<?> pluginClass, Object pluginActivity, Application app,
			Context pluginContext, String pluginPackage) throws Exception {
		Method initContext = pluginClass.getMethod("initContext", Context.class);
		initContext.setAccessible(true);
		initContext.invoke(pluginActivity, pluginContext);
		Method setParentContext = pluginClass.getMethod("setParentContext", Context.class);
		setParentContext.setAccessible(true);
		setParentContext.invoke(pluginActivity, host);
	}

	public void attachPluginActivity(Activity host, Class<?> pluginClass, Object pluginActivity, Application app,
			Context pluginContext, String pluginPackage) throws Exception {
		initActivity(host, pluginClass, pluginActivity, app, pluginContext, pluginPackage);
	}

	public void attachPlugin(Activity host, Class<?> pluginClass, Object pluginActivity, Application app,
			Context pluginContext, String pluginPackage) throws Exception {
		initActivity(host, pluginClass, pluginActivity, app, pluginContext, pluginPackage);
	}

	public void performCreate(PluginHolder holder, Bundle savedInstanceState) {
		invoke(holder, "onCreate", new Class[] { Bundle.class }, savedInstanceState);
	}

	public void performPostCreate(PluginHolder holder, Bundle savedInstanceState) {
		invoke(holder, "onPostCreate", new Class[] { Bundle.class }, savedInstanceState);
	}

	public void performStart(PluginHolder holder) {
		invoke(holder, "onStart", new Class[0]);
	}

	public void performRestart(PluginHolder holder) {
		invoke(holder, "onRestart", new Class[0]);
	}

	public void performResume(PluginHolder holder) {
		invoke(holder, "onResume", new Class[0]);
	}

	public void performPause(PluginHolder holder) {
		invoke(holder, "onPause", new Class[0]);
	}

	public void performStop(PluginHolder holder) {
		invoke(holder, "onStop", new Class[0]);
	}

	public void performDestroy(PluginHolder holder) {
		invoke(holder, "onDestroy", new Class[0]);
	}

	public void performNewIntent(PluginHolder holder, Intent intent) {
		invoke(holder, "onNewIntent", new Class[] { Intent.class }, intent);
	}

	public void performActivityResult(PluginHolder holder, int requestCode, int resultCode, Intent data) {
		invoke(holder, "onActivityResult", new Class[] { int.class, int.class, Intent.class },
				requestCode, resultCode, data);
	}

	public void performSaveInstanceState(PluginHolder holder, Bundle outState) {
		invoke(holder, "onSaveInstanceState", new Class[] { Bundle.class }, outState);
	}

	public void performRestoreInstanceState(PluginHolder holder, Bundle savedInstanceState) {
		invoke(holder, "onRestoreInstanceState", new Class[] { Bundle.class }, savedInstanceState);
	}

	public void performWindowFocusChanged(PluginHolder holder, boolean hasFocus) {
		invoke(holder, "onWindowFocusChanged", new Class[] { boolean.class }, hasFocus);
	}

	/**
	 * True when the plugin handled the key.
	 */
	public boolean performKeyDown(PluginHolder holder, int keyCode, KeyEvent event) {
		Object handled = invoke(holder, "onKeyDown", new Class[] { int.class, KeyEvent.class }, keyCode, event);
		return handled instanceof Boolean && (Boolean) handled;
	}

	/**
	 * Looks the method up from the plugin class upwards; with no plugin loaded nothing is called.
	 */
	private Object invoke(PluginHolder holder, String name, Class<?>[] types, Object... args) {
		if (holder == null || holder.getPluginClass() == null || holder.getPluginInstance() == null) {
			return null;
		}
		for (Class<?> c = holder.getPluginClass(); c != null; c = c.getSuperclass()) {
			try {
				Method method = c.getDeclaredMethod(name, types);
				method.setAccessible(true);
				return method.invoke(holder.getPluginInstance(), args);
			} catch (NoSuchMethodException e) {
				// look in the superclass
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}
}
