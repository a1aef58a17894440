/*
 * Seek bar listener for one pattern detail row: while the bar moves it rewrites the row's value
 * text for the current progress, and on release it stores the progress in the detail's value.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.widget.SeekBar;

import com.nd.hilauncherdev.myphone.battery.data.PatternDetail;

class PatternSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	
	final PatternDetailAdapter adapter;
	
	final PatternDetail pattern;
	
	final DetailViewHolder holder;

	PatternSeekBarListener(
			PatternDetailAdapter patternDetailAdapter, PatternDetail detail,
			DetailViewHolder holder2) {
		adapter = patternDetailAdapter;
		pattern = detail;
		holder = holder2;
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		// Only release writes the value, so a progress change made by setProgress alone never
		// reaches the detail.
		pattern.value = seekBar.getProgress();
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
		;
	}

	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		holder.valueText
				.setText(pattern.getDescriptionFor(adapter.context, progress));
	}

}
