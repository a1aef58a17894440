/*
 * Click handler that empties the given EditText; the activity reference is stored, but onClick
 * touches only the text field.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;
import android.widget.EditText;

class ClearTextClickListener2 implements View.OnClickListener {
	
	final BatteryPatternActivity activity;
	
	final EditText editText;

	ClearTextClickListener2(
			BatteryPatternActivity patternMetaInfoActivity, EditText patternNameEditText2) {
		activity = patternMetaInfoActivity;
		editText = patternNameEditText2;
	}

	public void onClick(View view) {
		editText.setText("");
	}

}
