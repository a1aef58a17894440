/*
 * Flips media volume between zero and a fixed level using DeviceToggles, then shows a toast for
 * the new state; no other setting is changed.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;

import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;

/**
 * 省电设置---关闭声音
 * 
 *
 */
public class BatterySaverToggleItem extends ToggleItem {

	public BatterySaverToggleItem(AppInfo launcherInfo) {
		super(launcherInfo);
	}

	@Override
	public void apply(Context context, int index) {
					//如果当前声音提高
					if (DeviceToggles.getMediaVolume(context)>0) {
					//关闭多媒体音量
					DeviceToggles.setMediaVolume(context, 0);
					// Any volume above zero counts as on, so a volume of 3 drops to 0 and this
					// toast is shown.
					ToastUtil.show(context,2131297506);
				}else {
					//打开多媒体音量
					DeviceToggles.setMediaVolume(context, 7);
					// A zero volume is raised to the fixed level 7, not to an earlier value, since
					// none is stored.
					ToastUtil.show(context,2131297484);
				}								
	}
}
