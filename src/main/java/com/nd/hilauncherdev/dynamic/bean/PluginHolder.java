package com.nd.hilauncherdev.dynamic.bean;

/**
 * 宿主 activity 持有的插件 activity：类和实例
 */
public class PluginHolder {
	private Class<?> pluginClass;
	private Object pluginInstance;

	public Class<?> getPluginClass() {
		return pluginClass;
	}

	public void setPluginClass(Class<?> pluginClass) {
		this.pluginClass = pluginClass;
	}

	public Object getPluginInstance() {
		return pluginInstance;
	}

	public void setPluginInstance(Object pluginInstance) {
		this.pluginInstance = pluginInstance;
	}

	public Object getPluginObject() {
		return getPluginInstance();
	}

	public void setPluginObject(Object pluginObject) {
		setPluginInstance(pluginObject);
	}
}
