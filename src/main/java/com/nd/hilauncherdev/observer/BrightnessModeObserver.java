package com.nd.hilauncherdev.observer;

import android.os.Handler;

/**
 * 设置变化时向 Handler 发送消息 2，与 ContentObserverMsg2 相同
 */
public class BrightnessModeObserver extends ContentObserverMsg2 {

	public BrightnessModeObserver(Handler handler) {
		super(handler);
	}
}
