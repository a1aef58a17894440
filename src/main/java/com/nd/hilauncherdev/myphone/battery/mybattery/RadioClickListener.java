/*
 * Click handler for a pattern row's radio button that opens the same delete confirmation as the
 * delete zone, through the adapter's confirmDelete.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

import com.nd.hilauncherdev.myphone.battery.data.Pattern;

class RadioClickListener implements View.OnClickListener {

	final PatternListAdapter adapter;

	final PatternViewHolder holder;

	final Pattern pattern;

	RadioClickListener(PatternListAdapter patternListAdapter,
			PatternViewHolder holder, Pattern pattern) {
		adapter = patternListAdapter;
		this.holder = holder;
		this.pattern = pattern;
	}

	public void onClick(View v) {
		// 删除
		adapter.confirmDelete(holder, pattern);
	}
}
