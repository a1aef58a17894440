/*
 * Fires a listener on the main thread at a fixed interval measured in seconds. A background thread
 * polls the clock every 500 ms and posts each trigger through a Handler created at construction.
 * start resets the interval and launches the thread if none is running, and stop asks the thread
 * to exit. setTriggerTime and setDuration change the timing while it runs.
 */
package com.dalneno.android.launcher91.themeshop.util;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

public class AutoTroller {

    private Thread mCounterThread;

    private Runnable mCounterRunnable;

    long mDuration;

    long mLastTriggerTime = 0l;

    volatile boolean mShutdownRequest = false;

    Handler mHandler;

    /**
     * Must be called on the main thread, otherwise IllegalAccessException is thrown. The Handler
     * created here binds to that thread's looper, which is where onTrigger runs.
     */
    public AutoTroller(long duration, final TriggerListener listener) throws IllegalAccessException {

        if (!WpUtils.mainThread())
            throw new IllegalAccessException("init only in main thread");
        this.mHandler = new Handler();
        this.mDuration = duration;

        mCounterRunnable = new Runnable() {
            @Override
            public void run() {
                while (!mShutdownRequest) {
                    long current = System.currentTimeMillis();
                    // mDuration is in seconds. With a duration of 5 and the 500 ms poll, a trigger
                    // lands 5 to about 5.5 seconds after the previous one.
                    if (current - mLastTriggerTime >= mDuration * 1000) {
                        if (!mShutdownRequest) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onTrigger();
                                }
                            });
                            mLastTriggerTime = current;
                        }
                    }
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

    }

    public void setDuration(int duration) {
        this.mDuration = duration;
    }

    public void start() {
        if (mCounterThread == null
                || !mCounterThread.isAlive()) {
            mShutdownRequest = false;
            mCounterThread = new Thread(mCounterRunnable, "auto-troll thread-" +
                    SystemClock.currentThreadTimeMillis());
            // Resetting the reference time means the first trigger comes one full duration after
            // start, not immediately.
            mLastTriggerTime = System.currentTimeMillis();
            mCounterThread.start();
            Log.e("AutoTroller", "Thread starting");
        }
    }

    /**
     * Moves the reference time for the next trigger; passing the current time postpones it by a
     * full duration.
     */
    public void setTriggerTime(long time) {
        mLastTriggerTime = time;
    }

    public void stop() {
        if (mCounterThread != null
                && mCounterThread.isAlive()) {
            mShutdownRequest = true;
            // The interrupt cuts short the 500 ms sleep so the loop sees the flag promptly. A
            // trigger already posted may still run after stop.
            mCounterThread.interrupt();
        }
    }

    public interface TriggerListener {
        public void onTrigger();
    }

}
