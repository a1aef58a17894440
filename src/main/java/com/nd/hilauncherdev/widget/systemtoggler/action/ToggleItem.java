/*
 * Base for launcher toggle commands. It holds the icon's AppInfo, reports that intent's action as
 * the command action and treats commands with the same action as equal. Subclasses override apply,
 * which does nothing here.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;

import com.nd.hilauncherdev.app.CustomIntentCommand;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

/**
 * 一般的toggle控件 Base class
 * 
 */
public class ToggleItem implements CustomIntentCommand {
    
    /**
     * App Info of the icon.
     */
    protected AppInfo launcherInfo;
    /**
     * This is kept apart from the index passed to apply; only setIndex writes it.
     */
    protected int index;
    
    public ToggleItem(AppInfo launcherInfo) {
        this.launcherInfo = launcherInfo;
    }
    
    @Override
    public void apply(Context context, int index) {
    	// Used by subclass
    }
    
    @Override
    public String getAction() {
        // Reads through launcherInfo.intent, so both must be non-null for getAction and equals to
        // work.
        return launcherInfo.intent.getAction();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
    
    @Override
    public boolean equals(Object other) {
    	if (!(other instanceof CustomIntentCommand)) {
    		return false;
    	}
    	CustomIntentCommand otherCommand = (CustomIntentCommand) other;
    	// Any CustomIntentCommand with the same action string counts as equal, even one of another
    	// class.
    	return this.getAction().equals(otherCommand.getAction());
    }
}
