package com.nd.hilauncherdev.launcher.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.nd.hilauncherdev.launcher.BaseLauncherApplication;
import com.nd.hilauncherdev.launcher.DeskDbHelper;
import com.nd.hilauncherdev.launcher.LauncherConstants2;
import com.nd.hilauncherdev.launcher.PendingShortcuts;
import com.nd.hilauncherdev.launcher.model.BaseLauncherModel;

/**
 * 接收其他应用添加桌面快捷方式的请求.
 * <p>
 * While the launcher runs, requests go to shortcutCallback, which asks the user first; otherwise
 * the shortcut is added straight away.
 */
public class InstallShortcutReceiver extends BroadcastReceiver {

    public static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";

    /** Set by the launcher while it runs. */
    public static PendingShortcuts shortcutCallback;

    @Override
    public void onReceive(Context context, Intent data) {
        if (!ACTION_INSTALL_SHORTCUT.equals(data.getAction())) {
            return;
        }
        if (shortcutCallback != null) {
            shortcutCallback.add(context, data);
        } else {
            install(context, data);
        }
    }

    /**
     * 添加快捷方式到桌面的第一个空位；同名或同intent的已存在时不添加
     *
     * @return whether it was added
     */
    public static boolean install(Context context, Intent data) {
        Intent intent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        String name = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
        if (intent == null || name == null || BaseLauncherModel.itemExists(context, name, intent)) {
            return false;
        }
        int[] position;
        SQLiteDatabase db = new DeskDbHelper(context).getReadableDatabase();
        try {
            position = LauncherConstants2.findVacantPosition(db, 1, 1, true);
        } finally {
            db.close();
        }
        BaseLauncherModel model = ((BaseLauncherApplication) context.getApplicationContext()).getDataModel();
        model.addShortcut(context, data, position[0], new int[]{position[1], position[2]}, true);
        return true;
    }
}
