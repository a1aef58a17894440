package com.nd.hilauncherdev.launcher.screens;

import android.view.View;

/**
 * 一个格子的信息：所在屏、格子坐标、跨度，以及占用它的视图（空格子时为 null）<br>
 * CellLayout 在按下时把它设为自己的 tag
 */
public class ScreenInfo {
	/** 占用该格子的视图，空格子为 null */
	public View cell;
	public int cellX = -1;
	public int cellY = -1;
	public int spanX = 1;
	public int spanY = 1;
	public int screen;

	@Override
	public String toString() {
		return "ScreenInfo[cell=" + cell + ", screen=" + screen + ", cellX=" + cellX + ", cellY=" + cellY
				+ ", spanX=" + spanX + ", spanY=" + spanY + "]";
	}
}
