package com.nd.hilauncherdev.launcher.support;

/**
 * 关注某一屏是否为桌面当前屏
 */
public interface WorkspaceScreenListener {
	/** 该屏成为当前屏 */
	void onWorkspaceCurrentScreen();

	/** 该屏不再是当前屏 */
	void offWorkspaceCurrentScreen();
}
