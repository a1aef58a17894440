package com.nd.hilauncherdev.myphone.battery.mybattery.util;

/**
 * Row model shared by all the dialogs. The id is text, for example a pattern id or a brightness
 * value such as "30".
 */
public class PatternItem{
	/**
	 * display name of this pattern
	 */
	public String name;

	/**
	 * local identifier of this pattern
	 */
	public String id;

	/**
	 * whether user has selected this pattern
	 */
	public boolean selected;
}
