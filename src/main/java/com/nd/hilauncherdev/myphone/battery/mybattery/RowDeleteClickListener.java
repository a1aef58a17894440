/*
 * Click handler for a pattern row's delete zone that asks the adapter to show its delete
 * confirmation dialog for that row's pattern.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

import com.nd.hilauncherdev.myphone.battery.data.Pattern;

class RowDeleteClickListener implements View.OnClickListener {

	final PatternListAdapter adapter;

	final PatternViewHolder holder;

	final Pattern pattern;

	RowDeleteClickListener(PatternListAdapter patternListAdapter,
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
