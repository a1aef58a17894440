/*
 * Calls SystemToggler.openZxingScanner and nothing else; no analytics event is sent and the index
 * argument is unused.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

public class ScannerToggleItem extends ToggleItem {

	public ScannerToggleItem(AppInfo launcherInfo) {
		super(launcherInfo);
	}

@Override
public void apply(Context context, int index) {

	SystemToggler.openZxingScanner(context);	
}
}
