/*
 * Static helpers that register one icon-view receiver against several intent filters and later
 * unregister it through the view's own context.
 */
package com.nd.hilauncherdev.launcher.view.icon.receiver;

import android.content.Context;
import android.content.IntentFilter;
import android.view.View;

/**
 * BroadcastReceiver 注册
 */
public class ReceiverRegistry {
	
	/**
	 * LauncherIconView撤销广播
	 * @param receiver
	 * @param iconView
	 */
    public static void unregisterReceiver(LauncherIconViewReceiver receiver,View iconView){
    	
		// Unregistration goes through the view's context, and a null receiver is skipped. Android
		// throws IllegalArgumentException if that context does not hold the receiver.
		Context mContext = iconView.getContext();
		if (receiver != null) {
			mContext.unregisterReceiver(receiver);
		}
	}
	

    /**
     * LauncherIconView广播注册
     * @param receiver
     * @param context
     * @param mContextReceivers
     * @return 是否注册了至少一个 IntentFilter
     */
	public static boolean registerReceiver(LauncherIconViewReceiver receiver,Context context,IntentFilter[] mContextReceivers){

		boolean receiverStatus = false;
		// A null or empty filter array registers nothing and returns false. Otherwise the same
		// receiver is registered once per filter, and the result becomes true after the first one.
		if (mContextReceivers != null && mContextReceivers.length > 0) {
			for (IntentFilter intentFilter : mContextReceivers) {
				context.registerReceiver(receiver, intentFilter) ;
				if (!receiverStatus) {
					receiverStatus = true;
				}
			}
		}
		
		return receiverStatus;
	}
    
 
}
