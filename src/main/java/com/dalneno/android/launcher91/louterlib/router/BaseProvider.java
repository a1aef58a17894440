/*
 * Holds a map from action name to BaseAction. Because the constructor calls init and then
 * registerActions, subclass overrides run before the subclass's own field initializers.
 */
package com.dalneno.android.launcher91.louterlib.router;

import java.util.HashMap;

public abstract class BaseProvider {
	
	protected HashMap mActionList;

	public BaseProvider() {
		mActionList = new HashMap();
		init();
		registerActions();
	}

	protected void init() {

	}

	public void registerAction(String actionName, BaseAction action) {
		this.mActionList.put(actionName, action);
	}
	
	public void unregisterAction(String actionName){
		this.mActionList.remove(actionName);
	}
	
	public BaseAction findAction(String actionName) {
		return (BaseAction) this.mActionList.get(actionName);
	}

	protected abstract void registerActions();
}
