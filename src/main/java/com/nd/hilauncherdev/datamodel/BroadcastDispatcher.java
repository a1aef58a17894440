/*
 * Singleton, created on first use, that passes one broadcast to a fixed list of BroadcastHandler
 * objects. The handlers are registered once in the constructor and called by dispatch in that
 * order: app package, locked package, theme package, launcher package, then package added. An
 * earlier handler always sees the intent before a later one.
 */
package com.nd.hilauncherdev.datamodel;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.datamodel.receiver.AppPackageReceiver;
import com.nd.hilauncherdev.datamodel.receiver.LauncherPackageReceiver;
import com.nd.hilauncherdev.datamodel.receiver.LockedPackageReceiver;
import com.nd.hilauncherdev.datamodel.receiver.PackageAddedReceiver;
import com.nd.hilauncherdev.datamodel.receiver.ThemePackageReceiver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 系统广播调度器
 */
public class BroadcastDispatcher {

	private static BroadcastDispatcher instance;
	
	/**
	 * Raw list that holds only BroadcastHandler instances; addReceiver is the only code that adds
	 * to it.
	 */
	private List receivers = new ArrayList();
	
	public static BroadcastDispatcher getInstance() {
		if (instance == null) {
			instance = new BroadcastDispatcher();
		}
		return instance;
	}
	
	private BroadcastDispatcher() {
		if (receivers == null) {
			receivers = new ArrayList();
		}
		receivers.clear();
		
		addReceiver(new AppPackageReceiver());
		addReceiver(new LockedPackageReceiver());
		addReceiver(new ThemePackageReceiver());
		addReceiver(new LauncherPackageReceiver());
		addReceiver(new PackageAddedReceiver());
	}
	
	/**
	 * Each handler runs inside its own try. An exception in one is printed and the remaining
	 * handlers still get the intent.
	 */
	void dispatch(Context context, Intent intent) {
		
		Iterator it = receivers.iterator();
		BroadcastHandler handler;
		while(it.hasNext()) {
			try {
				handler = (BroadcastHandler)it.next();
				if (handler != null) {
					handler.handle(context, intent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Null handlers are dropped here, so only non-null handlers enter the list.
	 */
	private void addReceiver(BroadcastHandler receiver) {
		if (receiver != null) {
			receivers.add(receiver);
		}
	}
}
