/*
 * Transfer activity base that launches plugins through a ShopProcessPluginTransfer instead.
 */
package com.nd.hilauncherdev.myphone.common;

public abstract class BaseTransferActivityForShopProcess extends BaseTransferActivity {

    @Override
    public void createTransfer() {
        transfer = new ShopProcessPluginTransfer(this);
    }
}
