/*
 * Single-method callback interface whose onDone reports that work has completed.
 */
package com.nd.hilauncherdev.widget.cleaner.anim;

public interface AnimationDoneCallback {

    void onDone();

}
