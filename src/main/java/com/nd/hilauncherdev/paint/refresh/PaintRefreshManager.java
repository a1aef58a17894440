package com.nd.hilauncherdev.paint.refresh;

import java.util.ArrayList;
import java.util.List;

/**
 * 画笔设置改变时通知已登记的视图
 */
public class PaintRefreshManager {

	private static final PaintRefreshManager INSTANCE = new PaintRefreshManager();

	private final List<PaintRefreshListener> listeners = new ArrayList<PaintRefreshListener>();

	public static PaintRefreshManager getInstance() {
		return INSTANCE;
	}

	public synchronized void addListener(PaintRefreshListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public synchronized void removeListener(PaintRefreshListener listener) {
		listeners.remove(listener);
	}
}
