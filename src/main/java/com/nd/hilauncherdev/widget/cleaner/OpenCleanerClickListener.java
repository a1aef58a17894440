/*
 * Click listener that starts a cleaner screen in a new task and then dismisses the launcher's
 * cleaner view.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.DeviceInfo;
import com.nd.hilauncherdev.myphone.mycleaner.MyCleanerActivity;
import com.nd.hilauncherdev.myphone.mycleaner.MycleanerMemoryActivity2;

class OpenCleanerClickListener implements View.OnClickListener {

    final CleanerForThirdLauncher launcher;

    OpenCleanerClickListener(CleanerForThirdLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent();
        intent.setClassName(launcher.context, MyCleanerActivity.class.getName());

        // When the device check passes, the first intent is replaced by one for the memory cleaner
        // screen.
        if (DeviceInfo.useMemoryCleaner()) {
            intent = new Intent();
            intent.setClassName(launcher.context, MycleanerMemoryActivity2.class.getName());
        }

        // NEW_TASK is needed because the launcher's context may not be an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startActivitySafely(launcher.context, intent);

        // Dismissal follows the launch attempt; its outcome is not checked.
        launcher.dismiss();
    }

}
