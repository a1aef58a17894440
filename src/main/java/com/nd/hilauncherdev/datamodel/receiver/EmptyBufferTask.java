/*
 * Runnable that ThemePackageReceiver.postThemeUpdate queues on ThreadUtil2. It keeps the receiver
 * that created it, and run prints any exception instead of throwing.
 */
package com.nd.hilauncherdev.datamodel.receiver;

class EmptyBufferTask implements Runnable {

    final ThemePackageReceiver outerReceiver;

    EmptyBufferTask(ThemePackageReceiver outerReceiver){
        this.outerReceiver = outerReceiver;
    }

    @Override
    public void run() {
        try {
            StringBuffer strThemeBuffer = new StringBuffer();
            StringBuffer strPreviewBuffer = new StringBuffer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
