/*
 * Base Handler that passes each delivered message to the overridable onMessage hook after
 * Handler's own handleMessage; cancelAll clears its queue.
 */
package com.nd.hilauncherdev.kitset.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/***
 * 消息处理基础类.说明：
 * 1、由于本类是Handler的基础类，所以对于Message不做过度的监控，这就要求，调用者需要
 * 自行判断 Message类中的消息关键值，必须知道消息的发送的位置，如：
 * <br />mHander.sendEmptyMessage(0x100);
 * <br />mHander.sendEmptyMessage(0x200);
 * <br />否则可能无法有效的解析消息而产生错误
 *
 */
public class BaseHandler extends Handler {
	
	public BaseHandler() {
		super();
	}

	public BaseHandler(Looper looper) {
		super(looper);
	}

	public void onPrepare() {
        //任务开始前的准备工作，供子类覆盖
	}

    public void cancelAll() {
        // A null token removes every pending callback and message posted to this handler.
        removeCallbacksAndMessages(null);
    }

	/**
	 * Final, so subclasses handle messages by overriding onMessage.
	 */
	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		
		onMessage(message);
	}
	
	public void onMessage(Message message) {
		
	}
}
