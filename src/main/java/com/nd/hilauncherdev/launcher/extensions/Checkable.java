/*
 * Single-method interface for objects that report whether they are checked.
 */
package com.nd.hilauncherdev.launcher.extensions;

public interface Checkable {

    boolean isChecked();

}
