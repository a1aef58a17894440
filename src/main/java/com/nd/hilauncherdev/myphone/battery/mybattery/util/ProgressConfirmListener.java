/*
 * OK handler for the brightness dialog: reports the seek bar's value to the callback as a new item
 * whose id is the percentage, with an empty list.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.content.DialogInterface;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

final class ProgressConfirmListener implements DialogInterface.OnClickListener {
	final SeekBar seekBar;
	final SelectCallback callback;

	ProgressConfirmListener(SeekBar seekBar, SelectCallback callback) {
		this.seekBar = seekBar;
		this.callback = callback;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		PatternItem item = new PatternItem();
		List items = new ArrayList();

		// Undoes the offset of 10 from showBrightnessDialog, so progress 0..40 becomes 10..50;
		// nothing is reported when the callback is null.
		int progress = seekBar.getProgress() + 10;
		if (callback != null) {
			item.id = progress + "";
			callback.onSelect(item, items);
		}
	}
}
