package com.nd.hilauncherdev.datamodel;

import android.content.Context;

import java.util.concurrent.Future;

/**
 * 桌面为其他模块（如充电锁屏）提供的操作，由 Launcher 通过 AppContext.setLauncherProxy 设置
 */
public interface LauncherProxy {

	void showContactUs(Context context);

	void toggleFlashlight(Context context);

	/** 可用内存，单位与调用方显示一致 */
	Future<Integer> getMemAvailable(Context context);
}
