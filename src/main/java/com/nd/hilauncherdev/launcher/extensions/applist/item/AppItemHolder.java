/*
 * Holds a FolderInfo with an enabled flag that starts as true, so a folder can be passed to
 * AppItemController.setItem, which unwraps it.
 */
package com.nd.hilauncherdev.launcher.extensions.applist.item;

import com.nd.hilauncherdev.launcher.model2.FolderInfo;

public class AppItemHolder {

    private boolean enabled = true;  // 是否可用，默认可用

	FolderInfo info;
	public AppItemHolder(FolderInfo in){
		info = in;
	}

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public FolderInfo getInfo() {
		return info;
	}
}
