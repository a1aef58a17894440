/*
 * Callback interface for being told when something starts and when it ends.
 */
package com.nd.hilauncherdev.widget.cleaner.anim;

public interface AnimationCallbacks {

    void onStart();

    void onEnd();

}
