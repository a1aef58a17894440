/*
 * Keeps one process-wide list of CustomIntentCommand objects and routes an item's intent action to
 * the first command whose getAction matches. Commands are added with register and removed either
 * by object or by action. handleIntent calls apply on the match and, for the SETTING_CONN_DATA
 * action only, schedules a RefreshShortcutRunnable 1.5 seconds later. findCommand runs the same
 * first-match search but only returns the command.
 */
package com.nd.hilauncherdev.app;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 来处理系统的广播，Wifi，蓝牙等
 */
@SuppressWarnings({ "rawtypes"})
public class CustomIntentSwitcherController {
	// Order of registration matters: handleIntent and findCommand use the earliest match, while
	// unregisterByAction removes the latest one.
	ArrayList commands = new ArrayList();
	private static CustomIntentSwitcherController instance = null;
	private static Object instanceLock = new Object();
	
	private CustomIntentSwitcherController() {
	}

	public static CustomIntentSwitcherController getInstance() {
		synchronized (instanceLock) {
			if (instance == null) {
				instance = new CustomIntentSwitcherController();
			}
			return instance;
		}
	}

	/**
	 * 注册处理广播的对象
	 */
	public void register(CustomIntentCommand command) {
		// contains compares with equals, so an object equal to one already registered is ignored
		// and the list holds no duplicates.
		if (!commands.contains(command)) {
			commands.add(command);
			Log.e("CustomIntentSwitcherController", "commands:" + commands.size());
		}
	}

	/**
	 * 反注册广播对象
	 */
	public void unregister(CustomIntentCommand command) {
		commands.remove(command);
	}

	/**
	 * 直接根据Action反注册（取最后一个匹配的对象）
	 */
	public void unregisterByAction(String action) {
		CustomIntentCommand command = null;
		Iterator iter = commands.iterator();
		// The loop goes through the whole list without stopping, so when several commands share
		// the action, the last one wins.
		while (iter.hasNext()) {
			CustomIntentCommand cc = (CustomIntentCommand) iter.next();
			if (action.equals(cc.getAction())) {
				command = cc;
			} 
		}
		if (command != null) {
			unregister(command);
		}
	}
	/**
	 * 根据Action把广播交给第一个匹配的广播对象处理
	 * @param state   传给广播对象的参数
	 */
	public void handleIntent(Context context, AppInfo appInfo, int state) {
		// A null context stops the call, except for item types 2015 and 2026, which go on and pass
		// the null context to apply.
		if (context == null && appInfo.itemType != 2015 && appInfo.itemType!=2026 ) {
			return;
		}
		String action = appInfo.intent.getAction();
		if (StringUtils.isEmpty(action)) {
			return;
		}
		Iterator iter = commands.iterator();
		// Stops at the first registered command whose action equals the intent's action exactly;
		// any later matches never run.
		while (true) {
			if (!iter.hasNext()) {
				break;
			}
			CustomIntentCommand command = (CustomIntentCommand) iter.next();
			if ((command != null)
					&& action.equals(command.getAction())) {
				command.apply(context, state);
				if (action.equalsIgnoreCase("com.nd.android.launcher91.SETTING_CONN_DATA")) {
					// new Handler() binds to the calling thread's Looper, so this branch needs a
					// thread that has one, such as the main thread.
					Handler handler = new Handler();
					handler.postDelayed(new RefreshShortcutRunnable(this,context), 1500L);
				}
				break;
			}
		}
	}

	/**
	 * 根据Action找到相应的广播对象
	 */
	public CustomIntentCommand findCommand(AppInfo itemInfo) {
		CustomIntentCommand command = null;
		String action = itemInfo.intent.getAction();
		if (StringUtils.isEmpty(action)) {
			return command;
		}
		if ((commands == null) || (commands.size() == 0)) {
			return command;
		}
		Iterator iter = commands.iterator();
		while (iter.hasNext()) {
			CustomIntentCommand cc = (CustomIntentCommand) iter.next();
			// Returns the first match, the same one handleIntent would run.
			if (cc.getAction().equals(itemInfo.intent.getAction())) {
				return cc;
			}
		}
		return command;
	}
}
