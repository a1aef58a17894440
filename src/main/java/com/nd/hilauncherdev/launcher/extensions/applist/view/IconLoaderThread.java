/*
 * Loads one list entry's icon off the UI thread, caches the drawable on the entry and posts it to
 * the handler as message 0. Nothing is posted when the entry has no icon bitmap.
 */
package com.nd.hilauncherdev.launcher.extensions.applist.view;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.nd.hilauncherdev.launcher.extensions.applist.item.PinyinAppInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.AppMaskTextView;

class IconLoaderThread  extends Thread {
    final AllappsListview listView;
    final PinyinAppInfo folderInfo;
    final BubbleTextView bubbleView;
    final Handler handler;
    final AppMaskTextView maskView;

    IconLoaderThread(AllappsListview allappsListview, PinyinAppInfo pinYinappInfo, BubbleTextView bubbleTextView, Handler _handler, AppMaskTextView appMaskTextView) {
        listView = allappsListview;
        folderInfo = pinYinappInfo;
        bubbleView = bubbleTextView;
        handler = _handler;
        maskView = appMaskTextView;
    }

    @Override
    public void run() {
        // This null check is the only gate; a null drawable is still posted for a bubble view.
        if (folderInfo.itemInfo.getIconBitmap() != null) {
            Drawable icon = folderInfo.itemInfo.getIconDrawable();

            //该icon可能不存在
            if(icon != null) {
                folderInfo.setIcon(icon);
            }

            // hand the loaded icon to the UI thread
            if(bubbleView != null){
                Message msg = handler.obtainMessage(0, icon);
                handler.sendMessage(msg);
            }else if(maskView != null){
                // A mask view gets the item's bitmap rather than the drawable loaded above.
                Message msg = handler.obtainMessage(0, folderInfo.itemInfo.getBitmapIcon());
                handler.sendMessage(msg);
            }
        }
    }
}
