/*
 * Click listener that installs every checked pending shortcut of InstallShortcutInterceptActivity
 * through InstallShortcutReceiver and then closes the activity. With nothing checked, it shows a
 * toast and leaves the screen open. The activity attaches it to its cancel button.
 */
package com.nd.hilauncherdev.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.nd.hilauncherdev.launcher.broadcast.InstallShortcutReceiver;

import java.util.ArrayList;
import java.util.List;

class InstallConfirmListener implements View.OnClickListener {

    final InstallShortcutInterceptActivity activity;

    InstallConfirmListener(InstallShortcutInterceptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<Intent> shortcuts = new ArrayList<>();
        //获取要安装的应用快捷方式
        for (int i = 0; i < activity.shortcutIntents.size(); i++) {
            // Checked state is looked up by list index, so shortcutIntents and the adapter rows
            // must share one order.
            if (activity.adapter.getCheckedStates().get(i)) {
                shortcuts.add((Intent) activity.shortcutIntents.get(i));
            }
        }
        if (shortcuts.size() == 0) {
            Toast.makeText(activity, activity.getString(2131296423), Toast.LENGTH_SHORT).show();
        } else {
            for (Intent s : shortcuts) {
                InstallShortcutReceiver.install(activity, s);
            }
            activity.finish();
        }
    }

}
