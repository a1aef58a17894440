/*
 * Process-wide singleton that keeps recently created activities in a bounded queue and, when
 * memory runs low, finishes the oldest one and requests garbage collection. Activities call
 * onActivityCreate when created and onActivityDestroy when destroyed, so the queue tracks live
 * entries. Low memory is judged from Runtime figures against a trigger that starts at a quarter of
 * the maximum heap and can be replaced through setTriggerMemory.
 */
package com.dalneno.android.launcher91.themeshop.performace;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class MemoryController {

    private static MemoryController mInstance;
    private static Object mLock = new Object();
    /**
     * Keeps up to 30 activities in creation order. When all 30 slots are full the oldest entry is
     * dropped to make room.
     */
    private LinkedBlockingQueue<Activity> mQueue = new LinkedBlockingQueue<Activity>(30);

    private long mMax;
    //内存控制阈值
    private long mMemoryTrigger;

    /**
     * Builds the instance on the first call and checks again under mLock, so racing first calls do
     * not each create one.
     */
    public static MemoryController get() {
        if (mInstance == null) {
            synchronized (mLock) {
                if (mInstance == null) {
                    mInstance = new MemoryController();
                }
            }
        }
        return mInstance;
    }

    private MemoryController() {
        mMax = Runtime.getRuntime().maxMemory();
        // For example, a 256 MB maximum heap gives a 64 MB trigger.
        mMemoryTrigger = (int) (mMax / 4);
    }

    public void setTriggerMemory(long memory) {
        mMemoryTrigger = memory;
    }

    /**
     * True only when both hold: the heap can grow by no more than the trigger, and the free part
     * of the allocated heap is at most a tenth of the maximum. For example, with a 256 MB maximum
     * and 64 MB trigger, 200 MB allocated with 20 MB free gives 56 MB of growth room and 20 MB
     * against a 25.6 MB limit, so it returns true.
     */
    public boolean onLowMem() {
        //当前应用已申请的内存大小
        long total = Runtime.getRuntime().totalMemory();
        //应用可用内存
        long free = (mMax - total);
        //已申请内存中的空闲部分
        long inUseMem = Runtime.getRuntime().freeMemory();
        if (free <= mMemoryTrigger && inUseMem <= mMax/10) {
            return true;
        }
        return false;
    }

    public void gc() {
        // Collects only when called on the main thread; on any other thread it does nothing.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Runtime.getRuntime().gc();
        }
    }

    public void onActivityCreate(Activity activity) {
        try {
            // Evicts at most one activity per call, and only from a non-empty queue; the new
            // activity is queued afterwards either way.
            if (onLowMem() && mQueue.size() > 0) {
                Activity oldestActivity = mQueue.poll();
                // The polled activity is finished when it is already finishing or, on API 17 and
                // later, not yet destroyed. Below API 17, an activity that is not finishing leaves
                // the queue without being finished.
                if (oldestActivity.isFinishing() || (Build.VERSION.SDK_INT >=
                        Build.VERSION_CODES.JELLY_BEAN_MR1 && !oldestActivity.isDestroyed())) {
                    oldestActivity.finish();
                    Log.e("MemCtrl", "activity finish : " + oldestActivity.toString());
                }
                gc();

            }

            // An offer with zero wait fails only when the queue is full, so each failure polls one
            // entry and retries until the new activity fits.
            while (!mQueue.offer(activity, 0, TimeUnit.MILLISECONDS)) {
                mQueue.poll();
            }
            Log.e("MemCtrl", "activity cache : " + activity.toString());
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Removal matches by equals, so an activity that was never queued leaves the queue unchanged.
     */
    public void onActivityDestroy(Activity activity) {
        Log.e("MemCtrl","before remove:"+mQueue.size());
        if (mQueue.size() > 0) {
            mQueue.remove(activity);
        }
        Log.e("MemCtrl","after remove:"+mQueue.size());
    }

    public void clear() {
        mQueue.clear();
    }

}
