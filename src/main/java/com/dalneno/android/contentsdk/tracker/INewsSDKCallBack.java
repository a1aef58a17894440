/*
 * Receives a trend tracker's result data, or an error code and message.
 */
package com.dalneno.android.contentsdk.tracker;

public interface INewsSDKCallBack<T> {

    void onSuccess(T obj);

    void onError(int code,String message);
}
