package com.nd.hilauncherdev.drawer.classify;

import android.content.ComponentName;

import com.nd.hilauncherdev.kitset.util.StringUtils;

import java.util.HashMap;

/**
 * Contains the components and intent actions whose apps are put in the
 * blocked category of the Drawer.
 */
public class ExcludedApps {
	
	/** Components that are always put in the blocked category */
	public static HashMap excludedComponents = new HashMap();
	
    /**
     * Keys are intent actions. Values are never read; only containsKey matters.
     */
    public static HashMap excludedActions = new HashMap();
    
    public static final HashMap SPECIAL_APP_CATEGORIES = new SpecialAppMap();
    
    public static final String PANDA_PACKAGE = "com.dragon.android.pandaspace";
	
	static {
		excludedActions.put("com.nd.android.launcher91.SETTING_WIDGET_FLASHLIGHT", "");
	}
	
	public static boolean isExcludedComponent(ComponentName componentName) {
		// A null component is never excluded. Keys must be ComponentName objects, because matching
		// uses equals on the key.
		return componentName != null && excludedComponents.containsKey(componentName);
	}
	
	public static boolean isExcludedAction(String action) {
		// An action that StringUtils.isEmpty reports as empty is never treated as excluded.
		return !StringUtils.isEmpty((CharSequence) action) && excludedActions.containsKey(action);
	}
}
