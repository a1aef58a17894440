/*
 * Callback with two signals: a result object, and a finish notice.
 */
package com.nd.hilauncherdev.myphone.callback;

public interface Callback2 {
    void onResult(Object obj);
    void onFinish();
}
