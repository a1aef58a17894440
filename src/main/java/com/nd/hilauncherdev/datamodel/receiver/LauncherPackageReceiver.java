/*
 * Handles package broadcasts for the launcher. A full removal clears widget data. Any broadcast
 * about the phone-manager package sends it the isCommunicateLocation setting. Every broadcast is
 * then forwarded to the launcher support object when one exists.
 */
package com.nd.hilauncherdev.datamodel.receiver;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.datamodel.BroadcastHandler;
import com.nd.hilauncherdev.launcher.LauncherApplication;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.widget.variety.VarietyWidget;

/**
 * 桌面安装/删除应用
 * 
 */
public class LauncherPackageReceiver implements BroadcastHandler{

	private static final String PHONE_MANAGER_PACKAGE = "com.nd.hilauncherdev.phonemanager";

	@Override
	public void handle(Context context, Intent intent) {
		String action = intent.getAction();
		String packageName = intent.getData().getSchemeSpecificPart();
		boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
		if( Intent.ACTION_PACKAGE_REMOVED.equals(action) ){
			if( !replacing ){
				VarietyWidget.onPackageRemoved(packageName);//用来清理此包名的数据
			}
		}
		
		//应用监听，管理器开关广播
		if(PHONE_MANAGER_PACKAGE.equals(packageName)){
			
			// Sent for any action on that package; FLAG_INCLUDE_STOPPED_PACKAGES lets stopped apps
			// receive it.
			Intent i=new Intent("hilauncherdev.application.other.hint");
			i.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
			i.putExtra("hilauncherdev.application.other.toggle", 
					SettingsPreferences.getInstance2().isCommunicateLocation());
			context.sendBroadcast(i);
		}
		// 转发广播
		LauncherApplication app = (LauncherApplication) context.getApplicationContext();
		if( app.getLauncherSupport() != null ){
			app.getLauncherSupport().onReceive(context, intent);
		}
	}
}
