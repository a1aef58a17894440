/*
 * Shows the chosen item's name in its target text view and keeps the item's id in that view's tag,
 * where it can be read back. The full selection list is ignored.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.widget.TextView;

import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.SelectCallback;

import java.util.List;

class SelectionTextUpdater implements SelectCallback{

	final TimeSwitchActivity activity;
	final TextView view;
	
	SelectionTextUpdater(TimeSwitchActivity activity,TextView view){
		this.activity = activity;
		this.view = view;
	}
	
	@Override
	public void onSelect(PatternItem item, List selections) {
		view.setText(item.name);
		view.setTag(item.id);
	}
}
