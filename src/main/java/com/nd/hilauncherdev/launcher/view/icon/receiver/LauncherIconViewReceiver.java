/*
 * Forwards each non-null broadcast to the behavior object of the icon view it was built with, so
 * that behavior decides how the icon reacts; if the view has no behavior, the broadcast is
 * dropped.
 */
package com.nd.hilauncherdev.launcher.view.icon.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.launcher.view.icon.behavior.BaseIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;

/**
 * LauncherIconView 的 BroadcastReceiver
 */
public   class LauncherIconViewReceiver extends BroadcastReceiver{
	protected LauncherIconView iconView ;

	public LauncherIconViewReceiver(LauncherIconView launcherIconView){
		this.iconView = launcherIconView ;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent != null){
			// The behavior is read from the view on every broadcast, so a behavior set after
			// registration is still used.
			BaseIconBehavior iconBehavior = iconView.getIconType() ;
			if (iconBehavior != null) {
            	iconBehavior.onReceiveBroadcast(context,intent,iconView) ;
            }
		}
	}

}
