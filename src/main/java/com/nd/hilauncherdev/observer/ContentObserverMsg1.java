/*
 * On every content change, sends a message with what 1 to the constructor's Handler, which also
 * delivers onChange itself; selfChange is ignored.
 */
package com.nd.hilauncherdev.observer;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * 内容变化时向Handler发送消息1
 *
 */
public class ContentObserverMsg1  extends ContentObserver{

	private Handler mHandler;

	public ContentObserverMsg1(Handler handler){
		super(handler);
		mHandler=handler;
	}

	@Override
	public void onChange(boolean selfChange) {
		mHandler.obtainMessage(1).sendToTarget();
	}

}
