/*
 * Callback contract with a single method that receives two int arguments.
 */
package com.nd.hilauncherdev.folder.v8.viewpage;

public interface TabChangeListener {
    public abstract void onTabChanged(int i, int j);
}
