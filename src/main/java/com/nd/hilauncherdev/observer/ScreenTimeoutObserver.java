package com.nd.hilauncherdev.observer;

import android.os.Handler;

/**
 * 设置变化时向 Handler 发送消息 3，与 ContentObserverMsg3 相同
 */
public class ScreenTimeoutObserver extends ContentObserverMsg3 {

	public ScreenTimeoutObserver(Handler handler) {
		super(handler);
	}
}
