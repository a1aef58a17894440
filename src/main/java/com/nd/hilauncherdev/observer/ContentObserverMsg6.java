/*
 * On every content change, sends a message with what 6 to the constructor's Handler, which also
 * delivers onChange itself; selfChange is ignored.
 */
package com.nd.hilauncherdev.observer;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * 内容变化时向Handler发送消息6
 *
 */
public class ContentObserverMsg6 extends ContentObserver{

	private Handler mHandler;

	public ContentObserverMsg6(Handler handler){
		super(handler);
		mHandler=handler;
	}

	@Override
	public void onChange(boolean selfChange) {
		mHandler.obtainMessage(6).sendToTarget();
	}

}
