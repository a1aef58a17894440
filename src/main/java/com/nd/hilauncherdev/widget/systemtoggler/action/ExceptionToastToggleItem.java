/*
 * Starts a media scan through SystemToggler; if it throws, shows an error toast and prints the
 * stack trace instead of passing the exception on.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

/**
 * 此方式，捕获异常并提示
 * 
 */
public class ExceptionToastToggleItem extends ToggleItem {

	public ExceptionToastToggleItem(AppInfo launcherInfo) {
		super(launcherInfo);
	}

	@Override
	public void apply(Context context, int index) {
    	try{
        	// Unlike MediaScanToggleItem, this sends no analytics event on success.
        	SystemToggler.startMediaScan(context);
    	}catch(Exception e){
    		ActivityUtils.showToast(context, 2131297590);
    		e.printStackTrace();
    	}
	}
}
