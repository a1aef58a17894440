/*
 * Slides each visible button of the shortcut menu's content row into its laid-out place.
 * ShortcutMenu.slideOut posts an instance to the content view. Run makes the row visible, then
 * gives every visible child a 200 ms TranslateAnimation whose start offset comes from the menu's
 * anchorPosition (vertical) and growDirection (horizontal).
 */
package com.nd.hilauncherdev.launcher.menu.shortcutmenu;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class ChildSlideAnimator implements Runnable {
    private final ShortcutMenu shortcutMenu;
    private final Animation.AnimationListener listener;

    ChildSlideAnimator(ShortcutMenu shortcutMenu, Animation.AnimationListener listener) {
        this.shortcutMenu = shortcutMenu;
        this.listener = listener;
    }

    @Override
    public void run() {
        // show() leaves the row INVISIBLE, so it has to become visible here before the children
        // animate.
        shortcutMenu.contentView.setVisibility(View.VISIBLE);
        for (int i = 0; i < ((ViewGroup)shortcutMenu.contentView).getChildCount(); i++) {
            View child = ((ViewGroup)shortcutMenu.contentView).getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                int top = 0;
                int left = 0;
                if (shortcutMenu.anchorPosition == 0) {
                    top = child.getBottom();
                } else if (shortcutMenu.anchorPosition == 2) {
                    top = child.getBottom() * -1;
                }

                // Horizontal start: 0 begins at the row's left edge, 2 at its right edge, 1
                // centred. For example, row width 300, child left 100 and width 60 give left = 150
                // - 30 - 100 = 20, so the child starts centred at 150.
                if (shortcutMenu.growDirection == 0) {
                    left = 0 - child.getLeft();
                } else if (shortcutMenu.growDirection == 2) {
                    left = shortcutMenu.contentView.getRight() - shortcutMenu.contentView.getLeft() - child.getLeft();
                } else if (shortcutMenu.growDirection == 1) {
                    left = (shortcutMenu.contentView.getRight() - shortcutMenu.contentView.getLeft()) / 2 -
                            (child.getRight() - child.getLeft()) / 2 - child.getLeft();
                }

                TranslateAnimation animation = new TranslateAnimation(left, 0, top, 0);
                animation.setFillAfter(false);
                animation.setDuration(200);
                if (listener != null) {
                    animation.setAnimationListener(listener);
                }
                child.startAnimation(animation);
            }
        }
    }
}
