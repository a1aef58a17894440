/*
 * On every content change, sends a message with what 4 to the constructor's Handler, which also
 * delivers onChange itself; selfChange is ignored.
 */
package com.nd.hilauncherdev.observer;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * 内容变化时向Handler发送消息4
 *
 */
public class ContentObserverMsg4 extends ContentObserver{

	private Handler mHandler;

	public ContentObserverMsg4(Handler handler){
		super(handler);
		mHandler=handler;
	}

	@Override
	public void onChange(boolean selfChange) {
		mHandler.obtainMessage(4).sendToTarget();
	}

}
