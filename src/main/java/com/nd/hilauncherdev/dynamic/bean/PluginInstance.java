package com.nd.hilauncherdev.dynamic.bean;

/**
 * 宿主 service 中运行的一个插件 service：类和实例
 */
public class PluginInstance {
	private Class<?> pluginClass;
	private Object pluginObject;

	public Class<?> getPluginClass() {
		return pluginClass;
	}

	public void setPluginClass(Class<?> pluginClass) {
		this.pluginClass = pluginClass;
	}

	public Object getPluginObject() {
		return pluginObject;
	}

	public void setPluginObject(Object pluginObject) {
		this.pluginObject = pluginObject;
	}
}
