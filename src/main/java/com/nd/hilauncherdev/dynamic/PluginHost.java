package com.nd.hilauncherdev.dynamic;

import android.content.ComponentName;
import android.content.Intent;

/**
 * 插件 context 的宿主接口：插件启动的 activity 和 service 由宿主的加载器代为运行。
 */
public interface PluginHost {
	void launchActivity(Intent intent, int requestCode, boolean isStartActivityForResult);

	ComponentName launchService(Intent intent);

	boolean stopService2(Intent intent);
}
