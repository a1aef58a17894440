package com.nd.hilauncherdev.myphone.battery.mybattery;

/**
 * One row of the available-time and battery detail lists. A highlighted row shows its text with
 * the digits enlarged.
 */
class TimeItem {
	final AvailableTimeAdapter adapter;
	String label;
	String text;
	boolean highlight;

	TimeItem(AvailableTimeAdapter adapter, String label, String text, boolean highlight) {
		this.adapter = adapter;
		this.label = label;
		this.text = text;
		this.highlight = highlight;
	}
}
