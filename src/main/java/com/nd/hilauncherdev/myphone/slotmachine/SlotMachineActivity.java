/*
 * Hosts the slot machine layout, reports an analytics event on opening, and clears the shared
 * bitmap cache when the screen is destroyed.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

import android.app.Activity;
import android.os.Bundle;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;

public class SlotMachineActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slot_machine_layout);
		// SlotResultView reports the same event id with value "3" when it binds an ad card, so the
		// value tells the two reports apart.
		HiAnalytics.submitEvent(SlotMachineActivity.this,
				66600514, "1");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		BitmapCache.getInstance().recycleAll();
	}

}
