/*
 * Declares read and write access to an item's remote path string.
 */
package com.dalneno.base.android.mob.bean;

public interface IRemoteInfo {
    void setRemotePath(String remotePath);

    String getRemotePath();
}
