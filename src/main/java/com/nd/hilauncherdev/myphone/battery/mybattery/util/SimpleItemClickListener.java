/*
 * Row click handler for the simple list: reports the tapped item and the whole item list to the
 * callback, then dismisses, with no OK step.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.view.View;

class SimpleItemClickListener implements View.OnClickListener {
	final SimpleListAdapter adapter;
	final PatternItem pattern;

	SimpleItemClickListener(SimpleListAdapter patternlistadapter, PatternItem pattern) {
		this.adapter = patternlistadapter;
		this.pattern = pattern;
	}

	public void onClick(View v) {
		adapter.dialog.callback.onSelect(pattern, adapter.items);
		adapter.dialog.dismiss();
	}

}
