package com.nd.hilauncherdev.observer;

import android.os.Handler;

/**
 * 设置变化时向 Handler 发送消息 5，与 ContentObserverMsg5 相同
 */
public class AirplaneModeObserver extends ContentObserverMsg5 {

	public AirplaneModeObserver(Handler handler) {
		super(handler);
	}
}
