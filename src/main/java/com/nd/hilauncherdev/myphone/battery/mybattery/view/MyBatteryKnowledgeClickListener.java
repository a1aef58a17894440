package com.nd.hilauncherdev.myphone.battery.mybattery.view;

import android.view.View;

/**
 * A tap on the tips or their action text shows the next battery tip.
 */
class MyBatteryKnowledgeClickListener implements View.OnClickListener {

	final MyBatteryPortectLayout layout;

	MyBatteryKnowledgeClickListener(MyBatteryPortectLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View view) {
		layout.refreshKnowledgeIfShown();
	}
}
