/*
 * Callback contract with a single method that receives one int.
 */
package com.nd.hilauncherdev.folder.v8.viewpage;

public interface PageIndexListener {
    public abstract void onIndexChanged(int i);
}
