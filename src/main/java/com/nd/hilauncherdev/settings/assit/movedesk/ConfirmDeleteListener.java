/*
 * On confirmation, deletes the move-desk entries from the live-folder content provider, posts a
 * DeleteShortcutsRunnable to remove the matching icons from the launcher, and closes the activity.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.content.DialogInterface;
import android.os.Handler;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.launcher.LauncherConstants2;
import com.nd.hilauncherdev.launcher.LiveFolderConstants;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final MoveDeskItemPreActivity activity;

    ConfirmDeleteListener(MoveDeskItemPreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    	//删除移动桌面列表项
    	LauncherImageUtil.getApplicationContext().getContentResolver().delete(LiveFolderConstants.getContentUri(), "intent=?", new String[] { LauncherConstants2.MOVE_DESK_INTENT_URI });
        //通过Handler执行Runnable，移除桌面上对应的图标
    	Handler handler = new Handler();
        // The Handler is bound to the looper of the thread calling onClick, so the icon removal
        // runs after this method returns.
        handler.post(new DeleteShortcutsRunnable(this));
        activity.finish();
    }
}
