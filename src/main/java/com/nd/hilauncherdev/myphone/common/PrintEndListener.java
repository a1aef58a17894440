/*
 * Callback fired once a PrintEditText has printed all its text.
 */
package com.nd.hilauncherdev.myphone.common;

public interface PrintEndListener {
    void onPrintEnd();
}
