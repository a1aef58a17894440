/*
 * Called by SlotRoller once a roll animation ends and its new item is set.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

/**
 *  转动完成
 */
public interface ResultCallback {

    void onResult();

}
