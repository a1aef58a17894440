package com.nd.hilauncherdev.datamodel;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastStaticReceiver;

/**
 * 程序安装、删除、更新的系统广播，交给BroadcastDispatcher的各处理者
 */
public class SystemBroadcastReceiver extends HiBroadcastStaticReceiver {

	@Override
	public void onReceiveHandler(Context context, Intent intent) {
		BroadcastDispatcher.getInstance().dispatch(context, intent);
	}
}
