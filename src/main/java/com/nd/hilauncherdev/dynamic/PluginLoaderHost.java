package com.nd.hilauncherdev.dynamic;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

/**
 * 承载插件 activity 的宿主 activity：创建插件对象，并把插件发出的显式 intent 交给插件加载器。
 */
public interface PluginLoaderHost {
	void initPluginActivity(String pluginAppClassName, String pluginClassName,
			Bundle savedInstanceState, Intent intent);

	int getThemeId();

	void startPluginActivity(Intent intent, int requestCode, boolean isStartActivityForResult);

	ComponentName startPluginService(Intent intent);

	boolean stopPluginService(Intent intent);
}
