package com.nd.hilauncherdev.theme.receiver;

import android.os.Handler;
import android.os.Message;

/**
 * 在主线程上把apt主题的安装结果发成通知
 */
final class MessageHandler extends Handler {

	private final PandaSpaceThemeReceiver receiver;

	MessageHandler(PandaSpaceThemeReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void handleMessage(Message msg) {
		receiver.showAptNotification(msg.getData().getString("message"));
	}
}
