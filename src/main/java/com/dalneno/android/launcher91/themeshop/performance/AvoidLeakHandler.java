/*
 * Handler that holds its activity only through a weak reference and drops messages and runnables
 * once that activity has been collected. Subclasses override dealWithMessage, because
 * handleMessage is final.
 */
package com.dalneno.android.launcher91.themeshop.performance;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 持有对于 Activity 的弱引用
 * Activity 被回收后不再处理消息和 Runnable
 */
public class AvoidLeakHandler extends Handler {

    private WeakReference activity;
    public AvoidLeakHandler(Activity activity) {
        this.activity = new WeakReference(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        if (activity != null && activity.get() != null) {
            dealWithMessage(msg);
        }
    }

    public void dealWithMessage(Message msg) {

    }

    /**
     * Posts with no delay; like the delayed overload, it drops the runnable if the activity is
     * already gone, checked only at posting time.
     */
    public void dealPostDelayed(Runnable r) {
        if (activity != null && activity.get() != null) {
            post(r);
        }
    }

    public void dealPostDelayed(Runnable r, long delayMillis) {
        if (activity != null && activity.get() != null) {
            postDelayed(r, delayMillis);
        }
    }

}
