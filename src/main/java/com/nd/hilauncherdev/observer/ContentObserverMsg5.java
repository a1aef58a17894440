/*
 * On every content change, sends a message with what 5 to the constructor's Handler, which also
 * delivers onChange itself; selfChange is ignored.
 */
package com.nd.hilauncherdev.observer;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * 内容变化时向Handler发送消息5
 *
 */
public class ContentObserverMsg5 extends ContentObserver{

	private Handler mHandler;

	public ContentObserverMsg5(Handler handler){
		super(handler);
		mHandler=handler;
	}

	@Override
	public void onChange(boolean selfChange) {
		mHandler.obtainMessage(5).sendToTarget();
	}

}
