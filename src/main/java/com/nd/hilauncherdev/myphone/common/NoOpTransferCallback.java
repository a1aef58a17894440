/*
 * Empty TransferCallback whose methods all do nothing. DefaultTransfer installs it as its first
 * listener, so launch paths can call the listener before setListener is called.
 */
package com.nd.hilauncherdev.myphone.common;

import android.content.Context;

public class NoOpTransferCallback implements TransferCallback {

    @Override
    public void onStart(Context context) {
    }

    @Override
    public void onHalf(Context context) {
    }

    @Override
    public void onNearlyDone(Context context) {
    }

    @Override
    public void onProgress(Context context, int percent) {
    }

    @Override
    public void onComplete(Context context) {
    }

    @Override
    public void onFailed(Context context, int stateCode) {
    }
}
