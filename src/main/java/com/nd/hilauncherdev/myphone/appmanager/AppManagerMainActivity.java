/*
 * Sets the screen title and hint, adds the base directory and this app's package name as extras on
 * its own intent, then hands control to BaseTransferActivity.startTransfer with a plugin package
 * and jar name and logs an analytics event.
 */
package com.nd.hilauncherdev.myphone.appmanager;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.myphone.common.BaseTransferActivity;

public class AppManagerMainActivity extends BaseTransferActivity {

    @Override
    public void onPrepare(){
        setTitle(2131296342);
        setHintRes(2131297124);
        getIntent().putExtra("base_dir_short", LauncherConstants.BASE_DIR_SHORT);
        getIntent().putExtra("package_name", this.getPackageName());

        startTransfer("com.nd.hilauncherdev.myphone.pluginapps", "com.nd.hilauncherdev.myphone.pluginapps.jar");

        HiAnalytics.submitEvent(this, 61701101, "7");
    }
}
