/*
 * Transfer activity base that launches plugins through a DialogPluginTransfer.
 */
package com.nd.hilauncherdev.myphone.common;

public abstract class BaseTransferActivityForDialog extends BaseTransferActivity {

    public void createTransfer() {
        this.transfer = new DialogPluginTransfer(this);
    }

}
