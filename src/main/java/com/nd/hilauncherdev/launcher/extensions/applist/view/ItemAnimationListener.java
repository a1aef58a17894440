/*
 * When an item's animation ends, records the animated view as the anchor view of the entry stored
 * in its tag.
 */
package com.nd.hilauncherdev.launcher.extensions.applist.view;

import android.view.View;
import android.view.animation.Animation;

import com.nd.hilauncherdev.launcher.extensions.applist.item.AppItemHolder;
import com.nd.hilauncherdev.launcher.extensions.applist.item.PinyinAppInfo;

class ItemAnimationListener implements Animation.AnimationListener {
    final AppItemHolder holder;
    final View view;

    ItemAnimationListener(AppItemHolder appItemHolder, View view2) {
        holder = appItemHolder;
        view = view2;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The tag must be a PinyinAppInfo, or the cast throws ClassCastException; a null tag is
        // skipped.
        PinyinAppInfo pyappinfo = (PinyinAppInfo) view.getTag();
        if (pyappinfo != null) {
            pyappinfo.itemInfo.setAnchorView(view);
        }
    }
}
