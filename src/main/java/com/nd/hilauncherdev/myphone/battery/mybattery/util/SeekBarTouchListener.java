/*
 * Touch listener on the brightness seek bar that shows a floating percentage label above the thumb
 * while it is dragged. A press shows the popup, a drag moves it and refreshes the text, and
 * lifting the finger dismisses it. The percentage is the bar's progress plus 10, matching the
 * offset used in showBrightnessDialog.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

final class SeekBarTouchListener implements View.OnTouchListener {
	final int offsetY;
	final TextView valueText;
	final PopupWindow popup;

	SeekBarTouchListener(int offsetY, TextView valueText, PopupWindow popup) {
		this.offsetY = offsetY;
		this.valueText = valueText;
		this.popup = popup;
	}

	public boolean onTouch(View v, MotionEvent event) {
		SeekBar sb = (SeekBar) v;
		// Ignores events while the bar is not in the pressed state.
		if (!sb.isPressed()) {
			return false;
		}

		int[] location = new int[2];
		v.getLocationInWindow(location);
		int x = (int) event.getX();
		// x is the touch position within the bar, used as a window x; y is the bar's top in the
		// window minus the offset, so the popup sits above it.
		int y = location[1] - offsetY;
		// The progress is read before SeekBar handles this event, so the label may trail the thumb
		// by one event.
		int progressNum = sb.getProgress() + 10;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			valueText.setText(progressNum + "%");
			popup.showAtLocation(sb, Gravity.NO_GRAVITY, x, y);
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			popup.showAtLocation(sb, Gravity.NO_GRAVITY, x, y);
			// 未到两端时更新popupwindow位置
			if (sb.getProgress() != 0 && sb.getProgress() != 40) {
				popup.update(x, y, -1, -1);
			}
			valueText.setText(progressNum + "%");
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			popup.dismiss();
		}

		// Returning false lets SeekBar still process the touch and move its thumb.
		return false;
	}
}
