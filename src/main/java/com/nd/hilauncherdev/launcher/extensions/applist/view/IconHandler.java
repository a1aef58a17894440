/*
 * Runs on the thread of the Looper it is bound to and applies icons that IconLoaderThread posts as
 * message 0. A bubble view gets a Drawable. Otherwise a mask view gets a Bitmap. The obj type must
 * match which view is set.
 */
package com.nd.hilauncherdev.launcher.extensions.applist.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.nd.hilauncherdev.launcher.extensions.applist.item.PinyinAppInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.AppMaskTextView;

class IconHandler extends Handler {
    final AllappsListview listView;
    final BubbleTextView bubbleView;
    final PinyinAppInfo folderInfo;
    final AppMaskTextView maskView;

    IconHandler(AllappsListview allappsListview, BubbleTextView bubbleTextView, PinyinAppInfo pinYinappInfo,AppMaskTextView appMaskTextView) {
        listView = allappsListview;
        bubbleView = bubbleTextView;
        folderInfo = pinYinappInfo;
        maskView = appMaskTextView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            if (bubbleView != null) {
                // Clearing the folder wrapper keeps onDraw on the single-icon path even if the
                // drawable is null.
                bubbleView.setFolderInfoWrapper(null);
                bubbleView.setBubbleTextIcon((Drawable) msg.obj);
                // The uninstall badge is allowed only when the app's extraFlags is zero.
                bubbleView.setSupportUninstall(folderInfo.itemInfo.getAppInfo().extraFlags == 0);
            } else if (maskView != null) {
                maskView.setIconBitmap((Bitmap) msg.obj);
                maskView.invalidate();
            }
        }
    }
}
