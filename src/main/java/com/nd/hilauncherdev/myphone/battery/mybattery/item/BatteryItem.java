/*
 * Contract for a battery-saving action: a display title plus a reclaim step that returns a long
 * amount.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.item;

public interface BatteryItem {
	
	String getTitle();
	
	long reclaim();
}
