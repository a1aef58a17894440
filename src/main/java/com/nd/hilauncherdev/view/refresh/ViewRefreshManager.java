/*
 * Singleton, created on first use, that keeps registered ViewRefreshListener objects in the order
 * they were added. refreshAll calls each one in that order, and a failure in one listener is
 * printed without stopping the rest.
 */
package com.nd.hilauncherdev.view.refresh;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewRefreshManager {

	/**
	 * Raw list that allows duplicates: a listener added twice is refreshed twice, and one
	 * removeListener call drops only one copy.
	 */
	private List listeners = new ArrayList();
	private static ViewRefreshManager instance;
	
	public static ViewRefreshManager getInstance() {
		if (instance == null) {
			instance = new ViewRefreshManager();
		}
		return instance;
	}
	
	private ViewRefreshManager() {
		
	}
	
	/**
	 * 刷新所有界面
	 */
	public void refreshAll() {
		Iterator it = listeners.iterator();
		ViewRefreshListener listener;
		while(it.hasNext()) {
			try {
				listener = (ViewRefreshListener) it.next();
				listener.refreshPaintAndView();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 添加界面刷新监听器
	 * @param listener
	 */
	public void addListener(ViewRefreshListener listener) {
		// Null listeners are ignored, so only non-null listeners enter the list.
		if (listener == null) {
			return;
		}
		listeners.add(listener);
	}
	
	/**
	 * 移除界面刷新监听器
	 * @param listener
	 */
	public void removeListener(ViewRefreshListener listener) {
		if (listener == null) {
			return;
		}
		listeners.remove(listener);
	}
}
