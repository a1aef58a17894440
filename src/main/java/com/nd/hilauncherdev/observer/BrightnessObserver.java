package com.nd.hilauncherdev.observer;

import android.os.Handler;

/**
 * 设置变化时向 Handler 发送消息 1，与 ContentObserverMsg1 相同
 */
public class BrightnessObserver extends ContentObserverMsg1 {

	public BrightnessObserver(Handler handler) {
		super(handler);
	}
}
