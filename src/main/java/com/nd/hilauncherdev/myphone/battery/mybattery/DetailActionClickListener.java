/*
 * Handles the stop button on the app power detail screen and does nothing unless the battery entry
 * is visible.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;
import android.widget.Toast;

import com.nd.hilauncherdev.kitset.util.DeviceInfo;
import com.nd.hilauncherdev.kitset.util.MemoryCleaner;
import com.nd.hilauncherdev.kitset.util.PackageUtils;

class DetailActionClickListener implements View.OnClickListener{

	final MyBatteryPowerAppDetailActivity activity;
	
	DetailActionClickListener(MyBatteryPowerAppDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(!activity.batteryData.isVisible()){
			return;
		}
		
		// On a rooted device the app is killed here and the button is disabled. Otherwise the
		// system app details screen opens.
		activity.flag = DeviceInfo.isRooted(activity.context);
		// The root check result stays on the activity in flag, where other code on that screen can
		// read which path ran.
		if(activity.flag){
			MemoryCleaner.getInstance(activity.context).killApp(activity.batteryData.getPackageName());
			activity.headView.showStopped();
			// Afterwards the button shows the stopped label on the no-drawable background and
			// ignores further clicks.
			activity.uninstallButton.setClickable(false);
			activity.uninstallButton.setBackgroundResource(R.drawable.mybatterydetail_btn_uninstall_nodrawable);
			activity.uninstallButton.setText(R.string.action_status_stop);
			Toast.makeText(activity.context, activity.context.getString(R.string.start_stop_message), Toast.LENGTH_SHORT).show();
		}else{
			PackageUtils.showAppDetails(activity.context, activity.batteryData.getPackageName());
		}
	}
}
