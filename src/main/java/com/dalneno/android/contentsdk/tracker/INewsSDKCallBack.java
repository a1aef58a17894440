package com.dalneno.android.contentsdk.tracker;

/**
 * Result callback for the trend trackers. onError receives the ActionException's code and message.
 */
public interface INewsSDKCallBack {

    void onSuccess(Object obj);

    void onError(int code,String message);
}
