/*
 * Applies theme drawables, already loaded by LoadThemeRunnable, to the 2x1 widget's header, arrow
 * and more button, then asks for a new layout and a redraw.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.nd.hilauncherdev.kitset.util.BitmapUtils;

/**
 * 应用主题样式到UI的执行器
 */
class ApplyThemeRunnable implements Runnable {
    final LoadThemeRunnable owner;
    final Drawable bgDrawable;
    final Drawable iconDrawable;
    final Drawable normalDrawable;
    final Drawable pressedDrawable;

    ApplyThemeRunnable(LoadThemeRunnable owner, Drawable bg, Drawable icon, Drawable normal, Drawable pressed) {
        this.owner = owner;
        this.bgDrawable = bg;
        this.iconDrawable = icon;
        this.normalDrawable = normal;
        this.pressedDrawable = pressed;
    }

    @Override
    public void run() {
        // Each replaced drawable is recycled before its successor is set; this holds for the
        // header background, the arrow and the more button alike.
        BitmapUtils.recycleDrawable(owner.widget.headerLayout.getBackground());
        owner.widget.headerLayout.setBackgroundDrawable(bgDrawable);
        BitmapUtils.recycleDrawable(owner.widget.arrowImage.getDrawable());
        owner.widget.arrowImage.setImageDrawable(iconDrawable);
        // A fresh StateListDrawable is built on every theme load. The first state matches when the
        // button is not pressed and the second when it is, so the button swaps between the normal
        // and pressed drawables.
        owner.widget.stateDrawable = new StateListDrawable();
        owner.widget.stateDrawable.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable);
        owner.widget.stateDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        BitmapUtils.recycleDrawable(owner.widget.moreButton.getDrawable());
        owner.widget.moreButton.setImageDrawable(owner.widget.stateDrawable);
        owner.widget.requestLayout();
        owner.widget.invalidate();
    }
}
