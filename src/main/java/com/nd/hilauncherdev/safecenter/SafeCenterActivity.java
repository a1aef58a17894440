/*
 * Sets the title and loading hint, starts a transfer naming a package and a jar file through the
 * base activity, then submits an analytics event.
 */
package com.nd.hilauncherdev.safecenter;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.myphone.common.BaseTransferActivity;

public class SafeCenterActivity extends BaseTransferActivity {

    @Override
    public void onPrepare() {
        setTitle(R.string.deposit_menu_safecenter);
        setHintRes(R.string.safecenter_loading_hint);
        startTransfer("com.nd.hilauncherdev.myphone.safecenter", "com.nd.hilauncherdev.myphone.safecenter.jar");

        HiAnalytics.submitEvent(this, 61701101, "1");
    }

}
