/*
 * Row click handler for PatternPickDialog that updates the selection state the dialog and adapter
 * share. In multi-select mode it toggles the item in the dialog's selectedPatterns list and swaps
 * the row icon in place. In single-select mode it moves the selected flag to this item and redraws
 * the list.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.view.View;

class PatternItemClickListener implements View.OnClickListener {
	final PatternListAdapter adapter;
	final PatternItem pattern;
	final PatternViewHolder holder;
	final int position;

	PatternItemClickListener(PatternListAdapter adapter, PatternItem pattern, PatternViewHolder holder,
			int position) {
		this.adapter = adapter;
		this.pattern = pattern;
		this.holder = holder;
		this.position = position;
	}

	public void onClick(View v) {
		// In multi-select mode only the shared list changes, and the item's own selected flag
		// stays as it was.
		if (adapter.dialog.multiSelect) {
			if (adapter.dialog.selectedPatterns.contains(pattern)) {
				adapter.dialog.selectedPatterns.remove(pattern);
				holder.icon.setImageResource(2130837905);
			} else {
				adapter.dialog.selectedPatterns.add(pattern);
				holder.icon.setImageResource(2130837903);
			}
		} else {
			// Tapping the row that is already selected changes nothing and skips the redraw.
			if (pattern.selected)
				return;

			// Clears every earlier choice's flag so only one item stays selected, including a
			// selected row that has not been drawn yet.
			for (int i = 0; i < adapter.patterns.size(); i++) {
				PatternItem previewsPattern = (PatternItem) adapter.patterns.get(i);
				previewsPattern.selected = false;
			}
			pattern.selected = true;
			// The adapter and dialog are updated together so the OK button reports this item.
			adapter.selectedPosition = position;
			adapter.dialog.selectedPattern = pattern;

			// The redraw lets getView swap the radio icons on every visible row.
			adapter.notifyDataSetChanged();
		}
	}
}
