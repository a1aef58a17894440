/*
 * Row click handler that opens BatteryPatternActivity for its pattern, passing the pattern and a
 * mode string: "edit" when the pattern is editable, otherwise "look".
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.myphone.battery.data.Pattern;

class PatternClickListener2 implements View.OnClickListener {

	final PatternListAdapter adapter;

	final Pattern pattern;

	PatternClickListener2(PatternListAdapter patternListAdapter,
			Pattern pattern) {
		adapter = patternListAdapter;
		this.pattern = pattern;
	}

	public void onClick(View v) {
		Intent i = new Intent();
		i.setClass(adapter.context, BatteryPatternActivity.class);
		// Starting an activity from a context that is not an Activity needs a new task, and the
		// adapter's context may be such a context.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.putExtra("pattern", pattern);
		if (pattern.editable) {
			i.putExtra("status", "edit");
		} else {
			i.putExtra("status", "look");
		}
		adapter.context.startActivity(i);
	}
}
