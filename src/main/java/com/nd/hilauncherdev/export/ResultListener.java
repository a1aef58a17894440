/*
 * Receives one success flag when an operation finishes.
 */
package com.nd.hilauncherdev.export;

public interface ResultListener {

    void onResult(boolean success);

}
