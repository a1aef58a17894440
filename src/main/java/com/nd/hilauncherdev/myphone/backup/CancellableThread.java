/*
 * Base thread type whose subclasses define how cancel stops their run loop.
 */
package com.nd.hilauncherdev.myphone.backup;

public abstract class CancellableThread extends Thread {
    public abstract void cancel();
}
