package com.nd.android.pandahome2.manage.shop;

/**
 * Asks the JVM for a garbage collection, which it may choose not to run.
 */
class GcRunnable implements Runnable {
    final OomEventListener listener;

    GcRunnable(OomEventListener oomEventListener) {
        listener = oomEventListener;
    }

    @Override
    public void run() {
        System.gc();
    }
}
