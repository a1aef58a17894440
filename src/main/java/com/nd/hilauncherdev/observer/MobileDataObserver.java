package com.nd.hilauncherdev.observer;

import android.os.Handler;

/**
 * 设置变化时向 Handler 发送消息 4，与 ContentObserverMsg4 相同
 */
public class MobileDataObserver extends ContentObserverMsg4 {

	public MobileDataObserver(Handler handler) {
		super(handler);
	}
}
