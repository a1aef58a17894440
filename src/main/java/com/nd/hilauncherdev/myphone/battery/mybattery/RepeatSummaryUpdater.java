/*
 * Rebuilds the repeat summary text each time the selection changes, and ignores which item was
 * clicked.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.SelectCallback;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.TimeSwitch;

import java.util.Iterator;
import java.util.List;

class RepeatSummaryUpdater implements SelectCallback{

	final TimeSwitchActivity activity;
	
	RepeatSummaryUpdater(TimeSwitchActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSelect(PatternItem clickItem, List selections) {
		Iterator iter = selections.iterator();
		// Each name is added with a leading comma, so selections named a and b give ",a,b" and no
		// selections give an empty string. toRepeat then converts this string, and its display
		// form is shown.
		String source = "";
		while(iter.hasNext()){
			PatternItem item = (PatternItem)iter.next();
			source = source + "," +item.name;
		}
		source = TimeSwitch.toRepeat(activity.context, source);
		activity.repeatView.setText(TimeSwitch.getRepeatDisplay(activity.context, source));
	}
}
