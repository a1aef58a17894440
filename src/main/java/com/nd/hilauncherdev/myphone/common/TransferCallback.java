/*
 * Progress listener for a plugin transfer: staged steps (start, half, nearly done), raw
 * percentages, completion, and failure with a state code.
 */
package com.nd.hilauncherdev.myphone.common;

import android.content.Context;

public interface TransferCallback {
    void onStart(Context context);

    void onHalf(Context context);

    void onNearlyDone(Context context);

    void onProgress(Context context, int percent);

    void onComplete(Context context);

    void onFailed(Context context, int stateCode);
}
