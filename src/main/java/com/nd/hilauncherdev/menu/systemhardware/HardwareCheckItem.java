package com.nd.hilauncherdev.menu.systemhardware;

/**
 * One crash log in the list: the date shown, and the file it comes from.
 */
class HardwareCheckItem {
    final PandaHomeCheckActivity activity;

    String label;
    String fileName;

    HardwareCheckItem(PandaHomeCheckActivity activity) {
        this.activity = activity;
    }
}
