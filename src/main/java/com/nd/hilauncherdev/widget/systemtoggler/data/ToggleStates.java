package com.nd.hilauncherdev.widget.systemtoggler.data;

/**
 * 开关状态
 */
public final class ToggleStates {

	/**
	 * 关闭状态
	 */
	public static final int STATE_OFF = 0;

	/**
	 * 开启状态
	 */
	public static final int STATE_ON = 1;

	/**
	 * 未知状态
	 */
	public static final int STATE_UNKNOWN = -1;

}
